/*
 * The constructor splits itemCount ids into batches and queries the first batch at once;
 * moveToNext then hands out rows, closing each drained cursor and querying the next batch. The id
 * iterator is read lazily, one batch per query, so it must yield at least itemCount elements. step
 * counts the batches already queried and ties getNextCursor, moveToNext and hasMore together.
 */
package app.query4;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.config.CoreConfig;

import java.util.Iterator;

/**
 * Runs an "_id IN (...)" query in batches of at most 500 ids and walks the rows of all batches.
 */
public final class SelectInIterator {
    String[] selectionArgs;
    int argIndex;
    int batchPos;
    int batchStart;
    int batchEnd;
    Cursor cursor;
    int itemCount;
    StringBuilder placeholders;
    int step;
    Context context;
    protected Logger logger;
    Uri uri;
    String[] projection;
    Iterator<?> idIterator;
    int totalSteps;

    public SelectInIterator(Context paramContext, Logger paramILogger,
                            Uri paramUri, String[] paramArrayOfString, Iterator paramIterator, int paramInt) {
        itemCount = paramInt;
        placeholders = new StringBuilder(1000);
        step = 0;

        context = paramContext;
        logger = paramILogger;
        uri = paramUri;
        projection = paramArrayOfString;
        idIterator = paramIterator;

        int i = itemCount;
        // Rounds up: 1201 items gives 2 + 1 = 3 steps, covering 0–500, 500–1000 and 1000–1201.
        totalSteps = (i / 500 + (i % 500 > 0 ? 1 : 0));
        // With no ids, one query still runs with an empty argument array and empty parentheses.
        if (totalSteps == 0) {
            CoreConfig.SyncProductName localSyncProductName1 = CoreConfig.syncProductName;
            paramILogger.d("NabCoreServices", "SelectInIterator - No items in IN() list. Will perform one query anyway for other selection expression.");
            totalSteps = 1;
        }
        getNextCursor();
    }

    /**
     * Builds the placeholders and arguments for the batch at step, queries the content resolver
     * and advances step; past the last batch it only logs and leaves cursor as it is.
     */
    private void getNextCursor() {
        Logger localILogger = logger;
        CoreConfig.SyncProductName localSyncProductName = CoreConfig.syncProductName;
        localILogger.d("NabCoreServices", "SelectInIterator - getNextCursor: step = " + step + " / " + totalSteps);
        if (step < totalSteps) {
            StringBuilder localStringBuilder = placeholders;
            localStringBuilder.delete(0, localStringBuilder.length());
            batchStart = (step * 500);
            batchEnd = (batchStart + 500);
            // Clips the last batch: at step 2 of 1201 items, 1500 becomes 1201, giving 201
            // placeholders.
            if (batchEnd > itemCount) {
                batchEnd = itemCount;
            }
            batchPos = 0;
            selectionArgs = new String[batchEnd - batchStart];
            argIndex = 0;
            for (int i = batchStart; i < batchEnd; i++) {
                if (i > batchStart) {
                    placeholders.append(',');
                }
                placeholders.append('?');
                selectionArgs[(argIndex++)] = idIterator.next().toString();
            }

            StringBuilder sb1 = new StringBuilder();
            sb1.append("_id IN ");

            StringBuilder sb2 = new StringBuilder();
            sb2.append(" (").append(placeholders.toString()).append(")");

            sb1.append(sb2.toString());
            String whereClause = sb1.toString();

            // moveToNext treats a null result as an empty batch.
            this.cursor = context
                    .getContentResolver()
                    .query(uri, projection, whereClause, selectionArgs, null);
            ++step;
        } else {
            logger.d("NabCoreServices", "SelectInIterator - getNextCursor: iteration ends.");
        }
    }

    /**
     * Closes only the current cursor; a second call finds it null and does nothing.
     */
    public final void close() {
        Logger localILogger = logger;
        CoreConfig.SyncProductName localSyncProductName = CoreConfig.syncProductName;
        localILogger.d("NabCoreServices", "SelectInIterator - close.");
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    /**
     * Returns the shared cursor positioned on its next row, or null once the last batch is
     * drained. Read the row before calling again, since the same object moves on.
     */
    public final Cursor moveToNext() {
        while (step <= totalSteps) {
            Logger localILogger = logger;
            CoreConfig.SyncProductName localSyncProductName = CoreConfig.syncProductName;
            localILogger.v("NabCoreServices", "SelectInIterator - hasNext: step=" + step + ", totalSteps=" + totalSteps);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    logger.v("NabCoreServices", "SelectInIterator - hasNext: got one, return it.");
                    return cursor;
                }
                logger.v("NabCoreServices", "SelectInIterator - hasNext: cursor end reached.");
                cursor.close();
                cursor = null;
            } else {
                logger.d("NabCoreServices", "SelectInIterator - hasNext: current cursor is null.");
            }
            if (step == totalSteps) {
                break;
            }
            getNextCursor();
        }
        return null;
    }

    public final boolean hasMore() {
        boolean result;
        // False only when every batch has been queried and the current cursor is null, empty or on
        // its last row; before that it stays true even if the current cursor is finished.
        if ((step >= totalSteps) && ((cursor == null) || (cursor.isLast()) || (cursor.getCount() <= 0))) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

}
