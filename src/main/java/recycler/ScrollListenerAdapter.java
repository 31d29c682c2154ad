/*
 * Bridges RecyclerView scroll callbacks to an AbsListView.OnScrollListener. onScrolled derives the
 * first visible position, visible item count and adapter item count from a LinearLayoutManager or
 * MosaicLayoutManager, and forwards them only when one differs from the last report;
 * onScrollStateChanged translates each state constant. The view argument passed on is always null,
 * and a null listener turns both callbacks into no-ops.
 */
package recycler;

import android.widget.AbsListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.ui.gui.widget.mosaic.MosaicLayoutManager;

public final class ScrollListenerAdapter extends RecyclerView.OnScrollListener {
    private final AbsListView.OnScrollListener listener;
    /**
     * The initial -1 values make the first onScrolled report, since visibleOffset is never
     * negative and so always differs from -1.
     */
    private int lastFirstVisible = -1, lastVisibleOffset = -1, lastItemCount = -1;

    public ScrollListenerAdapter(AbsListView.OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if(listener == null)
            return;

        // Other layout managers keep these zeros, so they report (0, 0, 0) once and then stay
        // silent.
        int firstVisible = 0, visibleOffset = 0, itemCount = 0;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            final LinearLayoutManager llm = (LinearLayoutManager) manager;
            firstVisible = llm.findFirstVisibleItemPosition();
            // This is the count of visible items: positions 3 to 7 give 5, no visible items give 0.
            visibleOffset = firstVisible < 0 ? 0 : Math.abs(firstVisible - llm.findLastVisibleItemPosition()) + 1;
            // Requires an adapter to be attached, since getAdapter() is dereferenced directly.
            itemCount = recyclerView.getAdapter().getItemCount();
        } else if (manager instanceof MosaicLayoutManager) {
            final MosaicLayoutManager zlm = (MosaicLayoutManager) manager;
            firstVisible = zlm.getFirstPosition();
            visibleOffset = firstVisible < 0 ? 0 : Math.abs(firstVisible - zlm.getLastPosition()) + 1;
            itemCount = recyclerView.getAdapter().getItemCount();
        }

        if(firstVisible != lastFirstVisible || visibleOffset != lastVisibleOffset || itemCount != lastItemCount){
            listener.onScroll(null, firstVisible, visibleOffset, itemCount);
            lastFirstVisible = firstVisible;
            lastVisibleOffset = visibleOffset;
            lastItemCount = itemCount;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        if(listener == null)
            return;

        switch (state) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                state = AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                state = AbsListView.OnScrollListener.SCROLL_STATE_FLING;
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                state = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
                break;
            default:
                // States outside the three known ones are forwarded as Integer.MIN_VALUE rather
                // than dropped.
                state = Integer.MIN_VALUE;
        }

        listener.onScrollStateChanged(null, state);
    }
}
