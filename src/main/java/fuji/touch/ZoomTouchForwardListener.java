/*
 * Forwards every touch on its view to UiPreferencesFragment.onNormalContainerTouch with the held
 * fragment, returning that result as whether the event was consumed.
 */
package fuji.touch;

import android.view.MotionEvent;
import android.view.View;

public final class ZoomTouchForwardListener implements View.OnTouchListener {
    public final UiPreferencesFragment fragment;

    public ZoomTouchForwardListener(UiPreferencesFragment uiPreferencesFragment) {
        this.fragment = uiPreferencesFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return UiPreferencesFragment.onNormalContainerTouch(this.fragment, motionEvent);
    }
}
