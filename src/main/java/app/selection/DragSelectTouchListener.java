/*
 * Lets the user extend a selection by dragging a finger across a RecyclerView once
 * startDragSelection has marked the first item, and scrolls the list while the finger is near its
 * top or bottom edge. onInterceptTouchEvent feeds every event to the gesture detector; once a drag
 * is active it claims the gesture, so later events reach onTouchEvent. Each move is mapped to the
 * adapter position under the finger, and only the positions that entered or left the range are
 * reported to the DragSelectionListener. Auto-scroll is a runnable reposted each animation frame,
 * and reset2 returns all drag and scroll state to idle.
 */
package app.selection;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.OverScroller;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.minonia.android.util.Logger;

public final class DragSelectTouchListener
implements RecyclerView.OnItemTouchListener {
  /**
   * Height in pixels of each edge zone that triggers auto-scroll.
   */
  private int scrollZoneSize;
  boolean active;
    GestureDetectorCompat gestureDetector;
    final Logger logger;
    DragSelectionListener listener;
    /**
     * Last touch point inside or beyond an edge zone, which the scroll runnable selects from;
     * Float.MIN_VALUE in both means there is none.
     */
    float lastX;
    float lastY;
    /**
     * Range last reported to the listener, or -1 when there is none; updateSelectedRange compares
     * the new range against it.
     */
    int previousStart;
    int previousEnd;

  RecyclerView recyclerView;
   boolean scrollingDown;
    boolean scrollingUp;
    OverScroller scroller;
    /**
     * The OverScroller serves only as a frame timer. Each frame scrolls by scrollSpeed rather than
     * by the scroller's offset, and the runnable reposts itself until the scroller finishes or is
     * aborted.
     */
    final Runnable scrollRunnable = new Runnable() {

        @Override
        public void run() {
            DragSelectTouchListener selectTouch = DragSelectTouchListener.this;
            OverScroller scrollerLocal = selectTouch.scroller;
            if (scrollerLocal != null) {
               if(scrollerLocal.computeScrollOffset()) {
                   int ss = selectTouch.scrollSpeed;
                   // Clamps the step to 64 pixels per frame in either direction, which is the
                   // largest speed onTouchEvent sets.
                   ss = ss > 0 ? Math.min(ss, 64) : Math.max(ss, -64);
                   selectTouch.recyclerView.scrollBy(0, ss);

                   if (Float.MIN_VALUE != selectTouch.lastX && Float.MIN_VALUE != selectTouch.lastY) {
                       // Checks the item under the stored finger point again, because scrolling
                       // moves new items under a finger that is not moving.
                       selectTouch.updateSelectedRange(selectTouch.recyclerView, selectTouch.lastX, selectTouch.lastY);
                   }
                   ViewCompat.postOnAnimation(selectTouch.recyclerView, selectTouch.scrollRunnable);
               }
            }
        }
    };
    /**
     * Pixels per frame for auto-scroll, negative upwards, within -64..64.
     */
    int scrollSpeed;
    int startPosition;
    int endPosition;
    /**
     * Zone edges in RecyclerView pixels, recomputed on each intercepted event from the current
     * height.
     */
    int topBoundary;
    int bottomBoundaryStart;
    int bottomBoundary;


    public DragSelectTouchListener(
            GestureDetectorCompat gestureDetector,
            Resources resources,
            Logger logger) {
        super();
        this.gestureDetector = gestureDetector;
        // The int cast applies to the whole product. For example, density 2.0 gives 112 pixels and
        // 3.0 gives 168.
        this.scrollZoneSize = (int) (resources.getDisplayMetrics().density * 56);
        this.logger = logger;
        this.reset2();
    }

    private void log(String msg, Object ... argArray) {
        if (logger != null) {
            logger.d("RecyclerViewTouchListener", msg, argArray);
        }
    }

    private void reset2() {
        this.log("reset()");
        this.setIsActive2(false);
        this.startPosition = -1;
        this.endPosition = -1;
        this.previousStart = -1;
        this.previousEnd = -1;
        this.scrollingUp = false;
        this.scrollingDown = false;
        this.lastY = Float.MIN_VALUE;
        this.lastX = Float.MIN_VALUE;
        this.stopAutoScroll2();
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        if (!this.active) {
            return;
        }
        // Masked action codes: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL, 5 POINTER_DOWN, 6 POINTER_UP.
        switch (motionEvent.getActionMasked()) {
            default: {
                return;
            }
            // A cancel, a second finger lifting or the last finger lifting ends the drag and any
            // auto-scroll.
            case 3:
            case 6: 
            case 1: {
                this.reset2();
                return;
            }
            case 2: 

            // While auto-scroll runs, the scroll runnable updates the range instead.
            if (!this.scrollingUp && !this.scrollingDown) {
                this.updateSelectedRange(recyclerView, motionEvent.getX(), motionEvent.getY());
            }

            int touchY = (int) motionEvent.getY();

            // Scroll speed grows towards the edge of the top and bottom scroll zones.
            if (touchY >= 0  && touchY <= topBoundary) {
                lastX = motionEvent.getX();
                lastY = motionEvent.getY();
                // For example, topBoundary 112 and touchY 28 give (112-28)/112*64*-1 = -48, touchY
                // 0 gives -64 and touchY 112 gives 0.
                scrollSpeed = (int)((( ((float) (topBoundary-0)  - (touchY - 0))
                        / (topBoundary - 0)
                        ) ) * 64.0f * -1.0F);

                if(!scrollingUp) {
                    scrollingUp = true;
                    this.startAutoScroll();
                }
            } else if (touchY < 0) {
                lastX = motionEvent.getX();
                lastY = motionEvent.getY();
                scrollSpeed = -64;

                if(!scrollingUp) {
                    scrollingUp = true;
                    this.startAutoScroll();
                }

            } else if (touchY >= bottomBoundaryStart && touchY <= bottomBoundary) {
                lastX = motionEvent.getX();
                lastY = motionEvent.getY();
                // For example, height 1000 and a zone of 112 give bottomBoundaryStart 888, and
                // touchY 944 gives 56/112*64 = 32.
                scrollSpeed =  (int) (((touchY - bottomBoundaryStart) / (bottomBoundary - (float) bottomBoundaryStart)) * 64);

                if(!scrollingDown) {
                    scrollingDown = true;
                    this.startAutoScroll();
                }

            } else if (touchY > bottomBoundary) {
                lastX = motionEvent.getX();
                lastY = motionEvent.getY();
                scrollSpeed = 64;

                if(!scrollingUp) {
                    scrollingUp = true;
                    this.startAutoScroll();
                }
            } else {
                scrollingDown = false;
                scrollingUp = false;
                lastX = Float.MIN_VALUE;
                lastY = Float.MIN_VALUE;

                this.stopAutoScroll2();
            }
            return;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        this.log("onInterceptTouchEvent");

        // Runs before the active check, so ClickGestureListener sees taps and long presses whether
        // or not a drag is in progress.
        if (null != this.gestureDetector) {
            this.log("gestureDetector.onTouchEvent(motionEvent)");
            this.gestureDetector.onTouchEvent(motionEvent);
        }

        if (null == recyclerView) {
            this.log("null == recyclerView");
            return false;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // When inactive, or when the adapter has no items, the gesture is left to the RecyclerView
        // and no state changes.
        if (!this.active || null != adapter && 0 == adapter.getItemCount()) {
            this.log("!isActive || (null != adapter && 0 == adapter.getItemCount()) = true");
            return false;
        }
        int action = motionEvent.getActionMasked();

        this.log("action:%d", new Object[]{action});
        // A new down, up or second-finger down during a drag starts from idle. reset2 also clears
        // active, so another drag needs another startDragSelection call.
        if (action == 0 || action == 1 || action == 5) {
            this.reset2();
        }
        this.recyclerView = recyclerView;
        int height = recyclerView.getHeight();
        this.topBoundary = this.scrollZoneSize;
        this.bottomBoundaryStart = height - this.scrollZoneSize;
        this.bottomBoundary = height;
        // getAction is not masked, so only a plain ACTION_DOWN returns false. Any other action
        // during a drag makes the RecyclerView send the rest of the gesture to onTouchEvent.
        return motionEvent.getAction() != 0;
    }

    public void setIsActive2(boolean isActive) {
        this.log("setIsActive() isActive:%b", new Object[]{isActive});
        this.active = isActive;
        if (!isActive) {
            this.stopAutoScroll2();
        }
    }

    void startAutoScroll() {
        if (null == this.recyclerView) {
            return;
        }
        Context context = this.recyclerView.getContext();
        if (null == this.scroller) {
            // Created lazily, because the Context comes from the bound RecyclerView.
            this.scroller = new OverScroller(context, new AccelerateInterpolator(2.0f));
        }
        // A scroller that is still running means the runnable is already posted. Removing
        // callbacks before posting keeps a single runnable in the queue.
        if (this.scroller.isFinished()) {
            this.recyclerView.removeCallbacks(this.scrollRunnable);
            OverScroller overScroller = this.scroller;
            int currentY = overScroller.getCurrY();
            // Scrolls 5000 pixels over 100000 ms. Only its unfinished state is used, as a
            // long-lived timer.
            overScroller.startScroll(0, currentY, 0, 5000, 100000);
            ViewCompat.postOnAnimation(this.recyclerView, this.scrollRunnable);
        }
    }

    /**
     * Sets position as both ends and as the last reported range, so the first move reports only
     * the newly covered positions and not the start item.
     */
    public void startDragSelection(int position) {
        this.log("startDragSelection - position:%d", new Object[]{position});
        this.setIsActive2(true);
        this.startPosition = position;
        this.endPosition = position;
        this.previousStart = position;
        this.previousEnd = position;
    }

    void stopAutoScroll2() {
        this.log("stopAutoScroll()");
        OverScroller overScroller = this.scroller;
        if (null != overScroller && !overScroller.isFinished()) {
            this.log("(null != scroller && !scroller.isFinished()) = true");
            this.recyclerView.removeCallbacks(this.scrollRunnable);
            this.scroller.abortAnimation();
        }
    }

    /**
     * Acts only when the finger reaches a new adapter position. endPosition is updated before the
     * listener check, so it follows the finger even when there is no listener.
     */
    void updateSelectedRange(RecyclerView recyclerView, float x, float y) {
        View view = recyclerView.findChildViewUnder(x, y);
        if (null != view) {
            int position = recyclerView.getChildAdapterPosition(view);
            if (-1 != position && this.endPosition != position) {
                int newEnd;
                int newStart;
                this.endPosition = position;
                if (null == this.listener) {
                    return;
                }
                if (-1 == this.startPosition) {
                    return;
                }
                if (-1 == this.endPosition) {
                    return;
                }
                // For example, starting at 5 with range 5..5, a finger on 8 gives min 5 and max 8
                // and reports (6, 8, true). Moving back to 6 reports (7, 8, false), and moving up
                // to 3 reports (3, 4, true) and (6, 6, false).
                int min = Math.min(this.startPosition, this.endPosition);
                int max = Math.max(this.startPosition, this.endPosition);

                if (-1 == this.previousStart || -1 == this.previousEnd) {
                    if (max - min == 1) {
                        this.listener.onRangeSelected(min, min, true);
                        newStart = min;
                        newEnd = max;
                    } else {
                        this.listener.onRangeSelected(min, max, true);
                        newStart = min;
                        newEnd = max;
                    }
                } else {
                    // Report only the positions that entered or left the range since the last update.
                    if (min > this.previousStart) {
                        this.listener.onRangeSelected(this.previousStart, min - 1, false);
                    } else if (min < this.previousStart) {
                        this.listener.onRangeSelected(min, this.previousStart - 1, true);
                    }
                    if (max > this.previousEnd) {
                        this.listener.onRangeSelected(this.previousEnd + 1, max, true);
                        newStart = min;
                        newEnd = max;
                    } else {
                        newStart = min;
                        newEnd = max;
                        if (max < this.previousEnd) {
                            this.listener.onRangeSelected(max + 1, this.previousEnd, false);
                            newEnd = max;
                            newStart = min;
                        }
                    }
                }
                // The stored range becomes the baseline for the next comparison.
                this.previousStart = newStart;
                this.previousEnd = newEnd;
            }
        }
    }

    /**
     * Receives inclusive position ranges and whether they became selected or unselected.
     */
    public interface DragSelectionListener {
        public void onRangeSelected(int start, int end, boolean selected);
    }

}
