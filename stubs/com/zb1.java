/*
 * Stand-in for the Google Mobile Ads process set-up; the stand-in SDK needs none.
 */
package com;

import android.content.Context;

public class zb1 {
    public static zb1 a;

    public void a(Context context, String appId) {
    }
}
