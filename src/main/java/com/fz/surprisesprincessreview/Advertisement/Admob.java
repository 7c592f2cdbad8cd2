package com.fz.surprisesprincessreview.Advertisement;

import android.content.Context;

import com.fz.surprisesprincessreview.Device.GeneralVariable;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Admob {
    public static int threshold = 0;
    public static boolean adLoaded = false;
    public static InterstitialAd mInterstitialAd;

    // This method call at first and after that if we want to show admob we should call Show function
    public static void init(Context context)
    {
        // "X" marks that there is no ad id, and no interstitial is created.
        if(!GeneralVariable.admobID.equals("X")) {
            threshold = 0;
            // the ad is shown on every fifth call of Show
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(GeneralVariable.admobID);
            // Create ad request.
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // The listener is set after loadAd; a load that finished before that would not set
            // adLoaded.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adLoaded = true;
                }

                @Override
                public void onAdClosed() {
                    // call it again
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // call it again
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
    }
    /**
     * Each call increments threshold until it reaches 4; the call after that shows the ad only if
     * one is loaded, otherwise threshold stays at 4 and the next call tries again.
     */
    public static void Show(){
        if(!GeneralVariable.admobID.equals("X")){
            if (threshold >= 4) {
                if (adLoaded) {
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
