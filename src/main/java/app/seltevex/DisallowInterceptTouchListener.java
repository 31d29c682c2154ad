/*
 * Touch listener that, on every touch, stops the touched view's parent from intercepting the
 * gesture so the view keeps it, without consuming the event itself.
 */
package app.seltevex;

import android.view.MotionEvent;
import android.view.View;

public final class DisallowInterceptTouchListener implements View.OnTouchListener {

    public static final DisallowInterceptTouchListener instance = new DisallowInterceptTouchListener();

    private DisallowInterceptTouchListener() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int typeSection = SectionViewHolder.TYPE_SECTION;
        // The view must have a parent here; if getParent() returns null this throws.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
