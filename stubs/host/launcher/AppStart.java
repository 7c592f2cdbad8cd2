/*
 * The start of one app under Robolectric (the Android runtime here), doing the host's part and no
 * more: it starts the web service replacement with the sample data, points the app at it, launches
 * the app as the launcher would, waits out the splash and prints what the screen that the splash
 * opened shows. It then starts the app a second time on the same device.
 * Run: mvn -q test -Dtest=AppStart -Dapp=awztoyssurprises (or another app of com.fz).
 */
package launcher;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import webservice.WebService;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        String app = System.getProperty("app", "awztoyssurprises");
        WebService service = WebService.start("stubs/host/sample/videos.txt");
        Launcher.pointAt(app, service);
        for (int run = 1; run <= 2; run++) {
            System.out.println();
            System.out.println("== " + app + ": start " + run + " ==");
            Activity screen = Launcher.moveOn(Launcher.launch(app)).get();
            Launcher.settle();
            print(app, screen);
        }
        service.stop();
    }

    private static void print(String app, Activity screen) throws Exception {
        System.out.println("screen: " + screen.getClass().getSimpleName());
        View content = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        if (content instanceof ListView) {
            ListView list = (ListView) content;
            System.out.println("rows: " + list.getAdapter().getCount() + ", on screen: " + list.getChildCount());
            for (int i = 0; i < list.getChildCount(); i++) {
                ViewGroup cell = (ViewGroup) list.getChildAt(i);
                boolean thumbnail = ((ImageView) cell.getChildAt(0)).getDrawable() instanceof BitmapDrawable;
                System.out.println("  row " + (list.getFirstVisiblePosition() + i) + ": title \""
                        + ((TextView) cell.getChildAt(1)).getText() + "\", thumbnail " + (thumbnail ? "shown" : "not shown"));
            }
        } else if (content instanceof TextView) {
            System.out.println("text: " + ((TextView) content).getText());
        }
        Class<?> generalVariable = Class.forName("com.fz." + app + ".Device.GeneralVariable");
        System.out.println("user id: " + generalVariable.getField("userID").get(null));
        System.out.println("ad unit id: " + generalVariable.getField("admobID").get(null));
    }
}
