/*
 * Each App object stands for one of the app packages and reaches its classes only by reflection,
 * joining "com.fz.", the package name and a relative class name. The first App starts one
 * WebService that every later instance and test shares. Each App hands the name and service to
 * Launcher, then resets the GeneralVariable and Admob statics so every test starts alike. The
 * static helpers give the application context and switch the network through Robolectric shadows.
 * The instance helpers read and write public static fields, call static methods by name, and read
 * the app's stored values.
 */
package com.fz;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import launcher.Launcher;
import webservice.WebService;

import static org.robolectric.Shadows.shadowOf;

/**
 * One of the five apps, reached by its class names (the R ids are the same in every app package),
 * with its static state set back and its service addresses pointed at the tests' service.
 */
final class App {
    /**
     * The unit id that the tests expect the service data to deliver and the app to store as
     * ADMOB_ID.
     */
    static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/2000000002";
    /**
     * Null only until the first App is built; after that, every instance reuses the running
     * service.
     */
    private static WebService service;

    final String name;

    App(String name) throws Exception {
        this.name = name;
        if (service == null) {
            service = WebService.start("src/test/data/service.txt");
        }
        // The resets that follow set userID and admobID to "X", so a test can tell whether a
        // launch replaced them.
        Launcher.pointAt(name, service);
        set("Device.GeneralVariable", "userID", "X");
        set("Device.GeneralVariable", "admobID", "X");
        set("Device.GeneralVariable", "videoPosition", 0);
        set("Advertisement.Admob", "mInterstitialAd", null);
        set("Advertisement.Admob", "adLoaded", false);
        set("Advertisement.Admob", "threshold", 0);
    }

    /**
     * One single-element parameter row per package, so the runner names each case after its
     * package.
     */
    static List<Object[]> all() {
        List<Object[]> apps = new ArrayList<>();
        for (String app : new String[]{"awztoyssurprises", "genieawesometoys", "geniebubbletoys", "genieprincesstoys", "surprisesprincessreview"}) {
            apps.add(new Object[]{app});
        }
        return apps;
    }

    /**
     * Appends a file name to the service address; for example, file("thumbnail.png") is the path a
     * newly fetched video is expected to store.
     */
    static String file(String name) {
        return service.address() + name;
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Takes the device offline; returns its network, to bring it back online with. */
    static NetworkInfo offline() {
        // The active network is saved before it is cleared, because afterwards
        // getActiveNetworkInfo returns null, which HardWare treats as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        return network;
    }

    /**
     * Passing null keeps the device offline.
     */
    static void online(NetworkInfo network) {
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
    }

    /**
     * For app "geniebubbletoys", type("Device.HardWare") loads
     * com.fz.geniebubbletoys.Device.HardWare.
     */
    Class<?> type(String name) throws ClassNotFoundException {
        return Class.forName("com.fz." + this.name + "." + name);
    }

    /**
     * getField finds only public fields, and the null receiver limits this to static ones.
     */
    Object get(String type, String field) throws Exception {
        return type(type).getField(field).get(null);
    }

    void set(String type, String field, Object value) throws Exception {
        type(type).getField(field).set(null, value);
    }

    /**
     * Takes the first public method that matches by name and argument count, ignoring parameter
     * types; the null receiver means only static methods can be invoked.
     */
    Object call(String type, String method, Object... args) throws Exception {
        for (Method candidate : type(type).getMethods()) {
            if (candidate.getName().equals(method) && candidate.getParameterCount() == args.length) {
                return candidate.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(method);
    }

    String stored(String key) throws Exception {
        // Opens a fresh DataBase on the application context for each read.
        Object dataBase = type("Device.DataBase").getConstructor(Context.class).newInstance(context());
        return (String) dataBase.getClass().getMethod("getValueFromAppInfoTable", String.class).invoke(dataBase, key);
    }

    void store(String key, String value) throws Exception {
        call("Device.DataBaseSystem", "updateAppInfo", context(), key, value);
    }

    /**
     * Uses the app's own date method, so its result compares equal to the dates the app stores.
     */
    String today() throws Exception {
        return (String) call("Device.HardWare", "getCurrentDateFromDevice", context());
    }

    int videoCount() throws Exception {
        return (Integer) call("Device.DataBaseSystem", "videoCount", context());
    }

    /**
     * Arguments go to the videoInfo constructor in the order id, name, tag, path.
     */
    Object video(String id, String name, String tag, String path) throws Exception {
        return type("Device.videoInfo").getConstructor(String.class, String.class, String.class, String.class).newInstance(id, name, tag, path);
    }

    /** A field of the stored video at a list position. */
    String video(int position, String field) throws Exception {
        // Reads the named public field, such as "tag", "name" or "path", from the object that
        // DataBaseSystem.video returns.
        Object video = call("Device.DataBaseSystem", "video", context(), position);
        return (String) video.getClass().getField(field).get(video);
    }
}
