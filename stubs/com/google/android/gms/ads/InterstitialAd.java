/*
 * Stand-in for the mobile ads SDK's InterstitialAd: no ad service is reached and nothing is
 * shown; every load is reported to the listener as loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            // Reported at once; the SDK loads asynchronously and may fail.
            adListener.onAdLoaded();
        }
    }
}
