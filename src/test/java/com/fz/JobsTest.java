/*
 * Runs eight scenarios once for each package that App.all lists, building a fresh App for each
 * case so the statics start reset. The scenarios drive activities through Launcher and advance
 * time with the main looper's shadow clock. They check the splash timing, the policy link online
 * and offline, and how the database is filled from the service on the first and later runs. They
 * also cover list rendering and thumbnail caching, playing a video and reopening the list at it,
 * the interstitial counter, and the offline splash.
 */
package com.fz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fz.awztoyssurprises.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.List;

import launcher.Launcher;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The eight jobs of each app, each run through the app as it joins itself. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class JobsTest {
    private final App app;

    public JobsTest(String name) throws Exception {
        app = new App(name);
    }

    /**
     * The "{0}" pattern labels each run with the package name.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> apps() {
        return App.all();
    }

    /**
     * Takes the next recorded started intent off the shadow's queue, so each call returns a later
     * one, or null when none remains.
     */
    private static Intent next(ActivityController<Activity> controller) {
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    /**
     * Removes everything up to the last dot; for example, ".WifiActivity" becomes "WifiActivity".
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    private ListView list(Activity main) {
        return (ListView) main.findViewById(R.id.mainListView);
    }

    @Test
    public void splashShowsThePolicyLinkThenOpensTheListAndLeaves() throws Exception {
        ActivityController<Activity> splash = Launcher.launch(app.name);
        Activity login = splash.get();
        assertFalse(login.getActionBar().isShowing());
        assertTrue((login.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("Privacy Policy", ((TextView) login.findViewById(R.id.loginPrivacyPolicyTextView)).getText().toString());

        // Together the two idles bound the splash delay: no activity may start by 2400 ms, but the
        // list must have started by 2500 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertNull(next(splash));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("MainActivity", screen(next(splash)));
        // The interstitial object must already exist by the time the list opens.
        assertNotNull(app.get("Advertisement.Admob", "mInterstitialAd"));
        // isFinishing after pause and stop shows that the splash finished itself rather than
        // staying on the back stack.
        splash.pause().stop();
        assertTrue(login.isFinishing());
    }

    @Test
    public void policyTapOpensThePolicyPageAndKeepsTheSplash() throws Exception {
        ActivityController<Activity> splash = Launcher.launch(app.name);
        splash.get().findViewById(R.id.loginPrivacyPolicyTextView).performClick();
        Intent browser = next(splash);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("/privacypolicy.html", browser.getData().getPath());

        // Idling to the 2500 ms that otherwise opens the list proves that the policy tap cancels
        // or skips the move to the list.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(next(splash));
        splash.pause().stop();
        assertFalse(splash.get().isFinishing());
    }

    @Test
    public void policyTapOfflineOpensTheOfflineScreen() throws Exception {
        App.offline();
        ActivityController<Activity> splash = Launcher.launch(app.name);
        splash.get().findViewById(R.id.loginPrivacyPolicyTextView).performClick();
        assertEquals("WifiActivity", screen(next(splash)));
    }

    @Test
    public void firstRunStoresTheVideosAndTheIdsFromTheService() throws Exception {
        Launcher.launch(app.name);
        // The service data yields 50 videos, stored so that tag " 1" sits at position 0 and tag "
        // 50" at position 49.
        assertEquals(50, app.videoCount());
        assertTrue(app.video(0, "tag").endsWith(" 1"));
        assertTrue(app.video(49, "tag").endsWith(" 50"));

        String userID = app.stored("USER_ID");
        // Still being "X" would mean the first run never took an id from the service.
        assertNotEquals("X", userID);
        assertEquals(userID, app.get("Device.GeneralVariable", "userID"));
        assertEquals(App.AD_UNIT_ID, app.stored("ADMOB_ID"));
        assertEquals(App.AD_UNIT_ID, app.get("Device.GeneralVariable", "admobID"));
        assertEquals(app.today(), app.stored("LastUpdateOfAdmob"));
        // On a first run, the video date stays "0" while the ad date becomes today.
        assertEquals("0", app.stored("LastUpdateOfVideos"));
    }

    @Test
    public void laterRunLoadsTheIdsAndAddsTheNewVideos() throws Exception {
        Launcher.launch(app.name);
        // Resetting to "X" between launches shows that the second run reloads both ids from the
        // database.
        app.set("Device.GeneralVariable", "userID", "X");
        app.set("Device.GeneralVariable", "admobID", "X");
        Launcher.launch(app.name);

        assertEquals(app.stored("USER_ID"), app.get("Device.GeneralVariable", "userID"));
        assertEquals(App.AD_UNIT_ID, app.get("Device.GeneralVariable", "admobID"));
        // The later run adds exactly one video and puts it at position 0, with its thumbnail on
        // the service.
        assertEquals(51, app.videoCount());
        assertEquals("TestVideo51", app.video(0, "name"));
        assertEquals(App.file("thumbnail.png"), app.video(0, "path"));
        assertEquals(app.today(), app.stored("LastUpdateOfVideos"));
    }

    @Test
    public void listShowsEachVideoWithItsCachedThumbnailNewestFirst() throws Exception {
        ActivityController<Activity> splash = Launcher.launch(app.name);
        // The video is added between the splash and the list, so the adapter must read the
        // database when the list opens.
        app.call("Device.DataBaseSystem", "AddVideo", App.context(), app.video("51", "TestVideo51", "Test video 51", App.file("thumbnail.png")));
        Activity main = Launcher.moveOn(splash).get();
        Launcher.settle();

        // Each app's title equals its package name.
        assertEquals(app.name, main.getTitle().toString());
        ListView list = list(main);
        assertEquals(51, list.getAdapter().getCount());
        ViewGroup newest = (ViewGroup) list.getChildAt(0);
        assertEquals("Test video 51", ((TextView) newest.findViewById(R.id.cellText)).getText().toString());
        assertTrue(((ImageView) newest.findViewById(R.id.cellView)).getDrawable() instanceof BitmapDrawable);
        // 640x360 arrives at half size, and a picture under 600 wide loses 30 rows at top and bottom.
        Bitmap cached = BitmapFactory.decodeFile(new File(main.getCacheDir(), "TestVideo51").getPath());
        assertEquals(320, cached.getWidth());
        assertEquals(120, cached.getHeight());

        // Row 1 is an original video, with empty text and no downloaded bitmap.
        ViewGroup builtIn = (ViewGroup) list.getChildAt(1);
        assertEquals("", ((TextView) builtIn.findViewById(R.id.cellText)).getText().toString());
        assertFalse(((ImageView) builtIn.findViewById(R.id.cellView)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void tappingAPicturePlaysItsVideoAndTheListReopensThere() throws Exception {
        Activity main = Launcher.moveOn(Launcher.launch(app.name)).get();
        list(main).getChildAt(2).findViewById(R.id.cellView).performClick();

        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals("vnd.youtube:" + app.video(2, "name"), player.getDataString());
        assertTrue(player.getBooleanExtra("fullscreen", false));
        assertTrue(player.getBooleanExtra("finishOnEnd", false));
        // The tapped row index is kept in videoPosition; that is the value MainActivity passes to
        // setSelection.
        assertEquals(2, app.get("Device.GeneralVariable", "videoPosition"));

        // A copy of main's intent opens a new list, which must scroll to row 2 without another
        // tap.
        Activity reopened = Launcher.open(new Intent(main.getIntent())).get();
        assertEquals(2, list(reopened).getFirstVisiblePosition());
    }

    @Test
    public void everyFifthReturnToTheListShowsALoadedInterstitial() throws Exception {
        ActivityController<Activity> splash = Launcher.launch(app.name);
        ActivityController<Activity> main = Launcher.moveOn(splash);
        // Opening the list is the first resume, so the counter already reads 1 and an ad is
        // loaded.
        assertEquals(1, app.get("Advertisement.Admob", "threshold"));
        assertEquals(true, app.get("Advertisement.Admob", "adLoaded"));

        // Three more resumes bring the count to 4, and the fifth wraps it to 0 and uses the loaded
        // ad.
        for (int returns = 2; returns <= 4; returns++) {
            main.pause().resume();
        }
        assertEquals(4, app.get("Advertisement.Admob", "threshold"));
        main.pause().resume();
        assertEquals(0, app.get("Advertisement.Admob", "threshold"));
        assertEquals(false, app.get("Advertisement.Admob", "adLoaded"));
        // After settling, a replacement ad has loaded for the next cycle.
        Launcher.settle();
        assertEquals(true, app.get("Advertisement.Admob", "adLoaded"));
    }

    @Test
    public void offlineSplashOpensTheOfflineScreen() throws Exception {
        App.offline();
        // With the unit id already set, a missing interstitial can only mean the offline path
        // never created one.
        app.set("Device.GeneralVariable", "admobID", App.AD_UNIT_ID);
        ActivityController<Activity> splash = Launcher.launch(app.name);
        Activity offline = Launcher.moveOn(splash).get();
        assertEquals("WifiActivity", offline.getClass().getSimpleName());
        assertEquals(app.name, offline.getTitle().toString());
        assertNull(app.get("Advertisement.Admob", "mInterstitialAd"));
        assertTrue(splash.get().isFinishing());
        TextView message = (TextView) offline.findViewById(R.id.wifiTextView);
        assertTrue(message.getText().toString().contains("no internet connection"));
    }
}
