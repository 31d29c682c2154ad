/*
 * Resolves a file URI to an open MediaStore cursor over the row whose DATA column equals the URI
 * path. An exact query runs first; if it finds nothing, every row of the chosen collection is
 * scanned for a path that matches ignoring letter case, and the query is repeated with the stored
 * spelling. Any other scheme, a missing base URI or no match yields null, and a returned cursor
 * belongs to the caller, who must close it.
 */
package app.description.factory2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import media.query.MediaItemQuery;

public final class LocalUriCursorFactory {
    private static final String LOG_TAG = "gui.description.local.LocalDetailDescriptionFactory";

    private final MediaItemQuery closer;

    private final Logger logger;

    private final StorageHandler storage;

    public LocalUriCursorFactory(final MediaItemQuery closer,
                                 final Logger logger,
                                 final StorageHandler storage) {
        this.closer = closer;
        this.logger = logger;
        this.storage = storage;
    }

    public final Cursor openCursor(final Uri streamUri,
                                   final Context context,
                                   final String[] projection,
                                   final boolean isVideo) {
        this.logger.d(LOG_TAG, "prepareUriAsContent start, dataType: %s| useExt: %b", "image", isVideo + " streamUri.getScheme():" + streamUri.getScheme() + "|");
        Cursor cursor = null;
        if ("file".equals(streamUri.getScheme())) {
            // try the exact path first
            final Uri base = isVideo ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI :
                    this.storage.getContentUri(MediaStore.Images.Media.class);

            // base is the fixed external images URI when the flag is set, otherwise whatever the
            // storage handler returns for the images class; only that second source can be null.
            if (base == null) {
                this.logger
                        .e(LOG_TAG,
                                "return null cursor! because search type null");
                return null;
            }

            // A one-element array so the scan below can swap in the stored spelling and the retry
            // reuses the same selection.
            String[] where = new String[]{streamUri.getPath()};
            String myWhereString = MediaStore.Images.Media.DATA + "=?";
            cursor = context.getContentResolver().query(base, projection, myWhereString, where, null);
            if (cursor != null && cursor.getCount() > 0) {
                // OK found it
                return cursor;
            }

            // The stored path may differ from the requested one only in letter case:
            // look for a case-insensitive match and retry with the stored spelling.
            try {
                // The empty or null first cursor is released before the full scan replaces it.
                this.closer.closeCursor(cursor);
                // No selection, so every row of the collection is read; the loop reads DATA from
                // each row, so the projection must contain that column or be null, otherwise
                // getColumnIndex returns -1.
                cursor = context.getContentResolver().query(base, projection, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    for (; !cursor.isAfterLast(); cursor.moveToNext()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        String _data = cursor.getString(index);
                        // Example: requested /sdcard/DCIM/A.JPG against stored /sdcard/DCIM/a.jpg
                        // matches here; the first matching row wins.
                        if (where[0].equalsIgnoreCase(_data)) {
                            // use the stored spelling for the next query
                            this.logger.v(LOG_TAG, "where[0]=%s", where[0]);
                            this.logger.v(LOG_TAG, "_data=%s", _data);
                            this.logger.v(LOG_TAG, "filename case difference - autorepair done");
                            where[0] = _data;
                            break;
                        }
                    }
                }
            } finally {
                // Closes the scan cursor whether a match was found or not, and also when the loop
                // throws.
                this.closer.closeCursor(cursor);
            }
            // Runs even without a match, then repeating the exact query with the unchanged path.
            cursor = context.getContentResolver().query(base, projection, myWhereString, where, null);
            if (cursor != null && cursor.getCount() > 0) {
                return cursor;
            }
            this.closer.closeCursor(cursor);
        }
        // Reached for schemes other than file and when both exact queries return no rows.
        this.logger.e(LOG_TAG, "return null cursor! because file not found: %s",
                streamUri.getPath());
        return null;
    }
}
