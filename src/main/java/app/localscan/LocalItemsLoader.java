/*
 * Loads local media and document items as FolderItem lists. prepareLocalItems queries through the
 * asset query repository and walks the cursor, mapping each row to an item and setting its data
 * class type. It keeps only items with a uri, accepted by every filter and with an unseen name,
 * then closes the cursor through the media query helper. getLocalDocs instead returns the search
 * result of a file browser built from the filters.
 */
package app.localscan;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.assetscanner.exception.AssetException;
import com.minonia.mobilecomponents.android.assetscanner.model.ListQueryDto;

import app.folderitems.FolderItem;

import app.media.query.MediaQueryHelper;

import app.localdescription.LocalFileBrowserFactory;

import assetquery.AssetQueryRepository;

import transfer2.TransferFilter;

import java.util.HashSet;
import java.util.List;

public final class LocalItemsLoader {

    private static final String TAG = "e";

    private final Logger utils;
    private final AssetQueryRepository queryHelper;
    private final MediaQueryHelper closer;
    private final LocalFileBrowserFactory localDocumentSource;
    private final Context context;

    public LocalItemsLoader(final Logger utils,
                            final AssetQueryRepository queryHelper,
                            final MediaQueryHelper closer,
                            final LocalFileBrowserFactory localDocumentSource,
                            final Context context) {
        this.utils = utils;
        this.queryHelper = queryHelper;
        this.closer = closer;
        this.localDocumentSource = localDocumentSource;
        this.context = context;
    }

    /**
     * Returns the browser's list as is, after logging its size, and the filters are used only to
     * build the browser.
     */
    public final List<FolderItem> getLocalDocs(final List<TransferFilter> filters) {
        utils.d(TAG, "getLocalDocs start");

        final List<FolderItem> allDocs =
                localDocumentSource.create(filters).search2();

        utils.v(TAG, "all document files count=%d", allDocs.size());

        return allDocs;
    }

    public final List<FolderItem> prepareLocalItems(final ListQueryDto query,
                                                    final List<TransferFilter> filters) {
        // Start time, passed only to the final log call.
        final long timestamp = System.currentTimeMillis();

        // This call supplies the list that accepted items are appended to and that is returned.
        final List<FolderItem> items = com.google.android.gms.cast.a_2.b(utils, TAG, "prepareLocalItems start",
                new Object[0]);

        utils.d(TAG, "loadDescriptionItemsFromCursor start");

        Cursor cursor = null;
        // A failing query is logged and leaves cursor null, so the loop is skipped and items comes
        // back without new rows.
        try {
            cursor = queryHelper.queryCursor(context, query);
        } catch (AssetException e) {
            utils.d(TAG, "e: %s", e.getMessage());
        }

        try {
            if (cursor != null && cursor.getCount() > 0) {
                utils.d(TAG, "loadDescriptionItemsFromCursor cursor size: %d",
                        cursor.getCount());
                // A fresh cursor sits before the first row, so this moves it onto row 0 before the
                // isAfterLast loop.
                cursor.moveToNext();

                // Names seen so far. The first row with a given name wins, so rows a.jpg, b.jpg,
                // a.jpg yield two items even if their uris differ.
                final HashSet<String> itemNames = new HashSet<>();

                while (!cursor.isAfterLast()) {
                    final FolderItem item = queryHelper.mapCursor(cursor, query);
                    if (item != null) {
                        applyMediaType(query, item);
                        if (item.getUri() != null) {
                            boolean shouldSkip = false;
                            // Every filter must accept the item, and an empty filter list accepts
                            // all.
                            for (TransferFilter filter: filters) {
                                if (!filter.accepts(item)) {
                                    shouldSkip = true;
                                    break;
                                }
                            }

                            if (!shouldSkip && !itemNames.contains(item.getName())) {
                                utils.d(TAG, "  -- item: %s", item.getName());
                                items.add(item);
                                itemNames.add(item.getName());
                            }
                        }
                    }
                    // Advances for every row, skipped or not; without it the loop would never
                    // reach the end.
                    cursor.moveToNext();
                }
                utils.d(TAG, "loadDescriptionItemsFromCursor cursor loop end");
            }
        } catch (final SQLiteException e) {
            utils.e(TAG, "loadDescriptionItemsFromCursor SQLiteException:", e);
        } finally {
            utils.d(TAG, "loadDescriptionItemsFromCursor close cursor");
            // Runs on every path, including with a null cursor when the query failed.
            closer.closeCursor(cursor);
        }
        utils.d(TAG, "loadDescriptionItemsFromCursor end, size: %d", items.size());

        utils.d(TAG, "prepareLocalItems end, list size: %d, t: %dms", items.size(),
                com.google.android.gms.internal.cast.a_2.a(timestamp));

        return items;
    }

    // Sets the item's data class type flag from the queried item type
    final void applyMediaType(final ListQueryDto query, final FolderItem item) {
        // Only these exact type strings match, and anything else, such as PICTURE_ITEM, gets 4.
        // For example, a SONG query stamps 16 on each item.
        if (query.getTypeOfItem().equals("PICTURE")) {
            item.setDataClassType(32L);
        } else if (query.getTypeOfItem().equals("MOVIE")) {
            item.setDataClassType(64L);
        } else if (query.getTypeOfItem().equals("SONG")) {
            item.setDataClassType(16L);
        } else {
            item.setDataClassType(4L);
        }
    }
}
