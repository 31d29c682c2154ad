package ui.scroll;

import android.os.AsyncTask;

import app.feature.Placeholder;

import com.bridato.syncdrive.android.ui.gui.fragments.AllSectionFragment;
import com.minonia.android.util.Logger;

/**
 * Measures the rows of the scrubber's list off the UI thread after its item count changed: a row
 * starts at every item with span index 0 and is as tall as its tallest item (tile size or section
 * header height). The result replaces the scroller's section state; a scroller released meanwhile
 * gets nothing. The handler must be a FastScroller.
 */
public final class ClientSyncService extends AsyncTask<Void, Void, ColumnDescriptor.SectionState> {
    private static final String TAG = ClientSyncService.class.getSimpleName();

    private final Logger logger;
    /** The caller's token for this run; it holds no state. */
    final Placeholder token;
    private final PhoneStorageHandler handler;

    public ClientSyncService(Logger logger, Placeholder token, PhoneStorageHandler handler) {
        this.logger = logger;
        this.token = token;
        this.handler = handler;
    }

    @Override
    protected final ColumnDescriptor.SectionState doInBackground(Void... voids) {
        FastScroller scroller = (FastScroller) handler;
        if (scroller.fragment == null) {
            return null;
        }
        AllSectionFragment host = (AllSectionFragment) scroller.fragment;
        ColumnDescriptor.SectionState state = new ColumnDescriptor.SectionState();
        int count = host.getRecyclerViewItemCount();
        int top = 0;
        int rowStart = -1;
        int rowHeight = 0;
        for (int position = 0; position < count; position++) {
            if (isCancelled()) {
                return null;
            }
            if (rowStart < 0 || host.getSpanIndex(position) == 0) {
                if (rowStart >= 0) {
                    state.sections.add(new ColumnDescriptor.Row(rowStart, top, rowHeight));
                    top += rowHeight;
                }
                rowStart = position;
                rowHeight = 0;
            }
            rowHeight = Math.max(rowHeight, host.getItemSpanSize(position));
        }
        if (rowStart >= 0) {
            state.sections.add(new ColumnDescriptor.Row(rowStart, top, rowHeight));
            top += rowHeight;
        }
        state.totalHeight = top;
        state.itemCount = count;
        logger.d(TAG, "measured %d rows, %d px, for %d items", state.sections.size(), top, count);
        return state;
    }

    @Override
    protected final void onPostExecute(ColumnDescriptor.SectionState state) {
        FastScroller scroller = (FastScroller) handler;
        if (state != null && scroller.controller != null) {
            scroller.controller.sectionState = state;
        }
    }
}
