/*
 * Forwards every touch on the view it is attached to to the fragment's static onWifiAndMobileTouch
 * handler, and returns that handler's result as whether the touch was consumed.
 */
package app.backup.settings;

import android.view.MotionEvent;
import android.view.View;

public final class SecondTouchListener implements View.OnTouchListener {
    public final HowToBackUpFragment host;

    public SecondTouchListener(final HowToBackUpFragment host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        return HowToBackUpFragment.onWifiAndMobileTouch(host, event);
    }
}
