package ui.scroll;

import com.bridato.syncdrive.android.ui.gui.fragments.AllSectionFragment;
import com.bridato.syncdrive.android.ui.gui.widget.AllSectionLayoutManager;
import com.minonia.android.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the scrubber's list to the place a drag points at. In the sectioned grid, once
 * ClientSyncService has measured the rows of the list (sectionState) for its current item count, the
 * drag progress is mapped onto the list's height in pixels, so the list follows the finger smoothly
 * across rows of different heights (section headers and tiles). Otherwise the list is moved to the
 * item the scroller computed from the item count.
 */
public final class ColumnDescriptor {
    private static final String TAG = ColumnDescriptor.class.getSimpleName();

    private FastScroller scroller;
    private final Logger logger;
    SectionState sectionState = new SectionState();

    public ColumnDescriptor(FastScroller scroller, Logger logger) {
        this.scroller = scroller;
        this.logger = logger;
    }

    /**
     * @param progress where the scrubber is on its track, 0 (top) to 1 (bottom)
     * @param position the adapter position at that progress, counted in items
     */
    public final void update(float progress, int position) {
        if (scroller == null || scroller.scrollHost == null) {
            return;
        }
        AllSectionFragment host = (AllSectionFragment) scroller.scrollHost;
        SectionState state = sectionState;
        boolean sectioned = host.getRecyclerViewLayoutManager() instanceof AllSectionLayoutManager;
        if (sectioned && state != null && !state.sections.isEmpty()
                && state.itemCount == host.getRecyclerViewItemCount()) {
            int scrollable = state.totalHeight + host.getRecyclerViewPaddingTop()
                    + host.getRecyclerViewPaddingBottom() - host.getRecyclerViewHeight();
            int target = (int) (progress * Math.max(0, scrollable));
            Row row = state.rowAt(target);
            logger.d(TAG, "update(%f): row of position %d, offset %d", progress, row.position, target - row.top);
            host.scrollToPositionWithOffset(row.position, row.top - target);
        } else if (sectioned) {
            host.scrollToPositionWithOffset(position, 0);
        } else {
            host.scrollToRecyclerViewPosition(position);
        }
    }

    /**
     * Forgets the scroller; later updates do nothing.
     */
    public final void reset() {
        scroller = null;
    }

    /** One row of the list: the adapter position of its first item, its top and its height in pixels. */
    static final class Row {
        final int position;
        final int top;
        final int height;

        Row(int position, int top, int height) {
            this.position = position;
            this.top = top;
            this.height = height;
        }
    }

    /** The measured rows of the list, top to bottom, for the item count they were measured at. */
    static final class SectionState {
        final List<Row> sections = new ArrayList<>();
        int totalHeight;
        int itemCount;

        /** The row that holds the given pixel offset from the top of the list (the last row past the end). */
        final Row rowAt(int offset) {
            int low = 0;
            int high = sections.size() - 1;
            while (low < high) {
                int mid = (low + high + 1) >>> 1;
                if (sections.get(mid).top <= offset) {
                    low = mid;
                } else {
                    high = mid - 1;
                }
            }
            return sections.get(low);
        }
    }
}
