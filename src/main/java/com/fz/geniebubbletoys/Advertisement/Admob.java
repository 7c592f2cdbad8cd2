/*
 * Holds one shared interstitial ad and shows it at most once per five Show calls, and only when it
 * has loaded. init builds the ad and its listener, which sets adLoaded and reloads after each
 * close or failed load, while Show counts calls in threshold. When GeneralVariable.admobID equals
 * "X", neither method does anything.
 */
package com.fz.geniebubbletoys.Advertisement;

import android.content.Context;

import com.fz.geniebubbletoys.Device.GeneralVariable;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Admob {
    public static InterstitialAd mInterstitialAd;
    // set once an interstitial has finished loading
    public static boolean adLoaded = false;
    public static int threshold = 0;

    public static void init(Context context) {
        if (!GeneralVariable.admobID.equals("X")) {
            threshold = 0;
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(GeneralVariable.admobID);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    adLoaded = true;
                }

                @Override
                public void onAdClosed() {
                    // Preloads the next ad right after one closes so adLoaded can become true
                    // again.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
    }

    public static void Show() {
        if (!GeneralVariable.admobID.equals("X")) {
            // Starting from a threshold of 0, calls one to four only count up. The fifth call
            // shows the ad if it is loaded and resets both fields. Otherwise threshold stays at 4
            // and each later call tries again.
            if (threshold >= 4) {
                if (adLoaded) {
                    mInterstitialAd.show();
                    threshold = 0;
                    adLoaded = false;
                }
            } else
                threshold += 1;
        }
    }

}
