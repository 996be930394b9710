/*
 * Stand-in for the Google Mobile Ads process set-up; the stand-in SDK needs none.
 */
package com;

import android.content.Context;

public class ProcessSetup {
    public static ProcessSetup instance;

    public void setUp(Context context, String appId) {
    }
}
