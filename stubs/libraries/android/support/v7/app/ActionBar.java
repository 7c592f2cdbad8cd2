/*
 * Stand-in for the support library's ActionBar: hands its calls to the window's action bar.
 */
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar windowActionBar;

    ActionBar(android.app.ActionBar windowActionBar) {
        this.windowActionBar = windowActionBar;
    }

    public void hide() {
        windowActionBar.hide();
    }
}
