/*
 * Turns a list of picked URIs into print-shop selection entries. Each URI whose resolver MIME type
 * matches image/ is resolved to a local file, either from its DATA column or by copying its
 * content into a temp folder, and is then wrapped in a PictureDescriptionItem carrying size, date,
 * extension and transcoded path. queryContentResponse hashes each kept item and looks the hash up
 * in the client sync repository, so an item already in the account comes back preselected with its
 * content token and dimensions. processUris returns the holders with a count of non-image URIs,
 * and URIs that fail later checks are dropped without being counted. fillMissingDimensions repeats
 * the repository lookup for items whose width or height is still zero.
 */
package com.bridato.syncdrive.android.ui.printshop;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.QueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileDigester;
import com.minonia.android.features.printservice.model.ContentQueryResponse;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem;
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource;
import com.minonia.mobilecomponents.android.ixvavio.repo.ContentType;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;

import apiconfig.SncConfigManager;
import clientsync.ClientSyncRepository;
import app.download.MediaFileHelper;
import app.cloud.items.ItemCursor;
import media.query.MediaItemQuery;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Scanner worker object, used to take system selection and prepare content for upload.
 */
public final class CloudPrintScanner {

    /**
     * Must match the whole MIME string, so image/jpeg passes, while a bare image/ or text/plain
     * does not.
     */
    private static final Pattern IMAGE_TYPE_PATTERN = Pattern.compile("image/.+");

    private final Logger logger;

    private final FileDigester fileUtils;

    private final ClientSyncRepository clientSyncManager;

    private final Context context;

    /**
     * Used both to close every cursor this class opens and to resolve the transcoded path in
     * processUris.
     */
    private final MediaItemQuery cursorCloser;

    private final SncConfigManager sncConfigManager;

    private final DataStorage storageSettings;

    private final MediaFileHelper mediaFileHelper;

