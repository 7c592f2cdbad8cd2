package com.fz.surprisesprincessreview.Device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * What the app asks of the device: its connection, today's date and the thumbnail folder.
 */
public class HardWare {

    /**
     * True only when an active network exists and reports itself connected; no active network at
     * all counts as offline.
     */
    public static boolean isDeviceConnectedToInternet(Context c) {
        ConnectivityManager connectivityManager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * One value per calendar day on the device's clock; callers only store and compare it.
     */
    public static String getCurrentDateFromDevice(Context c) {
        // Locale.US keeps the digits ASCII whatever the device language, so a value stored earlier
        // still equals today's value after a language change, e.g. "2024-03-05".
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * Thumbnails live in the cache folder: downloadFile writes them there and ImageLoader reads
     * them back.
     */
    public static void makeFolder(Context c) {
        File cacheDir = c.getCacheDir();
        // Only acts when the folder is missing, so calling this on every start does nothing after
        // the first.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }
}
