/*
 * Turns taps and long presses from the helper's gesture detector into item callbacks on the bound
 * RecyclerView. Both handlers read the listeners, the detector and the RecyclerView directly from
 * the shared RecyclerSelectionHelper, so changes made there apply to the next gesture. Each
 * handler finds the child view under the touch point and maps it to an adapter position and an
 * item id. It calls the matching listener only when every step yields a value, and otherwise drops
 * the gesture.
 */
package app.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class ClickGestureListener
extends GestureDetector.SimpleOnGestureListener {
    final RecyclerSelectionHelper selectionHelper;

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        Object[] noArgs = new Object[0];
        RecyclerSelectionHelper.log(this.selectionHelper, "GestureDetector.SimpleOnGestureListener.onLongPress", noArgs);
        super.onLongPress(motionEvent);
        RecyclerSelectionHelper helper = this.selectionHelper;
        Object[] listenerArgs = new Object[2];
        listenerArgs[0] = helper.itemLongClickListener;
        listenerArgs[1] = helper.gestureDetector;
        RecyclerSelectionHelper.log(helper, "onItemLongClickListener:%s, gestureDetector:%s", listenerArgs);
        RecyclerSelectionHelper helper2 = this.selectionHelper;
        // A null detector means the helper has no bound RecyclerView, because it clears the
        // detector on unbind, so a late long press is ignored.
        if (null == helper2.itemLongClickListener || null == helper2.gestureDetector) return;
        RecyclerView recyclerView = helper2.recyclerView;
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        View view = recyclerView.findChildViewUnder(x, y);
        Object[] viewArgs = new Object[1];
        viewArgs[0] = view;
        RecyclerSelectionHelper.log(this.selectionHelper, "view:%s", viewArgs);
        if (null == view) return;
        int position = this.selectionHelper.recyclerView.getChildAdapterPosition(view);
        Object[] positionArgs = new Object[1];
        positionArgs[0] = position;
        RecyclerSelectionHelper.log(this.selectionHelper, "position:%d", positionArgs);
        // -1 is RecyclerView.NO_POSITION, which is returned when the view's adapter position is
        // not known, for example while it is being removed.
        if (-1 == position) return;
        // This is RecyclerView.NO_ID when the adapter has no stable ids.
        long id = this.selectionHelper.recyclerView.getChildItemId(view);
        RecyclerSelectionHelper helper3 = this.selectionHelper;
        helper3.itemLongClickListener.onItemLongClick(helper3.recyclerView, view, position, id);
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {

        Object[] noArgs = new Object[0];
        RecyclerSelectionHelper.log(this.selectionHelper, "GestureDetector.SimpleOnGestureListener.onSingleTapUp", noArgs);

        RecyclerSelectionHelper helper = this.selectionHelper;
        // The same guards as in onLongPress apply: no listener, no detector, no child under the
        // point or no adapter position means no callback.
        if (null != helper.itemClickListener
                && null != helper.gestureDetector) {
            RecyclerView recyclerView = helper.recyclerView;
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            final View view = recyclerView.findChildViewUnder(x, y);
            if (null != view) {
                final int position = selectionHelper.recyclerView.getChildAdapterPosition(view);
                if (-1 != position) {
                    long id = selectionHelper.recyclerView.getChildItemId(view);
                    RecyclerSelectionHelper helper2 = selectionHelper;
                    helper2.itemClickListener.onItemClick(helper2.recyclerView, view, position, id);
                    // Returns true only when a click was delivered; every other path returns
                    // false.
                    return true;
                }
            }
        }
        return false;
    }

    ClickGestureListener(RecyclerSelectionHelper recyclerSelectionHelper) {
        super();
        this.selectionHelper = recyclerSelectionHelper;
    }
}
