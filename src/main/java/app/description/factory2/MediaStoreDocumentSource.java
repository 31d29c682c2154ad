/*
 * Finds document files in MediaStore by building one selection and running it against the files
 * collection of each storage volume. getDocuments adds clauses in step with their arguments: names
 * ending in configured extensions, a modification time bound, no hidden path segments, allowed
 * media types, and no paths under storage roots and download folders. Each row becomes a
 * DocumentDescriptionItem through toDescriptionItem and is kept only if the exclude rules, a
 * directory check and the backup path filter all let it through. QueryParams carries selection,
 * arguments, projection and sort order between these steps.
 */
package app.description.factory2;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.repo.ContentType;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import apiconfig.SncConfigManager;
import app.media.query.MediaStoreHelper;
import preferences.PreferenceStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Source of local document files read from MediaStore.
 */
public final class MediaStoreDocumentSource implements DocumentDescriptionSource {
    /**
     * Evaluated once when the class loads: on Android Q and later without legacy external storage
     * the first column is RELATIVE_PATH, otherwise DATA. toDescriptionItem picks its column
     * through versionHelper.isScopedStorage instead, so both tests must agree or getColumnIndex
     * returns -1 for the missing column.
     */
    protected static final String[] projection = new String[]{
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy() ?
                    MediaStore.MediaColumns.RELATIVE_PATH : MediaStore.MediaColumns.DATA),
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.Files.FileColumns._ID
    };
    private final ContentResolver resolver;
    private final ExcludePathsHelper excludePaths;
    private final SncConfigManager settings;
    private final SyncBackupManager syncState;
    private final Logger logger;
    private final StorageHandler storage;
    private final DataStorage pathResolver;
    protected PreferenceStore config;
    private final MediaStoreHelper volumes;

    public MediaStoreDocumentSource(final ContentResolver resolver, final ExcludePathsHelper excludePaths,
                                    final SncConfigManager settings, final SyncBackupManager syncState,
                                    final Logger logger, final StorageHandler storage,
                                    final DataStorage pathResolver, final PreferenceStore config,
                                    final MediaStoreHelper volumes) {
        this.resolver = resolver;
        this.excludePaths = excludePaths;
        this.settings = settings;
        this.syncState = syncState;
        this.logger = logger;
        this.storage = storage;
        this.pathResolver = pathResolver;
        this.config = config;
        this.volumes = volumes;
    }

    /**
     * Under scoped storage the path is rebuilt as "/" plus RELATIVE_PATH plus DISPLAY_NAME, e.g.
     * "Documents/" and "a.pdf" give "/Documents/a.pdf"; otherwise DATA is used as stored. The
     * content type carries "?" with the size, and idPathFile is the volume's files URI with the
     * row id appended, e.g. id 42 adds "/42".
     */
    private DocumentDescriptionItem toDescriptionItem(final Cursor cursor, final Uri idPathUri) {
        final DocumentDescriptionItem item = new DocumentDescriptionItem();

        final String localFilePath;

        if (MediaStoreHelper.versionHelper.isScopedStorage()) {
            final StringBuilder sb = new StringBuilder();
            sb.append("/");
            sb.append(cursor.getString(
                    cursor.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH)));
            sb.append(cursor.getString(
                    cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)));
            localFilePath = sb.toString();
        } else {
            localFilePath = cursor.getString(
                    cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
        }
        item.setLocalFilePath(localFilePath);

        final long contentLength = cursor.getLong(cursor
                .getColumnIndex(MediaStore.MediaColumns.SIZE));
        item.setContentType(new ContentType("?", contentLength));
        item.setSize(contentLength);
        item.setLocalFilePath(localFilePath);

        final long fileId = cursor.getLong(cursor
                .getColumnIndex(MediaStore.Files.FileColumns._ID));
        item.setId(fileId);
        item.setIdPathFile(ContentUris
                .withAppendedId(idPathUri, fileId).toString());

        return item;
    }

    @Override
    public final List<DocumentDescriptionItem> getDocuments() {
        final ArrayList<DocumentDescriptionItem> documents = new ArrayList<>();
        // Fetched once per call and applied to every row from every volume.
        SyncBackupManager.BackupPathFilter backupPaths = syncState.getStorageInfo();

        // Converting -1 second gives -1000, so the later DATE_MODIFIED clause reads "> -1000" and
        // every non-negative modification time passes it.
        final long retentionPeriodMillis = TimeUnit.MILLISECONDS.convert(-1L,
                TimeUnit.SECONDS);
        final QueryParams query = new QueryParams();
        // Reloads the exclude rules before any row is checked against them.
        excludePaths.loadRules();
        final String[] extensions = settings.getDocumentExtensions2();
        final int extn = extensions.length;
        query.selectionArgs = new String[extn];

        // Each extension becomes a suffix pattern, e.g. "pdf" gives "%.pdf".
        for (int i = 0; i < extn; ++i) {
            query.selectionArgs[i] = "%." + extensions[i];
        }

        int numExtensions = query.selectionArgs.length;
        StringBuilder builder = new StringBuilder();
        // One DISPLAY_NAME LIKE clause per pattern joined by OR; two extensions give two clauses
        // and two arguments, and no extensions leave the selection empty.
        for (int i = 0; i < numExtensions; i++) {
            if (i > 0) {
                builder.append(" OR ");
            }
            builder.append(MediaStore.MediaColumns.DISPLAY_NAME + " LIKE ?");
        }
        query.selection = builder.toString();
        query.projection = projection;
        QueryParams.sortByDateAscending(query);
        // concatenateWhere puts each side in parentheses and joins them with AND, so the OR group
        // stays intact, and with an empty left side it keeps only the new clause; every clause is
        // appended together with its arguments so placeholders and selectionArgs keep the same
        // order.
        query.selection = DatabaseUtils.concatenateWhere(query.selection,
                MediaStore.Files.FileColumns.DATE_MODIFIED + ">?");
        query.selectionArgs = DatabaseUtils.appendSelectionArgs(query.selectionArgs,
                new String[]{Long.toString(retentionPeriodMillis)});

        String pathColumn = MediaStoreHelper.versionHelper.getPathColumn();
        // Excludes paths containing "/.", that is a segment after a slash starting with a dot,
        // such as /sdcard/.cache/a.pdf.
        query.selection = DatabaseUtils.concatenateWhere(query.selection,
                pathColumn + " NOT LIKE ?");
        query.selectionArgs = DatabaseUtils.appendSelectionArgs(query.selectionArgs,
                new String[]{"%/.%"});

        query.selection = DatabaseUtils.concatenateWhere(query.selection,
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " +
                        MediaStore.Files.FileColumns.MEDIA_TYPE + "=?");
        // Two values are always supplied to match the two placeholders; without scoped storage the
        // NONE value is repeated, so only media type NONE is accepted.
        query.selectionArgs = DatabaseUtils.appendSelectionArgs(query.selectionArgs,
                MediaStoreHelper.versionHelper.isScopedStorage() ?
                        new String[] {
                                Integer.toString(MediaStore.Files.FileColumns.MEDIA_TYPE_NONE),
                                Integer.toString(MediaStore.Files.FileColumns.MEDIA_TYPE_DOCUMENT)
                        } : new String[] {
                                Integer.toString(MediaStore.Files.FileColumns.MEDIA_TYPE_NONE),
                                Integer.toString(MediaStore.Files.FileColumns.MEDIA_TYPE_NONE)
                        });

        // Candidates for the prefix exclusions below; empty or null ones are skipped, and for a
        // primary root R the download entries are R + "/" + getDownloadsPath() and R + "/" +
        // getDownloadFolder().
        String defaultPath = storage.getStoragePath(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
        File externalStorage = storage.getStorageDir(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
        String externalPath = (externalStorage != null) ? externalStorage.getAbsolutePath() : null;
        String externalDirectory;
        String externalPath2;
        String externalDirectory2;
        ArrayList<String> excludedPaths = new ArrayList<>(4);

        if (!TextUtils.isEmpty(defaultPath)) {
            excludedPaths.add(defaultPath);
        }
        if (!TextUtils.isEmpty(externalPath)) {
            externalDirectory = externalPath + "/" + pathResolver.getDownloadsPath();
            excludedPaths.add(externalDirectory);
            externalDirectory2 = externalPath + "/" + pathResolver.getDownloadFolder();
            excludedPaths.add(externalDirectory2);
        }

        // With secondary storage, the root the path resolver reports is excluded too, and
        // externalPath is reused for the secondary directory to build its two download entries the
        // same way.
        if (storage.hasSecondaryStorage(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS)) {
            externalPath2 = pathResolver.getExternalStorageRoot(
                    HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
            File externalStorage2 = storage.getSecondaryStorageDir(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
            externalPath = (externalStorage2 != null) ? externalStorage2.getAbsolutePath() : null;
            if (!TextUtils.isEmpty(externalPath2)) {
                excludedPaths.add(externalPath2);
            }
            if (!TextUtils.isEmpty(externalPath)) {
                externalDirectory = externalPath + "/" + pathResolver.getDownloadsPath();
                excludedPaths.add(externalDirectory);
                externalDirectory2 = externalPath + "/" + pathResolver.getDownloadFolder();
                excludedPaths.add(externalDirectory2);
            }
        }

        String[] externalDirs = excludedPaths.toArray(new String[excludedPaths.size()]);
        // Each entry adds a NOT LIKE clause matching by plain prefix, e.g. "/storage/x/Download"
        // becomes "/storage/x/Download%", which also matches "/storage/x/Downloads2".
        for (String externalDir : externalDirs) {
            query.selection = DatabaseUtils.concatenateWhere(query.selection,
                    pathColumn + " NOT LIKE ?");
            query.selectionArgs = DatabaseUtils.appendSelectionArgs(
                    query.selectionArgs,
                    new String[]{externalDir + "%"});
        }

        // The same selection, arguments and sort order run on every volume; results are appended
        // volume by volume, so the list is sorted by date only within each volume's block.
        for (final String volume : volumes.getStorageVolumes()) {

            final Uri uri = MediaStore.Files.getContentUri(volume);
            final Cursor cursor = this.resolver.query(uri, query.projection, query.selection,
                    query.selectionArgs, query.sortOrder);
            // A volume whose query returns null contributes nothing.
            if (cursor == null) {
                continue;
            }

            try {
                while (cursor.moveToNext()) {
                    final DescriptionItem item = this.toDescriptionItem(cursor, uri);
                    String path = item.getLocalFilePath();

                    // A row is kept only when no exclude rule matches it for DOCUMENTS, its path
                    // is not an existing directory, and the backup filter does not exclude it; the
                    // cast holds because toDescriptionItem always creates a
                    // DocumentDescriptionItem.
                    if (!(this.excludePaths != null
                            && this.excludePaths.isExcluded(item,
                            ExcludePathsHelper.ContentType.DOCUMENTS))
                            && !new File(path).isDirectory()
                            && !backupPaths.isPathExcluded(path)) {
                        documents.add((DocumentDescriptionItem) item);
                    }
                }
            } finally {
                // Closed even when conversion or a filter throws, before the next volume is
                // queried.
                cursor.close();
            }
        }
        return documents;
    }

    /**
     * Mutable holder filled step by step in getDocuments; later assignments replace earlier
     * values, as happens with selection and selectionArgs after each clause.
     */
    static final class QueryParams {

        String selection;
        String sortOrder;
        String[] selectionArgs;
        String projection[];

        static void sortByDateAscending(final QueryParams params) {
            params.sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " ASC";
        }
    }
}
