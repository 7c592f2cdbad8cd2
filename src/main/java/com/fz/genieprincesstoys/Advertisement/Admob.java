/*
 * Keeps one shared interstitial ad. init creates and loads it, and reloads it after each close or
 * failed load. Show counts calls and shows the ad, at the earliest on the fifth call after the
 * last showing, once one is loaded. Both do nothing while admobID is "X".
 */
package com.fz.genieprincesstoys.Advertisement;

import android.content.Context;

import com.fz.genieprincesstoys.Device.GeneralVariable;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Admob {

    public static InterstitialAd mInterstitialAd;

    // set once an interstitial has loaded and is ready to show
    public static boolean adLoaded = false;

    /**
     * Counts Show calls since the last showing; it stops rising at four until an ad is shown.
     */
    public static int threshold = 0;

    public static void init(Context context){

        if (!GeneralVariable.admobID.equals("X") ) {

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
        if (!GeneralVariable.admobID.equals("X") ) {
            // Example: from 0, four calls raise it to 4. The fifth call shows the ad if it is
            // loaded; otherwise later calls retry without counting further.
            if (threshold >= 4) {
                if (adLoaded) {
                    mInterstitialAd.show();
                    threshold = 0;
                    // Cleared so the next showing waits for the reload that onAdClosed starts.
                    adLoaded = false;
                }

            } else {
                threshold++;
            }
        }
    }
}
