/*
 * Holds parallel arrays of cursors and URIs and picks the cursor whose next row has the newest
 * date_added value. getLatestCursor() must run before getLatestUri(), because it stores the chosen
 * position that getLatestUri() uses to return the matching URI.
 */
package app.media;

import android.database.Cursor;
import android.net.Uri;

import com.minonia.android.util.Logger;

public final class LatestItemsContainer {
    private final Cursor[] cursors;
    private final Logger logger;
    private int latestIndex;
    private final Uri[] uris;

    public LatestItemsContainer(Logger logger, Cursor[] cursors, Uri[] uris) {
        this.logger = logger;
        this.cursors = cursors;
        this.uris = uris;
    }

    public int getTotalCount() {
        int count = 0;
        for (Cursor cursor : cursors) {
            if (cursor != null) {
                count += cursor.getCount();
            }
        }
        return count;
    }

    public Cursor getLatestCursor() {
        // Reset first so that an empty array or a failed search leaves getLatestUri() returning
        // null.
        latestIndex = -1;
        if (cursors.length == 0) {
            return null;
        }
        // A single cursor is returned without reading any row or checking date_added.
        if (1 == cursors.length) {
            latestIndex = 0;
            return cursors[0];
        }
        long[] timestamps = new long[cursors.length];
        int i2 = 0;
        for (Cursor cursor : cursors) {
            // Peeks at the next row and then steps back with moveToPrevious(), so the cursor
            // position ends where it started; null or exhausted cursors, and cursors without the
            // column, keep timestamp 0.
            if (!(cursor == null || !cursor.moveToNext())) {
                int index = cursor.getColumnIndex("date_added");
                if (-1 < index) {
                    timestamps[i2] = cursor.getLong(index);
                } else {
                    logger.d("LatestItemsContainer", "can't find DATE_ADDED column");
                }
                cursor.moveToPrevious();
            }
            i2++;
        }
        int maxIndex = -1;
        i2 = 0;
        long maxTimestamp = 0;
        // Strict greater-than means ties go to the earlier cursor and a zero timestamp never wins;
        // for example {0, 50, 50} picks index 1, while all zeros leave -1 and return null.
        for (long ts : timestamps) {
            if (ts > maxTimestamp) {
                maxTimestamp = ts;
                maxIndex = i2;
            }
            i2++;
        }
        latestIndex = maxIndex;
        if (maxIndex < 0) {
            return null;
        }
        logger.d("LatestItemsContainer", "latestIndex: %d", maxIndex);
        return cursors[maxIndex];
    }

    public Uri getLatestUri() {
        if (-1 < latestIndex) {
            return uris[latestIndex];
        } else {
            logger.w("LatestItemsContainer", "mLatestIndex: %d is not valid", latestIndex);
            return null;
        }
    }

    public Cursor[] getCursors() { return cursors; }
}
