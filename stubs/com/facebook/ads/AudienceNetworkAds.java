/*
 * Stand-in for the Audience Network set-up; there is nothing to set up.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
