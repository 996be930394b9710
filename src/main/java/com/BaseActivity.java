package com;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: an AppCompat activity with its action bar.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The support action bar of the AppCompat theme.
     */
    public ActionBar getActionBarCompat() {
        return getSupportActionBar();
    }
}
