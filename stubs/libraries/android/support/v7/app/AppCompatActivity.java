/*
 * Stand-in for the support library's AppCompatActivity, which no registry here serves: a plain
 * Activity whose support action bar is this window's own action bar.
 */
package android.support.v7.app;

import android.app.Activity;

/**
 * Real one extends FragmentActivity instead.
 */
public class AppCompatActivity extends Activity {

    /**
     * Null when the window has no action bar, as with the real class.
     */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar windowActionBar = getActionBar();
        return windowActionBar == null ? null : new ActionBar(windowActionBar);
    }
}