    /**
     * Columns queried again for media-host content URIs to fill the item's id, orientation and
     * resolution.
     */
    private final String[] MEDIA_PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.ORIENTATION,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.WIDTH
    };

    /**
     * Only the DATA column, queried to find a direct file path behind a content URI.
     */
    private final String[] DATA_PROJECTION = { MediaStore.Images.Media.DATA };

    public CloudPrintScanner(Logger logger,
                             FileDigester fileUtils,
                             ClientSyncRepository clientSyncManager,
                             Context context,
                             MediaItemQuery cursorCloser,
                             SncConfigManager sncConfigManager,
                             DataStorage storageSettings,
                             MediaFileHelper mediaFileHelper) {
        this.logger = logger;
        this.fileUtils = fileUtils;
        this.clientSyncManager = clientSyncManager;
        this.context = context;
        this.cursorCloser = cursorCloser;
        this.sncConfigManager = sncConfigManager;
        this.storageSettings = storageSettings;
        this.mediaFileHelper = mediaFileHelper;
    }


    /**
     * Creates an empty file in dirPath named after the provider's display name, falling back to
     * the URI's last path segment. An existing file with that name is deleted first, and the new
     * file is marked for deletion when the JVM exits. Any exception is logged and null is
     * returned, so callers must expect null.
     */
    private File createTempFile(String dirPath, Uri data) {
        try {

            File dir = new File(dirPath);
            // The mkdirs result is ignored; if the folder cannot be made, createNewFile below
            // throws and the method returns null.
            dir.mkdirs();
            String fileName = data.getLastPathSegment();//default file name in
            // case ContentResolver fail

            String[] projection = new String[] { OpenableColumns.DISPLAY_NAME };
            Cursor cursor = getResolver().query(data, projection, null, null,null);
            try {
                if (cursor != null) {
                    // The display name is used only when the query yields exactly one row; zero or
                    // several rows keep the fallback name.
                    if (1 == cursor.getCount()) {
                        cursor.moveToFirst();
                        fileName = cursor.getString(0);
                    }
                }
            } finally {
                // Runs in finally so the cursor is released even if reading the name throws.
                cursorCloser.closeCursor(cursor);
            }

            if (fileName != null) {
                // keep only the last name part so a provider-supplied name cannot leave the folder
                fileName = new File(fileName).getName();
            }

            // Example: dirPath /r/Cache/.Temp and name photo.jpg give /r/Cache/.Temp/photo.jpg.
            File file = new File(dirPath+ "/" + fileName);
            // Deleting first means createNewFile always starts from an empty file rather than
            // returning false for an existing one.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            file.deleteOnExit();
            return file;
        } catch (Exception e) {
            logger.e("CloudPrintScanner", "getTemporaryFile error while creating file: ",e);
        }
        return null;

    }

    /**
     * Computes a checksum from the item's transcoded path and URI, stores it on the item, and
     * looks up repository entries with it. On a hit, the first entry's content token, width and
     * height are copied onto the item and the location is ACCOUNT; otherwise the location is NONE.
     * The item is cast to PictureDescriptionItem on a hit, so only that type may reach this path.
     */
    public final ContentQueryResponse queryContentResponse(DescriptionItem item) {
        String checksum = fileUtils.
                computeFileHash(item.getTranscodedPath(),item.getUri());
        item.setChecksum(checksum);
        QueryParameters queryParameters = new FileDetailQueryParameters();
        List<Path> paths = new ArrayList<>();
        paths.add(new Path(item.getTranscodedPath()));
        queryParameters.setListOfBranches(paths);
        // The checksum, not the file name, is the lookup key here.
        ItemCursor cursor = clientSyncManager.getItemsByName(checksum);
        ClientSyncFolderItem currentItem;
        ContentQueryResponse response = null;
        if (((ClientSyncFolderItemSource) cursor).getCount() > 0){
            ArrayList<ClientSyncFolderItem> currentList =
                    (ArrayList<ClientSyncFolderItem>) clientSyncManager.toModels(cursor);
            if (currentList.size() > 0){
                // When several entries share the checksum, only the first one is used.
                currentItem = currentList.get(0);
                String contentToken = currentItem.getContentToken();
                response = new ContentQueryResponse();
                response.setLocation(ContentQueryResponse.Location.ACCOUNT);
                queryParameters.getListOfBranches().get(0).getPath();
                item.setContentToken(contentToken);
                item.setChecksum(checksum);
                PictureDescriptionItem currentItem1 = (PictureDescriptionItem) item;
                try {
                    // A missing width or height becomes 0. A non-numeric one throws, is logged,
                    // and leaves both dimensions unset, because the setters run only after both
                    // parses; for example width 640 with height abc sets neither.
                    int width = currentItem.getWidth() == null ? 0
                            : Integer.parseInt(currentItem.getWidth());
                    int height = currentItem.getHeight() == null ? 0
                            : Integer.parseInt(currentItem.getHeight());
                    currentItem1.setWidth(width);
                    currentItem1.setHeight(height);
                } catch (NumberFormatException e) {
                    logger.e("CloudPrintScanner", "numberFormatException ", e);
                }
            }
        }
        // Reached when nothing matched, or when the cursor count was positive but toModels gave an
        // empty list.
        if (response == null) {
            response
                    = new ContentQueryResponse();
            response.setLocation(ContentQueryResponse.Location.NONE);
        }
        return response;
    }

    /**
     * Handles each URI in order on the calling thread. Null or non-image URIs only raise the
     * skipped count. For a content URI it tries the DATA column path first and keeps it only if
     * the file exists; otherwise it streams the content into a temp file under the public files
     * root. Any other scheme is used as is. An item survives only if the MIME resolver calls its
     * file an image and the file check passes, and it starts selected if the repository already
     * holds it.
     */
    public final ScanResult processUris(List<Uri> uris) {
        ArrayList<SelectedItemHolder> holders = new ArrayList<SelectedItemHolder>();
        int skipped = 0;
        for (Uri uri : uris) {
            boolean isImage = false;
            // A null URI stays non-image and is counted as skipped.
            if (uri != null) {
                String mimeType = getResolver().getType(uri);
                if (mimeType != null) {
                    isImage = IMAGE_TYPE_PATTERN.matcher(mimeType).matches();
                }
            }

            if (isImage) {
                String path = null;
                boolean contentUri = "content".equalsIgnoreCase(uri.getScheme());
                if (contentUri) {
                    logger.v("CloudPrintScanner","starting uri=%s", uri);
                    Cursor cursor = getResolver().query(uri, DATA_PROJECTION, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (-1 != column_index) {
                            path = cursor.getString(column_index);
                        }
                    }
                    cursorCloser.closeCursor(cursor);
                    // A DATA path for which File.exists is false is dropped, which sends the URI
                    // down the copy branch.
                    if (path != null && new File(path).exists()) {
                        logger.v("CloudPrintScanner","starting uri path=%s",path);
                    } else {
                        path = null;
                    }
                    if(path == null) {
                        try {
                            // Any failure from here, including a null temp file from
                            // createTempFile, is caught below and logged, leaving path null so the
                            // URI yields no item.
                            InputStream is = getResolver().openInputStream(uri);
                            logger.v("CloudPrintScanner", "is: %s", is);
                            if (is != null) {
                                // The root is joined with no separator added, so a root of /r/
                                // gives /r/Cache/.Temp.
                                String fileFolderPath = storageSettings.getPublicFilesRoot()
                                        + "Cache/" + ".Temp";
                                logger.v("CloudPrintScanner", "full dir path=%s",
                                        fileFolderPath);
                                File file = createTempFile(fileFolderPath, uri);
                                FileOutputStream fos;
                                try {
                                    fos = new FileOutputStream(file);
                                } catch (Exception e) {
                                    // The input stream is closed here because the finally block
                                    // below is not yet entered when opening the output fails.
                                    is.close();
                                    throw e;
                                }
                                try {
                                    // The copy runs in 1 KB chunks. A read or write failure is
                                    // logged and rethrown, so the path of the partial file is
                                    // not used.
                                    byte[] buf = new byte[1024];
                                    int len;
                                    while (-1 != (len = is.read(buf))) {
                                        fos.write(buf, 0, len);
                                    }
                                    fos.flush();
                                } catch (Exception e) {
                                    logger.e("CloudPrintScanner", " File write error : ",e);
                                    throw e;
                                } finally {
                                    // The output is closed quietly first; is.close can still
                                    // throw, and the outer catch logs that.
                                    com.minonia.android.util.StreamUtils.closeQuietly(fos);
                                    is.close();
                                }
                                // Only reached after a full copy and flush, so path points at a
                                // complete file.
                                path = file.getAbsolutePath();
                            }

                        } catch (Exception e) {
                            logger.e("CloudPrintScanner", "Can't save file from content Uri", e);
                        }
                    }
                }
                Uri uriToken;
                // For content URIs the token is a file URI of the resolved path; a null token
                // drops the URI without counting it as skipped.
                if (contentUri) {
                    uriToken = path == null ? null : Uri.fromFile(new File(path));
                } else {
                    uriToken = uri;
                }
                PictureDescriptionItem item = null;
                if (uriToken != null && uriToken.getPath() != null) {
                    String originalPath =  uriToken.getPath();
                    String ext;
                    // The extension is the text after the last dot; no dot, or a dot only at index
                    // 0, gives Unknown. Example: /a/b.photo.jpg gives jpg, and /tmp/scan gives
                    // Unknown.
                    int index = originalPath.lastIndexOf('.');
                    if (index > 0) {
                        ext = originalPath.substring(index+1);
                    } else {
                        ext = "Unknown";
                    }
                    logger.d("CloudPrintScanner", "ext=%s", ext);
                    // The resolver decides image status a second time, so a URI that passed the
                    // MIME check can still be dropped here; any resolved type containing image
                    // passes.
                    String recognizedType = sncConfigManager.resolveMimeType(ext, uriToken);
                    if (recognizedType.contains("image")) {
                        logger.d("CloudPrintScanner", "Uploading:  type=%s, recognizedType=%s, uri=%s, path=%s",
                                null, recognizedType, uriToken, originalPath);
                        item = new PictureDescriptionItem();
                        item.setIdPathFile(uriToken.toString());
                        File file = new File(originalPath);
                        item.setCreationDate(new Date(file.lastModified()));
                        item.setFileName(file.getName());
                        item.setUri(uriToken);
                        item.setContentType(new ContentType(recognizedType, file.length()));
                        item.setTitle(Path.retrieveFileNameFromPath(originalPath));
                        // path is set only on the content-URI branch, so file-scheme items fall
                        // back to their own path.
                        if (path != null) {
                            logger.v("CloudPrintScanner", "starting uri path1=%s", path);
                            item.setLocalFilePath(path);
                        } else {
                            item.setLocalFilePath(originalPath);
                        }
                        item.setExtension(ext);
                        String transcodedPath = cursorCloser.
                                resolvePath(context,originalPath, item.getFileType());
                        MediaFileHelper transcodeManager = this.mediaFileHelper;
                        boolean filenotEmpty;
                        try {
                            // With scoped storage on, the size lookup on the URI only has to not
                            // throw; its value is not checked, and the transcoded path is stored
                            // as returned. Otherwise the transcoded path must name an existing
                            // regular file. Any exception drops the item.
                            if (MediaFileHelper.Companion.isScopedStorageEnabled()) {
                                transcodeManager.getFileSizeFromUri(uriToken);
                                filenotEmpty = true;
                            } else if (transcodedPath == null) {
                                filenotEmpty = false;
                            } else {
                                File fileToAdd = new File(transcodedPath);
                                filenotEmpty = fileToAdd.exists() && fileToAdd.isFile();
                            }
                        } catch (Exception e) {
                            filenotEmpty = false;
                        }
                        if (filenotEmpty) {
                            item.setTranscodedPath(transcodedPath);
                        } else {
                            item = null;
                        }
                    }
                }
                if (item != null) {
                    SelectedItemHolder holder = new SelectedItemHolder();
                    // Only media-host content URIs are queried again for MediaStore id,
                    // orientation and resolution; other items keep their defaults.
                    if (contentUri && "media".equals(uri.getHost())) {
                        Cursor cursor = getResolver().query(uri, MEDIA_PROJECTION, null, null, null);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                item.setId(cursor.getLong(cursor
                                        .getColumnIndex(MediaStore.Images.Media._ID)));
                                String orientation = "0";
                                int index = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);
                                // Orientation keeps the string 0 unless the column index is above
                                // zero.
                                if (index > 0) {
                                    orientation = cursor.getString(index);
                                }
                                int rowHeight = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT);
                                int rowWidth = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH);
                                if (rowHeight > 0 && rowWidth > 0) {
                                    String resolvedHeight = cursor.getString(rowHeight);
                                    String resolvedWidth = cursor.getString(rowWidth);
                                    if (resolvedHeight != null && resolvedWidth != null) {
                                        // Resolution is written width first, for example 4000 x
                                        // 3000.
                                        item.setResolution(resolvedWidth + " x " + resolvedHeight);
                                    }
                                }
                                if (!TextUtils.isEmpty(orientation)) {
                                    item.setOrientation(orientation);
                                }
                            }
                        }
                        cursorCloser.closeCursor(cursor);
                    }
                    holder.setItem(item);
                    boolean isInAccount;
                    // The repository lookup runs under the scanner's lock, so concurrent
                    // processUris calls on one scanner do this step one at a time.
                    synchronized (this) {
                        ContentQueryResponse response = queryContentResponse(item);
                        isInAccount = response.getLocation()
                                == ContentQueryResponse.Location.ACCOUNT;
                    }
                    // Items already found in the account start selected; all others start
                    // unselected.
                    holder.setSelected(isInAccount);
                    holders.add(holder);

                }
            } else {
                skipped++;
            }
        }
        // Example: three URIs, one text/plain and two images of which one fails the file check,
        // give one holder and a skipped count of 1.
        return new ScanResult(holders,skipped);
    }

    /**
     * For each item with a zero width or height, looks up the repository by the checksum stored on
     * the item and copies the first match's width, height and content token. Every entry must be a
     * PictureDescriptionItem and should already carry a checksum, as queryContentResponse sets it.
     * A parse failure is logged and leaves that item unchanged, content token included, since the
     * token is set after both parses.
     */
    protected final void fillMissingDimensions(List<DescriptionItem> list) {
        for (DescriptionItem item : list) {
            PictureDescriptionItem currentItem = (PictureDescriptionItem) item;
            if (currentItem.getWidth() ==0 || currentItem.getHeight() == 0) {
                ItemCursor cursor = clientSyncManager.getItemsByName(currentItem.getChecksum());
                ClientSyncFolderItem currentItem1;
                if (((ClientSyncFolderItemSource) cursor).getCount() > 0){
                    ArrayList<ClientSyncFolderItem> currentList =
                            (ArrayList<ClientSyncFolderItem>) clientSyncManager.toModels(cursor);
                    if (currentList.size() > 0){
                        currentItem1 = currentList.get(0);
                        try {
                            int width = currentItem1.getWidth() == null ? 0 :
                                    Integer.parseInt(currentItem1.getWidth());
                            int height = currentItem1.getHeight() == null ? 0 :
                                    Integer.parseInt(currentItem1.getHeight());
                            currentItem.setWidth(width);
                            currentItem.setHeight(height);
                            currentItem.setContentToken(currentItem1.getContentToken());
                        } catch (NumberFormatException e) {
                            logger.e("CloudPrintScanner", "numberFormatException ", e);
                        }
                    }
                }
            }
        }
    }

    private ContentResolver getResolver() {
        return context.getContentResolver();
    }

    /**
     * Pairs the kept holders with the number of URIs rejected as null or non-image; the list is
     * stored as passed in.
     */
    public static final class ScanResult {
        private final List<SelectedItemHolder> items;

        private final int skippedCount;

        public ScanResult(List<SelectedItemHolder> items, int skippedCount) {
            this.items = items;
            this.skippedCount = skippedCount;
        }

        public final List<SelectedItemHolder> getItems() {
            return items;
        }

        public final int getSkippedCount() {
            return skippedCount;
        }
    }
}
