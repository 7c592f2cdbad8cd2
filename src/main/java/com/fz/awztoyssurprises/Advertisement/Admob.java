/*
 * Shows a full-screen ad at most once per five Show calls, and only while the ad unit ID is not
 * "X". init creates the shared ad and a listener that reloads it after each close or failed load.
 * The static fields link init, that listener and Show, so nothing appears before init has run and
 * a load has finished.
 */
package com.fz.awztoyssurprises.Advertisement;

import android.content.Context;

import com.fz.awztoyssurprises.Device.GeneralVariable;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Admob {
    public static InterstitialAd mInterstitialAd;
    public static boolean adLoaded=false;
    public static int threshold=0;
    public static void init(final Context context) {
        if (!GeneralVariable.admobID.equals("X")) {
            threshold=0;
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(GeneralVariable.admobID);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adLoaded=true;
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
            // From 0, calls one to four raise threshold to 4. The fifth call shows a loaded ad and
            // resets the count; if no ad is loaded, threshold stays at 4 and each later call
            // retries.
            if (threshold>=4) {
                if(adLoaded==true){
                    mInterstitialAd.show();
                    threshold=0;
                    adLoaded=false;
                }
            }
            else {
                threshold++;
            }
        }
    }
}
