/*
 * Hosts the saved-creations screen: a ViewPager filled by MyCreationPagerAdapter, with tabs bound
 * to its pages, and a floating action menu. Each of the menu's six buttons gets a listener built
 * with this activity. An ad banner shows or hides its container depending on whether the ad loads.
 * Back first collapses an open action menu, while the up button finishes the screen at once.
 */
package com.videogo.videoeditor.photovideomaker.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.AudioVideoMixClickListener;
import com.BaseActivity;
import com.GalleryLaunchClickListener;
import com.MyCreationPagerAdapter;
import com.RingtoneMakerClickListener;
import com.VideoCutterClickListener;
import com.VideoMakerClickListener;
import com.VideoMp3ClickListener;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.tabs.TabLayout;
import com.videogo.videoeditor.photovideomaker.R;
import com.videogo.videoeditor.photovideomaker.Views.CustomAdMobBanner;

public class MyCreationActivity extends BaseActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public MyCreationPagerAdapter pagerAdapter;
    public FloatingActionsMenu actionMenu;

    @Override
    public void onBackPressed() {
        // Back collapses an expanded action menu instead of leaving. Only a press with the menu
        // closed goes to the default handling.
        if (this.actionMenu.isExpanded()) {
            this.actionMenu.collapse();
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_my_creation);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0.0f);
        getSupportActionBar().setTitle(R.string.app_name);
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);
        this.actionMenu = (FloatingActionsMenu) findViewById(R.id.actionbutton);
        // The pages are supplied through the support fragment manager.
        this.pagerAdapter = new MyCreationPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager fills the tabs from the adapter's page titles and keeps tab selection
        // and swiping in step.
        this.tabLayout.setupWithViewPager(this.viewPager);
        FloatingActionButton fabVideoMp3 = (FloatingActionButton) findViewById(R.id.dVideoMp3);
        FloatingActionButton fabRingtoneMaker = (FloatingActionButton) findViewById(R.id.dRingtoneMaker);
        FloatingActionButton fabVideoCutter = (FloatingActionButton) findViewById(R.id.dVideoCutter);
        FloatingActionButton fabAudioVideoMix = (FloatingActionButton) findViewById(R.id.dAudioVideoMix);
        FloatingActionButton fabVideoReverse = (FloatingActionButton) findViewById(R.id.dVideoReverse);
        FloatingActionButton fabVideoMaker = (FloatingActionButton) findViewById(R.id.dVideoMaker);
        fabVideoMp3.setOnClickListener(new VideoMp3ClickListener(this));
        fabRingtoneMaker.setOnClickListener(new RingtoneMakerClickListener(this));
        fabVideoCutter.setOnClickListener(new VideoCutterClickListener(this));
        fabAudioVideoMix.setOnClickListener(new AudioVideoMixClickListener(this));
        // The reverse button is wired to GalleryLaunchClickListener.
        fabVideoReverse.setOnClickListener(new GalleryLaunchClickListener(this));
        fabVideoMaker.setOnClickListener(new VideoMakerClickListener(this));
        try {
            // A missing drawable only logs the stack trace, and the action bar keeps its default
            // up icon.
            Drawable upArrow = getResources().getDrawable(R.drawable.d_round_select);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        ((CustomAdMobBanner) findViewById(R.id.fbNativeBanner)).setLoading(new CustomAdMobBanner.LoadingListener() {
            @Override
            public void onAdFailed() {
                // The whole ad container is hidden on failure, so no empty space remains. It is
                // shown again once an ad loads.
                MyCreationActivity.this.findViewById(R.id.ad_container).setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                MyCreationActivity.this.findViewById(R.id.ad_container).setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled here. It finishes at once, even with the action menu open,
        // unlike back.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
