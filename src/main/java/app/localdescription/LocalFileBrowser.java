/*
 * Searches the device's MediaStore file tables for files whose names end in one of the extensions
 * from StoragePathProvider, skipping hidden and system paths and anything under read-only storage
 * roots. search2 builds one QueryParams and runs it against the Files content URI of every storage
 * volume that MediaStoreHelper reports, feeding each row to a ResultCollector. The collector maps
 * rows to FolderItems with MediaCursorMapper and keeps only the ones that every TransferFilter
 * accepts. Column choices depend on scoped storage, meaning API 29 or later without legacy
 * external storage.
 */
package app.localdescription;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.appcompat.view.g_2;

import app.folderitems.FolderItem;
import app.localscan.MediaCursorMapper;
import app.media.query.MediaStoreHelper;

import assetquery.StoragePathProvider;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import transfer2.TransferFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@AutoFactory(allowSubclasses=true)
public final class LocalFileBrowser {
    /**
     * The columns requested from MediaStore are fixed once, at class load. The first one is
     * relative_path or _data, depending on the storage mode.
     */
    static final String[] projection;
    private final ContentResolver contentResolver;
    /**
     * The filters given at creation. An item is kept only when each filter accepts it, and an
     * empty list keeps every item.
     */
    private List<TransferFilter> itemFilters;
    /**
     * LIKE patterns for dot-prefixed path segments and for the /sys, /proc and /dev trees; each
     * one becomes a NOT LIKE argument in search2.
     */
    private static final String[] hiddenPathPatterns;
    private final Logger logger;
    private final StoragePathProvider storagePaths;
    private final StorageHandler storageHandler;
    private final MediaCursorMapper mediaItemMapper;
    private final MediaStoreHelper storageVolumeNames;

    /**
     * Collects accepted rows across all volumes; one instance lives for a single search2 call.
     */
    private final class ResultCollector {
        private ArrayList<FolderItem> items = new ArrayList<FolderItem>();

        /**
         * Maps the cursor's current row together with the content URI it was queried from, then
         * drops the item if isExcluded returns true.
         */
        public final void collect(final Cursor cursor, final Uri contentUri) {
            final FolderItem mapFile = mediaItemMapper.mapFile(cursor, contentUri);
            if (!isExcluded(LocalFileBrowser.this, mapFile)) {
                items.add(mapFile);
            }
        }

        /**
         * Returns the collecting list itself, not a copy; search2 casts it back to a List.
         */
        public final Object getResults() {
            return items;
        }
    }

    /**
     * A mutable holder for the four ContentResolver query arguments. search2 fills it in place,
     * and toString renders it for the debug log.
     */
    public static final class QueryParams {
        public String[] projection;
        public String selection;
        public String[] selectionArgs;
        public String orderBy;

        @Override
        public final String toString() {
            final StringBuilder sb = android.support.v4.media.b_2.a("projection=[");
            // Null or empty arrays and strings print as empty brackets or quotes, so the log line
            // keeps the same shape.
            if (this.projection != null && this.projection.length > 0) {
                for (int i = 0; i < this.projection.length; i++) {
                    if (i > 0) {
                        sb.append(", ");
                    }
                    sb.append(this.projection[i]);
                }
            }
            sb.append("] ");

            sb.append(", selection=\"");
            if (this.selection != null && !this.selection.isEmpty()) {
                sb.append(this.selection);
            }
            sb.append("\" ");

            sb.append(", selection_args=[");
            if (this.selectionArgs != null && this.selectionArgs.length > 0) {
                for (int i = 0; i < this.selectionArgs.length; i++) {
                    if (i > 0) {
                        sb.append(", ");
                    }
                    sb.append(this.selectionArgs[i]);
                }
            }
            sb.append("] ");

            sb.append("order_by=\"");
            if (this.orderBy != null && !this.orderBy.isEmpty()) {
                sb.append(this.orderBy);
            }
            sb.append("\"");

            return sb.toString();
        }
    }

    public LocalFileBrowser(@Provided Logger logger, @Provided StoragePathProvider storagePaths, @Provided ContentResolver contentResolver, @Provided StorageHandler storageHandler, @Provided MediaCursorMapper mediaItemMapper, @Provided MediaStoreHelper storageVolumeNames, List<TransferFilter> items) {
        this.logger = logger;
        this.storagePaths = storagePaths;
        this.storageHandler = storageHandler;
        this.mediaItemMapper = mediaItemMapper;
        this.contentResolver = contentResolver;
        this.itemFilters = items;
        this.storageVolumeNames = storageVolumeNames;
    }

    /**
     * Passes the fields straight to ContentResolver.query. The result may be null, which search2
     * checks before reading rows.
     */
    private final Cursor obtainCursor2(Uri baseUri, QueryParams queryParams) {
        logger.debug("LocalFileBrowser", "obtainCursor(%s, %s)", baseUri, queryParams);
        String[] strArr = queryParams.projection;
        String str = queryParams.selection;
        String[] strArr2 = queryParams.selectionArgs;
        return contentResolver.query(baseUri, strArr, str, strArr2, queryParams.orderBy);
    }

    /** Returns true when any of the filters rejects the item. */
    static boolean isExcluded(LocalFileBrowser localFileBrowser, FolderItem folderItem) {
        boolean z;
        // The first filter that does not accept stops the loop and gives true. An empty filter
        // list ends the loop at once and gives false, so nothing is excluded.
        Iterator it = localFileBrowser.itemFilters.iterator();
        while (true) {
            if (it.hasNext()) {
                if (((TransferFilter) it.next()).accepts(folderItem)) {
                    continue;
                }
                z = false;
            } else {
                z = true;
            }
            return !z;
        }
    }

