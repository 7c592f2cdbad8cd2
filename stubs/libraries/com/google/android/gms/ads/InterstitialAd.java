/*
 * Stand-in for the ads SDK's InterstitialAd, which no registry here serves: a plain ad service with
 * no network and nothing drawn. A load is reported to the listener later, on the main thread, and
 * showing an ad reports it closed at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

public class InterstitialAd {
    private final Handler mainHandler;
    private AdListener adListener;
    private String adUnitId;

    public InterstitialAd(Context context) {
        this.mainHandler = new Handler(context.getMainLooper());
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always loads, ignoring the unit id; the SDK can fail.
     */
    public void loadAd(AdRequest adRequest) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public void show() {
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
