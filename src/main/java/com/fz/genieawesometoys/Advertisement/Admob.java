/*
 * Keeps one shared interstitial ad and paces how often it appears. init builds and loads it only
 * when admobID is not "X", and its listener sets adLoaded when an ad arrives and reloads after a
 * close or a failed load. Show must follow init, since it uses mInterstitialAd.
 */
package com.fz.genieawesometoys.Advertisement;

import android.content.Context;

import com.fz.genieawesometoys.Device.GeneralVariable;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Admob {

    public static InterstitialAd mInterstitialAd;
    public static boolean adLoaded = false;
    public static int threshold = 0;

    public static void init(Context _context) {
        if (!GeneralVariable.admobID.equals("X")) {
            threshold = 0;
            mInterstitialAd = new InterstitialAd(_context);
            mInterstitialAd.setAdUnitId(GeneralVariable.admobID);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adLoaded = true;
                }

                @Override
                public void onAdClosed() {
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
            // Worked example: calls 1 to 4 raise threshold from 0 to 4, and call 5 shows a loaded
            // ad and resets it to 0. If no ad is loaded yet, threshold stays at 4 and every later
            // call tries again.
            if (threshold >= 4) {
                if (adLoaded == true) {
                    mInterstitialAd.show();
                    threshold = 0;
                    adLoaded = false;
                }
            } else {
                threshold++;
            }
        }
    }
}
