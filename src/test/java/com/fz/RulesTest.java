/*
 * Tests the rules of each com.fz app by running it under Robolectric once per name from App.all().
 * They launch the splash through Launcher, then check stored values, fields of the app's own
 * classes and the image loader's views after each launch, and they change web service addresses or
 * the network state between launches. Every launch in a test acts on what the earlier launches of
 * that same test stored.
 */
package com.fz;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executor;

import launcher.Launcher;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules and error paths that each app's jobs rest on. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class RulesTest {
    private final App app;

    public RulesTest(String name) throws Exception {
        app = new App(name);
    }

    /**
     * The "{0}" pattern names each run after the app, taken from the single-element array that
     * App.all() gives for each app.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> apps() {
        return App.all();
    }

    @Test
    public void leavingTheSplashEarlyOpensNothingAndAReturnOpensOneScreen() throws Exception {
        // Launcher.launch builds LoginActivity through setup() and then settles, so whatever that
        // screen starts in the background is done before the clock moves.
        ActivityController<Activity> splash = Launcher.launch(app.name);
        // One second runs, then the pause, then 2.5 s more: 3.5 s in all, past the 2.5 s that
        // Launcher.moveOn waits out, yet a paused splash must start nothing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        splash.pause();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        // getNextStartedActivity removes the intent it returns, so the null that follows shows
        // that the resume started exactly one MainActivity.
        splash.resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("com.fz." + app.name + ".MainActivity", shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void videosAndAnUnknownAdIdAreAskedForAtMostOnceADay() throws Exception {
        // The first launch fills in the dates. The "X" stored after it marks the ad id as unknown,
        // and a second launch on the same day must still ask for neither the videos nor the ad id.
        Launcher.launch(app.name);
        app.store("ADMOB_ID", "X");
        app.store("LastUpdateOfVideos", app.today());
        Launcher.launch(app.name);
        assertEquals(50, app.videoCount());
        assertEquals("X", app.stored("ADMOB_ID"));

        // Backdating both dates makes the next launch ask again: one more video (50 to 51), the
        // service's ad unit id, and both dates moved to today.
        app.store("LastUpdateOfVideos", "2000-01-01");
        app.store("LastUpdateOfAdmob", "2000-01-01");
        Launcher.launch(app.name);
        assertEquals(51, app.videoCount());
        assertEquals(App.AD_UNIT_ID, app.stored("ADMOB_ID"));
        assertEquals(app.today(), app.stored("LastUpdateOfVideos"));
        assertEquals(app.today(), app.stored("LastUpdateOfAdmob"));
    }

    @Test
    public void offlineFirstRunKeepsThePlaceholdersAndALaterRunAsksAgain() throws Exception {
        // The NetworkInfo returned here is passed back to App.online to bring the network back.
        NetworkInfo network = App.offline();
        Launcher.launch(app.name);
        // With no network the first run keeps its placeholders: 50 videos, "X" for both ids and
        // "0" for both dates.
        assertEquals(50, app.videoCount());
        assertEquals("X", app.stored("USER_ID"));
        assertEquals("X", app.stored("ADMOB_ID"));
        assertEquals("0", app.stored("LastUpdateOfVideos"));
        assertEquals("0", app.stored("LastUpdateOfAdmob"));

        // An old date while still offline changes nothing, not even the in-memory userID field.
        app.store("LastUpdateOfVideos", "2000-01-01");
        Launcher.launch(app.name);
        assertEquals(50, app.videoCount());
        assertEquals("X", app.get("Device.GeneralVariable", "userID"));

        App.online(network);
        Launcher.launch(app.name);
        // Once online, a fresh user id is fetched and stored, and it is copied into
        // GeneralVariable.userID.
        assertNotEquals("X", app.stored("USER_ID"));
        assertEquals(app.stored("USER_ID"), app.get("Device.GeneralVariable", "userID"));
        assertEquals(App.AD_UNIT_ID, app.stored("ADMOB_ID"));
    }

    @Test
    public void anUpdateReplyOfADotAddsNothing() throws Exception {
        Launcher.launch(app.name);
        // The first launch fetches video 51 and the second, on the same day, asks for nothing, so
        // the count is 51 either way.
        Launcher.launch(app.name);
        assertEquals(51, app.videoCount());
        app.store("LastUpdateOfVideos", "2000-01-01");
        // The service now has no id above 51 and answers ".", which must add nothing while still
        // moving the date to today.
        Launcher.launch(app.name);
        assertEquals(51, app.videoCount());
        assertEquals(app.today(), app.stored("LastUpdateOfVideos"));
    }

    @Test
    public void aFailedOrUnreadableReplyStoresNothingAndALaterRunAsksAgain() throws Exception {
        String[] services = {"UserIDWebService", "AdmobIDWebService", "updateWebService"};
        // The real addresses are kept so that the last step can restore them.
        String[] addresses = new String[services.length];
        for (int i = 0; i < services.length; i++) {
            addresses[i] = (String) app.get("Device.GeneralVariable", services[i]);
            app.set("Device.GeneralVariable", services[i], App.file("missing?appID="));
        }
        Launcher.launch(app.name);
        // With every service failing, nothing is stored: both ids stay "X" and the ad date stays
        // "0".
        assertEquals("X", app.stored("USER_ID"));
        assertEquals("X", app.stored("ADMOB_ID"));
        assertEquals("0", app.stored("LastUpdateOfAdmob"));

        for (String service : services) {
            // Replies that arrive but can't be read must leave the placeholders and the "0" dates
            // as well.
            app.set("Device.GeneralVariable", service, App.file("unavailable.txt?appID="));
        }
        Launcher.launch(app.name);
        assertEquals(50, app.videoCount());
        assertEquals("X", app.stored("USER_ID"));
        assertEquals("0", app.stored("LastUpdateOfVideos"));
        assertEquals("0", app.stored("LastUpdateOfAdmob"));

        // A record whose empty path split drops, so it has three fields.
        app.set("Device.GeneralVariable", "updateWebService", App.file("short-record.txt?appID="));
        Launcher.launch(app.name);
        assertEquals(50, app.videoCount());
        // A three-field record is not counted as an update, so the date stays "0" and a later run
        // asks again.
        assertEquals("0", app.stored("LastUpdateOfVideos"));

        for (int i = 0; i < services.length; i++) {
            app.set("Device.GeneralVariable", services[i], addresses[i]);
        }
        // With the real addresses back, one launch fetches all three, which shows that the
        // failures left nothing that blocks a retry.
        Launcher.launch(app.name);
        assertEquals(51, app.videoCount());
        assertNotEquals("X", app.stored("USER_ID"));
        assertEquals(App.AD_UNIT_ID, app.stored("ADMOB_ID"));
    }

    @Test
    public void anInterstitialShowsOnlyFromTheFifthCallOnceLoadedAndNeverWithX() throws Exception {
        // With the default admobID, init creates no interstitial, and six Show calls leave
        // threshold at 0.
        app.call("Advertisement.Admob", "init", App.context());
        assertNull(app.get("Advertisement.Admob", "mInterstitialAd"));
        for (int call = 1; call <= 6; call++) {
            app.call("Advertisement.Admob", "Show");
        }
        assertEquals(0, app.get("Advertisement.Admob", "threshold"));

        app.set("Device.GeneralVariable", "admobID", App.AD_UNIT_ID);
        app.call("Advertisement.Admob", "init", App.context());
        for (int call = 1; call <= 5; call++) {
            app.call("Advertisement.Admob", "Show");
        }
        // The stub's loadAd only posts onAdLoaded to the main looper, so after five calls no ad is
        // loaded yet and threshold stands at 4.
        assertEquals(4, app.get("Advertisement.Admob", "threshold"));
        ShadowLooper.idleMainLooper();
        assertEquals(true, app.get("Advertisement.Admob", "adLoaded"));
        // The stub's show() reports the ad closed at once, so this call both resets threshold to 0
        // and clears adLoaded.
        app.call("Advertisement.Admob", "Show");
        assertEquals(0, app.get("Advertisement.Admob", "threshold"));
        assertEquals(false, app.get("Advertisement.Admob", "adLoaded"));
    }

    @Test
    public void noDataBaseLookupLeavesACursorOpen() throws Exception {
        // moveOn waits out the splash and opens the next screen, so the lookups of both screens
        // run before the leak reports are read.
        Launcher.moveOn(Launcher.launch(app.name));
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            assertFalse(open.getMessage(), open.getMessage().contains("Cursor"));
        }
    }

    @Test
    public void aCachedThumbnailIsShownWithoutADownload() throws Exception {
        File cacheDir = App.context().getCacheDir();
        // The cached file carries the video's name. The thumbnail address is on an .invalid host,
        // which never resolves, so a drawable can only come from the cache, and it must be there
        // without settling.
        Files.copy(Paths.get("src/test/data/thumbnail.png"), new File(cacheDir, "CachedVideo").toPath());
        ImageView picture = new ImageView(App.context());
        TextView title = new TextView(App.context());
        app.call("Device.ImageLoader", "load", App.context(), picture, app.video("7", "CachedVideo", "Cached video", "http://unreachable.invalid/x.png"), title, "Cached video");
        assertEquals("Cached video", title.getText().toString());
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aFailedThumbnailDownloadIsNotStartedAgainByItself() throws Exception {
        final int[] tasks = {0};
        // Counts every AsyncTask handed to the executor while still running each one, one after
        // another, in order.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable task) {
                tasks[0]++;
                AsyncTask.SERIAL_EXECUTOR.execute(task);
            }
        });
        app.call("Device.ImageLoader", "load", App.context(), new ImageView(App.context()), app.video("8", "MissingVideo", "Missing video", App.file("missing.png")), new TextView(App.context()), "Missing video");
        Launcher.settle();
        // A second settle gives any restarted download time to queue, and that would push the
        // count past 3.
        Launcher.settle();
        // The download and the two tasks with which settle waits, and no more.
        assertEquals(3, tasks[0]);
    }

    @Test
    public void aViewGivenToAnotherVideoShowsOnlyThatVideo() throws Exception {
        Files.copy(Paths.get("src/test/data/thumbnail.png"), new File(App.context().getCacheDir(), "CachedVideo").toPath());
        ImageView picture = new ImageView(App.context());
        TextView title = new TextView(App.context());
        // This starts a real download for video 51, then the same views are given to a cached
        // video and then to a missing one.
        app.call("Device.ImageLoader", "load", App.context(), picture, app.video("51", "TestVideo51", "Test video 51", App.file("thumbnail.png")), title, "Test video 51");
        app.call("Device.ImageLoader", "load", App.context(), picture, app.video("7", "CachedVideo", "Cached video", "http://unreachable.invalid/x.png"), title, "Cached video");
        assertEquals("Cached video", title.getText().toString());
        app.call("Device.ImageLoader", "load", App.context(), picture, app.video("8", "MissingVideo", "Missing video", App.file("missing.png")), title, "Missing video");
        // Loading a missing thumbnail clears what the cached video had put into both views.
        assertEquals("", title.getText().toString());
        assertNull(picture.getDrawable());

        // Once the first download ends, its file is cached, but it must not draw into views that
        // now belong to another video.
        Launcher.settle();
        assertTrue(new File(App.context().getCacheDir(), "TestVideo51").exists());
        assertEquals("", title.getText().toString());
        assertNull(picture.getDrawable());
    }

    @Test
    public void aWideThumbnailIsCachedWhole() throws Exception {
        TextView title = new TextView(App.context());
        app.call("Device.ImageLoader", "load", App.context(), new ImageView(App.context()), app.video("7", "WideVideo", "Wide video", App.file("wide.png")), title, "Wide video");
        Launcher.settle();
        Bitmap cached = BitmapFactory.decodeFile(new File(App.context().getCacheDir(), "WideVideo").getPath());
        // The 640 by 360 source is stored at full size, with no scaling.
        assertEquals(640, cached.getWidth());
        assertEquals(360, cached.getHeight());
        assertEquals("Wide video", title.getText().toString());
    }

    @Test
    public void aVideoNameLeavingTheCacheFolderIsWrittenNowhere() throws Exception {
        File cacheDir = App.context().getCacheDir();
        TextView title = new TextView(App.context());
        // "../Escaped" would resolve to a file beside the cache folder. The check is that no such
        // file appears and that the title stays empty.
        app.call("Device.ImageLoader", "load", App.context(), new ImageView(App.context()), app.video("7", "../Escaped", "Escaped", App.file("thumbnail.png")), title, "Escaped");
        Launcher.settle();
        assertFalse(new File(cacheDir.getParentFile(), "Escaped").exists());
        assertEquals("", title.getText().toString());
    }
}
