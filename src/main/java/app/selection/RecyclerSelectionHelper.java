/*
 * Binds click, long-click, drag-selection and scroll handling to one RecyclerView at a time.
 * setRecyclerView builds a new GestureDetectorCompat around one shared ClickGestureListener, plus
 * a new DragSelectTouchListener that also feeds that detector and passes drag range changes to the
 * selection listener. A tag on the view points back to its helper, so binding a view already held
 * by another helper detaches that helper first. Listeners can be set before or after binding,
 * because ClickGestureListener and the range callback read these fields on each event.
 */
package app.selection;

import android.content.Context;
import android.view.GestureDetector;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

public final class RecyclerSelectionHelper {

    /**
     * Created once and shared by every detector this helper builds; it reads this helper's fields
     * on each gesture.
     */
    private final GestureDetector.OnGestureListener gestureListener = new ClickGestureListener(this);
    DragSelectTouchListener dragSelectListener;
    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;
    OnSelectionChangeListener selectionListener;
    /**
     * Null whenever no RecyclerView is bound, and ClickGestureListener treats null as unbound and
     * ignores the gesture.
     */
    GestureDetectorCompat gestureDetector;
    Logger logger;
    RecyclerView recyclerView;
    /** Scroll listener of the bound RecyclerView; it moves along when the RecyclerView changes. */
    RecyclerView.OnScrollListener scrollListener;
    /** Set for the next data load only: the checked items are kept when it completes. */
    boolean keepSelection;

    public final void setRecyclerView(RecyclerView recyclerViewArgument) {
        Object[] args = {this.recyclerView, recyclerViewArgument};
        Logger logger = this.logger;
        if (logger != null) {
            logger.d("d", "setRecyclerView - this.recyclerView:%s, recyclerView:%s", args);
        }
        // Binding the same view again does nothing, so its listeners are never added twice.
        if (this.recyclerView != recyclerViewArgument) {
            if (this.recyclerView != null) {
                RecyclerView recyclerViewField = this.recyclerView;
                recyclerViewField.setTag(R.id.recycler_view_click_helper, null);
                // Deactivating first stops any running auto-scroll before the touch listener is
                // detached.
                dragSelectListener.setIsActive2(false);
                this.recyclerView.removeOnItemTouchListener(dragSelectListener);
                if (scrollListener != null) {
                    this.recyclerView.removeOnScrollListener(scrollListener);
                }

                gestureDetector = null;
            }
            this.recyclerView = recyclerViewArgument;
            if (this.recyclerView != null) {
                // A RecyclerView is bound to one helper at a time; detach the previous one.
                Class<RecyclerSelectionHelper> clazz = RecyclerSelectionHelper.class;
                Object tag;
                RecyclerView recyclerView = this.recyclerView;
                tag = recyclerView.getTag(R.id.recycler_view_click_helper);
                Object obj = clazz.cast(tag);
                RecyclerSelectionHelper clickHelper = (RecyclerSelectionHelper) obj;

                if (clickHelper != null) {
                    if (clickHelper != this) {
                        // On the other helper, setRecyclerView(null) clears the tag and removes
                        // that helper's touch and scroll listeners from this view before the new
                        // ones are added.
                        clickHelper.setRecyclerView(null);
                    }
                }
                Context context = this.recyclerView.getContext();
                GestureDetector.OnGestureListener gestureListenerField = this.gestureListener;
                gestureDetector = new GestureDetectorCompat(context, gestureListenerField);

                // Each bind gets a new touch listener, so no drag state carries over from an
                // earlier RecyclerView.
                DragSelectTouchListener dragSelectTouchListener = new DragSelectTouchListener(
                        gestureDetector,
                        this.recyclerView.getResources(),
                        logger);
                dragSelectListener = dragSelectTouchListener;

                // Reads selectionListener at call time, so a listener set after binding still gets
                // updates; when none is set, ranges are dropped.
                DragSelectTouchListener.DragSelectionListener listener = new DragSelectTouchListener.DragSelectionListener() {

                    @Override
                    public void onRangeSelected(int start, int end, boolean inclusive) {

                        if (null != selectionListener) {
                            selectionListener.onRangeSelectionChanged(start, end, inclusive);
                        }
                    }
                };

                dragSelectListener.listener = listener;
                recyclerViewArgument.addOnItemTouchListener(dragSelectTouchListener);
                if (scrollListener != null) {
                    recyclerViewArgument.addOnScrollListener(scrollListener);
                }

                this.recyclerView.setTag(R.id.recycler_view_click_helper, this);
            }
        }
    }

    public final OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public final void setLogger(Logger logger) {
        this.logger = logger;
    }

    public final void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public final void setItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public final void setSelectionListener(OnSelectionChangeListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Replaces the scroll listener of the bound RecyclerView; null only removes the current one.
     * A RecyclerView set later gets the listener too.
     */
    public final void setScrollListener(RecyclerView.OnScrollListener listener) {
        // Removal happens only while bound, since an unbound helper has no listener attached.
        if (this.recyclerView != null && this.scrollListener != null) {
            this.recyclerView.removeOnScrollListener(this.scrollListener);
        }
        this.scrollListener = listener;
        if (this.recyclerView != null && listener != null) {
            this.recyclerView.addOnScrollListener(listener);
        }
    }

    /**
     * With true, the checked items are kept across the next data refresh instead of being
     * dropped; the flag holds for that one load (see consumeKeepSelection).
     */
    public final void setKeepSelection(boolean keepSelection) {
        this.keepSelection = keepSelection;
    }

    /** Gives the keep-selection flag and clears it, so it applies to one load only. */
    public final boolean consumeKeepSelection() {
        boolean keep = this.keepSelection;
        this.keepSelection = false;
        return keep;
    }

    /**
     * Needs a bound RecyclerView, because dragSelectListener is created only in setRecyclerView.
     */
    public final void startDragSelection(int index) {
        dragSelectListener.startDragSelection(index);
    }

    /**
     * Static so that ClickGestureListener can log through the helper's current logger; nothing is
     * logged when no logger is set.
     */
    static void log(RecyclerSelectionHelper selectionHelper, String msg, Object[] args) {
        Logger logger = selectionHelper.logger;
        if (logger != null) {
            logger.d("d", msg, args);
        }
    }


    public interface OnItemClickListener {

        void onItemClick(RecyclerView recyclerView, View view, int position, long id);
    }

    public interface OnItemLongClickListener {

        void onItemLongClick(RecyclerView recyclerView, View view, int position, long pos);
    }

    public interface OnSelectionChangeListener {

        /**
         * start and end are inclusive positions, and select tells whether the range became
         * selected or unselected.
         */
        void onRangeSelectionChanged(int start, int end, boolean select);
    }
}
