/*
 * Stand-in for the Google Mobile Ads banner view: no ad is ever served, so every load reports no
 * fill to the listener and the view stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import com.AdRequest;

public class AdView extends View {
    public static final int ERROR_CODE_NO_FILL = 3;
    public AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }
}
