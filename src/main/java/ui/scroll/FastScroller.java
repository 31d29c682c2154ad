/*
 * Links a RecyclerView to a draggable scrubber owned by the fragment. List scrolls reach
 * onScrolled, which places the scrubber at the same fraction of its track. Scrubber drags reach
 * onTouch, which turns the finger position into a progress fraction and item position for the
 * controller and refreshes the sticky header. The updating flag stops onScrolled from moving the
 * scrubber while a drag step runs. A 3-second hide timer starts on finger up, is cancelled on
 * finger down, and calls refresh, which hides the scrubber, when it runs out. release() drops
 * references, and updatePosition, refresh and pause tolerate that state.
 */
package ui.scroll;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feature.HandlerFactory;
import app.feature.Placeholder;
import scroll.ScrollHost;
import app.stickyheader.StickyScrollListener;

import com.bridato.syncdrive.android.ui.gui.fragments.AllSectionFragment;
import com.bridato.syncdrive.android.ui.gui.widget.AllSectionLayoutManager;
import com.minonia.android.util.Logger;

public final class FastScroller extends RecyclerView.OnScrollListener
        implements View.OnTouchListener, HideListener, PhoneStorageHandler {
    public static final String TAG = FastScroller.class.getSimpleName();

    /**
     * Both this host and the fragment are cast to AllSectionFragment. The host supplies item count
     * and list height for drags, and the fragment owns the scrubber view.
     */
    ScrollHost scrollHost;
    NetworkRequestHelper fragment;
    StickyScrollListener listener;
    protected ColumnDescriptor controller;
    protected ScrollHideTimer hideTimer;

    private Logger logger;
    /**
     * Set at ACTION_DOWN to the scrubber's Y minus the finger's raw Y. Adding it to each move
     * keeps the scrubber from jumping so its top sits under the finger.
     */
    private float touchOffset;
    /**
     * When true, moves are consumed without moving the scrubber.
     */
    private boolean suspended;
    /**
     * True only during a drag step, so scroll events delivered in that step do not move the
     * scrubber back.
     */
    private boolean updating;
    Handler handler;

    public FastScroller(ScrollHost scrollHost, NetworkRequestHelper fragment,
                        StickyScrollListener listener, Logger logger, HandlerFactory handlerFactory) {
        this.scrollHost = scrollHost;
        this.fragment = fragment;
        ((AllSectionFragment) this.fragment).hideScrollingScrubber();
        // The timer calls refresh on this scroller when its countdown finishes.
        hideTimer = new ScrollHideTimer(logger, this);
        this.listener = listener;
        this.logger = logger;
        controller = new ColumnDescriptor(this, logger);
        // The no-argument Handler binds to the constructing thread's Looper, so the delayed
        // HideRunnable posts run on that thread.
        this.handler = new Handler();
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int scrollYDelta) {
        // Ignores events with no vertical movement and events that arrive during a drag step.
        if (!updating && scrollYDelta != 0) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if ((layoutManager instanceof AllSectionLayoutManager
                    || layoutManager instanceof LinearLayoutManager)
                    && ((AllSectionFragment) fragment).isScrollingScrubberVisible()) {
                int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                int verticalScrollExtent = Math.abs(recyclerView.computeVerticalScrollExtent());
                // Example: offset 500, range 2500 and extent 1000 give 500/1500 ≈ 0.333. With a
                // list height of 1200 and a scrubber height of 200, the track is 1000 and the
                // scrubber Y is about 333, clamped to 0..track.
                float scrollFraction = (float) verticalScrollOffset
                        / (Math.abs(recyclerView.computeVerticalScrollRange()) - verticalScrollExtent);
                int scrubberHeight = ((AllSectionFragment) fragment).getScrubberHeight();
                int rvHeight = recyclerView.getHeight();
                // Track length the scrubber can travel along
                float track = rvHeight - scrubberHeight;
                ((AllSectionFragment) fragment).setScrubberY(Math.min(Math.max(0F, scrollFraction * track), track));
            }
        }
    }

    /**
     * Moves the scrubber to the list's current scroll position, as onScrolled does after a
     * scroll, for callers that have no scroll event (a configuration change, a hidden scrubber
     * during a swipe selection). Does nothing after release or without a list.
     */
    public final void updatePosition() {
        if (fragment == null) {
            return;
        }
        RecyclerView recyclerView = ((AllSectionFragment) fragment).recyclerView;
        if (recyclerView == null) {
            return;
        }
        int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
        int verticalScrollExtent = Math.abs(recyclerView.computeVerticalScrollExtent());
        int scrollableRange = Math.abs(recyclerView.computeVerticalScrollRange()) - verticalScrollExtent;
        // A list that fits on screen has a scrollable range of zero or less and maps to the top of
        // the track.
        float scrollFraction = scrollableRange > 0 ? (float) verticalScrollOffset / scrollableRange : 0F;
        int scrubberHeight = ((AllSectionFragment) fragment).getScrubberHeight();
        float track = recyclerView.getHeight() - scrubberHeight;
        ((AllSectionFragment) fragment).setScrubberY(Math.min(Math.max(0F, scrollFraction * track), track));
    }

    public final void cancelHideTimer() {
        // The flag is cleared by hand because CountDownTimer.cancel does not call onFinish, the
        // timer's own place for clearing it.
        if (hideTimer.isRunning()) {
            hideTimer.cancel();
            hideTimer.setRunning(false);
        }
    }

    /**
     * Clears the controller's section list and detaches its section state before the references
     * are dropped.
     */
    public final void release() {
        if (controller != null) {
            controller.reset();
            controller.sectionState.sections.clear();
            controller.sectionState = null;
        }
        fragment = null;
        hideTimer = null;
        listener = null;
        controller = null;
        handler = null;
    }

    public final void refresh() {
        if (fragment != null) {
            ((AllSectionFragment) fragment).hideScrollingScrubber();
        }
    }

    public final void pause() {
        if (fragment != null) {
            ((AllSectionFragment) fragment).showScrollingScrubber();
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        logger.d(TAG, "onTouch: action:%d", event.getAction());
        // Matching getAction() means extra-finger pointer actions fall to default and are reported
        // unhandled.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                logger.d(TAG, "MotionEvent.ACTION_MOVE");
                if (!suspended) {
                    updating = true;
                    float scrollY = event.getRawY() + touchOffset;
                    // The scrubber's Y is clamped to 0 through the list height minus the scrubber
                    // height.
                    float scrubberMaxY = (float) ((AllSectionFragment) scrollHost).getRecyclerViewHeight() - v.getHeight();
                    if (0F > scrollY) {
                        scrollY = 0F;
                    } else if (scrollY > scrubberMaxY) {
                        scrollY = scrubberMaxY;
                    }
                    // A zero-duration animation moves the scrubber at once and keeps its current
                    // X.
                    v.animate().x(v.getX()).y(scrollY).setDuration(0L).start();
                    float progress;
                    if (scrollY >= scrubberMaxY) {
                        progress = 1F;
                    } else {
                        progress = scrollY / scrubberMaxY;
                    }
                    int size = ((AllSectionFragment) scrollHost).getRecyclerViewItemCount();
                    // Example: 50 items at progress 0.5 give position 25. Progress 1 gives 50,
                    // which is stepped back to 49.
                    int position = (int) (size * progress);
                    if (position == size) {
                        position = position - 1;
                    }
                    // With an empty list, position becomes -1, so the controller and header are
                    // skipped.
                    if (position > -1 && position < size) {
                        this.controller.update(progress, position);
                        StickyScrollListener listener = this.listener;
                        if (listener != null) {
                            listener.updateStickyHeader();
                            // Reaching item 0 posts a HideRunnable for 100 ms later, but only when
                            // a sticky-header listener is set.
                            if (position == 0) {
                                this.handler.postDelayed(new HideRunnable(this), 100L);
                            }
                        }
                    }
                    updating = false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                logger.d(TAG, "MotionEvent.ACTION_DOWN");
                this.touchOffset = (v.getY() - event.getRawY());
                cancelHideTimer();
                break;
            case MotionEvent.ACTION_CANCEL:
            // A cancel is treated like a lift: the hide timer starts and a HideRunnable is posted.
            case MotionEvent.ACTION_UP:
                logger.d(TAG, "MotionEvent.ACTION_UP");
                startHideTimer();
                this.handler.postDelayed(new HideRunnable(this), 100L);
                break;
            default:
                return false;
        }

        return true;
    }

    public final void runTask(Placeholder placeholder) {
        (new ClientSyncService(logger, placeholder, this)).execute(new Void[0]);
    }

    public final void startHideTimer() {
        // A call while the timer is running does not restart the 3-second window, and nothing
        // starts while the scrubber is hidden.
        if (!hideTimer.isRunning() && ((AllSectionFragment) fragment).isScrollingScrubberVisible()) {
            hideTimer.start();
            hideTimer.setRunning(true);
        }
    }

    /**
     * Returns the adapter item count, not a pixel range.
     */
    public final int getScrollRange() {
        return ((AllSectionFragment) scrollHost).getRecyclerViewItemCount();
    }

    public final boolean isSuspended() {
        return suspended;
    }

    public final void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }
}
