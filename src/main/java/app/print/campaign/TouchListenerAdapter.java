/*
 * Touch listener that hides the owning print options fragment's popup on any touch.
 */
package app.print.campaign;

import android.view.MotionEvent;
import android.view.View;

public final class TouchListenerAdapter implements View.OnTouchListener {
    public final PrintOptionsFragment owner;

    public TouchListenerAdapter(PrintOptionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        owner.hidePopup();
        // Returning true consumes the event so the view does not handle it further.
        return true;
    }
}
