/*
 * Supplies a view pager with two tabs built from position alone: position 0 is the audio list, any
 * other position the ringtone list, and the titles follow the same split.
 */
package com;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The two My Creation tabs: the app folder's audio and its Ringtones folder.
 */
public class MyCreationPagerAdapter extends FragmentPagerAdapter {

    public MyCreationPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new AudioListFragment() : new AudioRingtoneFragment();
    }

    @Override
    public int getCount() {
        // Only positions 0 and 1 are ever asked for.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "Audio" : "Ringtones";
    }
}
