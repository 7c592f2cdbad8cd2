/*
 * The host's part in running an app, which Robolectric (the Android runtime here) leaves to its
 * caller: it points an app at a web service, launches the app as the launcher would, opens the
 * screens that the app starts, and runs the main thread until the app's background tasks are done.
 */
package launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import dalvik.system.CloseGuard;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import webservice.WebService;

import static org.robolectric.Shadows.shadowOf;

public final class Launcher {

    private Launcher() {
    }

    /** Points the app's three web service addresses at the service given. */
    public static void pointAt(String app, WebService service) throws Exception {
        Class<?> generalVariable = Class.forName("com.fz." + app + ".Device.GeneralVariable");
        generalVariable.getField("UserIDWebService").set(null, service.address() + "webservices/fileDownload.asmx/getUserID?appID=");
        generalVariable.getField("AdmobIDWebService").set(null, service.address() + "webservices/KZ.asmx/getAdmobID?appID=");
        generalVariable.getField("updateWebService").set(null, service.address() + "webservices/KZ.asmx/getKZupdate?appID=");
    }

    /** Launches the app's LoginActivity as the launcher does. */
    public static ActivityController<Activity> launch(String app) throws Exception {
        // Leak reports belong in a device's log, not in what the start and the tests print.
        CloseGuard.setReporter(new CloseGuard.Reporter() {
            @Override
            public void report(String message, Throwable allocationSite) {
            }

            @Override
            public void report(String message) {
            }
        });
        return open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), "com.fz." + app + ".LoginActivity"));
    }

    /** Creates and shows the activity that the intent names, as the system does. */
    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> open(Intent intent) throws Exception {
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<Activity> controller = (ActivityController<Activity>) Robolectric.buildActivity(activity, intent).setup();
        settle();
        return controller;
    }

    /** Waits out the splash's delay, opens the screen that it started and stops the splash. */
    public static ActivityController<Activity> moveOn(ActivityController<Activity> splash) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        splash.pause().stop();
        return open(next);
    }

    /**
     * Runs the main thread until every background task started so far has finished and reported:
     * the tasks run one at a time, in order, so a last empty task reports after all of them.
     */
    public static void settle() throws InterruptedException {
        final boolean[] done = {false};
        shadowOf(Looper.getMainLooper()).idle();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                done[0] = true;
            }
        }.execute();
        long deadline = System.currentTimeMillis() + 30000;
        while (!done[0]) {
            if (System.currentTimeMillis() > deadline) {
                throw new IllegalStateException("background tasks still running after 30 s");
            }
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