    static {
        hiddenPathPatterns = new String[]{"%/.%", "/sys%", "/proc%", "/dev%"};
        pathColumn();
        String[] strArr = new String[8];
        strArr[0] = pathColumn();
        strArr[1] = "_display_name";
        strArr[2] = "title";
        strArr[3] = "mime_type";
        strArr[4] = "_size";
        strArr[5] = "date_modified";
        strArr[6] = "date_added";
        strArr[7] = "_id";
        projection = strArr;
    }

    /**
     * Uses relative_path when the API level is 29 or newer and Environment reports non-legacy
     * external storage, and _data otherwise. For projection this is evaluated once, when the class
     * loads.
     */
    private static String pathColumn() {
        String str;
        if (Build.VERSION.SDK_INT >= 29 && !Environment.isExternalStorageLegacy()) {
            str = "relative_path";
        } else {
            str = "_data";
        }
        return str;
    }

    /**
     * Builds the selection in three parts (extensions, hidden paths, read-only roots) and appends
     * the matching arguments in that same order, so each ? lines up with its value. Reordering one
     * part without its arguments would bind patterns to the wrong placeholders. Returns every
     * accepted item from every volume, which may be an empty list.
     */
    public final List<FolderItem> search2() {
        logger.debug("LocalFileBrowser", "+search()");
        ResultCollector collector = new ResultCollector();
        QueryParams queryParams = new QueryParams();
        String[] extensions = storagePaths.getFileExtensions();
        StringBuilder extensionSelection = new StringBuilder();
        boolean scopedStorage = Build.VERSION.SDK_INT >= 29 && !Environment.isExternalStorageLegacy();
        String pathColumnName = "_data";
        // Under scoped storage the extension match uses _display_name; otherwise it uses the full
        // _data path.
        String nameColumn = scopedStorage ? "_display_name" : "_data";
        // Match any of the supported file extensions
        for (int index = 0; index < extensions.length; index++) {
            // For example, two extensions give "X LIKE ? OR X LIKE ?" with one argument per
            // extension. An empty extension array leaves the selection empty, so no extension
            // filter applies.
            if (index > 0) {
                extensionSelection.append(" OR ");
            }
            extensionSelection.append(nameColumn + " LIKE ?");
            queryParams.selectionArgs = DatabaseUtils.appendSelectionArgs(queryParams.selectionArgs,
                    new String[]{android.support.v4.media.b_2.a("%.").append(extensions[index]).toString()});
        }
        // The selection is still null here, so concatenateWhere returns the OR chain as it is.
        // Later calls wrap it in parentheses before adding AND terms, so each NOT LIKE condition
        // applies to every extension match.
        queryParams.selection = DatabaseUtils.concatenateWhere(queryParams.selection, extensionSelection.toString());
        if (Build.VERSION.SDK_INT >= 29 && !Environment.isExternalStorageLegacy()) {
            pathColumnName = "relative_path";
        }
        // Skip hidden and system paths
        for (int index = 0; index < hiddenPathPatterns.length; index++) {
            // Adds one NOT LIKE placeholder per pattern; all four arguments are appended after the
            // loop, in array order.
            queryParams.selection = DatabaseUtils.concatenateWhere(queryParams.selection, pathColumnName + " NOT LIKE ?");
        }
        queryParams.selectionArgs = DatabaseUtils.appendSelectionArgs(queryParams.selectionArgs, hiddenPathPatterns);
        // Collects up to two roots: the read-only access path and, when a read-only secondary
        // storage is present, the primary storage path. Empty values are skipped.
        List<String> excludedPrefixes = new ArrayList<>(4);
        String readOnlyAccessPath = storageHandler.getStoragePath(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
        if (!TextUtils.isEmpty(readOnlyAccessPath)) {
            excludedPrefixes.add(readOnlyAccessPath);
        }
        if (storageHandler.isReadOnlySecondaryPresent(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS)) {
            String primaryPath = storagePaths.getPrimaryStoragePath();
            if (!TextUtils.isEmpty(primaryPath)) {
                excludedPrefixes.add(primaryPath);
            }
        }
        // Skip everything below the read-only storage roots
        for (String prefix : excludedPrefixes.toArray(new String[excludedPrefixes.size()])) {
            // These clauses always test _data, even under scoped storage, and each root adds one
            // argument.
            queryParams.selection = DatabaseUtils.concatenateWhere(queryParams.selection, "_data NOT LIKE ?");
            queryParams.selectionArgs = DatabaseUtils.appendSelectionArgs(queryParams.selectionArgs, new String[]{g_2.a(prefix, "%")});
        }
        logger.debug("LocalFileBrowser", "+execute()");
        queryParams.projection = projection;
        // Each volume name becomes its own Files content URI, and every volume is queried with the
        // same parameters.
        androidx.collection.ArraySet<String> storageVolumeName = storageVolumeNames.getStorageVolumes();
        logger.debug("LocalFileBrowser", "Inside execute() storage volume names :%s", storageVolumeName);
        Iterator<String> volume = storageVolumeName.iterator();
        Cursor cursor = null;

        // A failure on one volume is logged and the loop moves on, so results from the other
        // volumes are still returned. The cursor is closed in finally whether or not rows were
        // read.
        while (volume.hasNext()) {
            try {
                Uri uri = MediaStore.Files.getContentUri(volume.next());
                cursor = obtainCursor2(uri, queryParams);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        collector.collect(cursor, uri);
                    }
                }
            } catch (Exception e) {
                logger.error("LocalFileBrowser", "Error while obtaining cursor,continue to process next storage volume ", e, new Object[0]);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        logger.debug("LocalFileBrowser", "-execute()");

        List<FolderItem> result = (List) collector.getResults();
        logger.debug("LocalFileBrowser", "-search(), count=%d", result.size());
        return result;
    }
}
