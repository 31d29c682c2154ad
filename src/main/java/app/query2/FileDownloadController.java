/*
 * Downloads one remote item to local storage and controls the transport that carries it, through
 * the TransferController interface. uploadFile turns the ItemQueryDto into
 * FileDetailQueryParameters and asks FileNodeService for a FileContentInfo. It reuses a matching
 * FileCache entry when one is still valid. Otherwise it checks free space and hands the stream to
 * DownloadTransport.saveFile. Non-progressive downloads are written under a temporary .part name,
 * renamed by renamePartFile after saving, and then recorded in FileCache. The other overrides
 * forward pause, resume, cancel, progress and storage queries to the one shared DownloadTransport,
 * so they act on whatever download that transport is running.
 */
package app.query2;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.store.exceptions.LocalFileException;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.transport.TransportStatsCallback;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.repo.ContentType;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRetryHash;

import cache.CachedFileEntry;
import apiconfig.SncConfigManager;
import app.download.DownloadTransport;
import app.download.FileDownloader.TransferProgress;
import remote.description.FileCache;
import app.features.FileNodeService;
import clock.TextComparator;
import transfer.TransferStats;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public final class FileDownloadController implements TransferController {
    private final Logger log;
    /**
     * Not used for parsing here; it is only passed to CachedFileEntry.setLocalPath when the saved
     * file is recorded.
     */
    private final TextComparator dateParser;
    protected final DownloadTransport downloadManager;
    protected final FileNodeService dataClient;
    /**
     * Used only for ensureFileExtension, both on the name requested from the server and on the
     * path that comes back from saving.
     */
    protected final SncConfigManager fileNameResolver;
    private final FileCache fileCache;
    /**
     * Translates an item's raw file path when the item carries no file name, before the last
     * segment is taken as the name.
     */
    private final DataConverter pathResolver;
    /**
     * Collects the paths of items whose request failed with code 400; each path is inserted at
     * most once.
     */
    private final ThumbnailRetryHash thumbnailRetryHash;

    public FileDownloadController(SncConfigManager fileNameResolver, Logger log, TextComparator dateParser, DownloadTransport downloadManager, FileNodeService dataClient, FileCache fileCache, DataConverter pathResolver, ThumbnailRetryHash thumbnailRetryHash) {
        this.fileNameResolver = fileNameResolver;
        this.log = log;
        this.dateParser = dateParser;
        this.downloadManager = downloadManager;
        this.dataClient = dataClient;
        this.fileCache = fileCache;
        this.pathResolver = pathResolver;
        this.thumbnailRetryHash = thumbnailRetryHash;
    }

    /**
     * Builds the key passed to saveFile. Preview requests pass the type and "_PREVIEW" through
     * g_2.a, and temporary-cache requests pass the type and "_CACHE". Preview is checked first, so
     * an item flagged as both gets only the preview form; any other item keeps the bare type.
     */
    private String buildTypeKey(ItemQueryDto query) {
        String typeKey = query.getTypeOfItem();
        if (query.isOnlyPreview()) {
            typeKey = androidx.appcompat.view.g_2.a(typeKey, "_PREVIEW");
        } else if (query.isForTemporaryCache()) {
            typeKey = androidx.appcompat.view.g_2.a(typeKey, "_CACHE");
        }
        return typeKey;
    }

    /**
     * Matching is by substring, so composite types such as SONG_PREVIEW or PICTURE_CACHE also
     * count as media.
     */
    private boolean isMediaType(String typeOfItem) {
        return typeOfItem.contains("SONG") || typeOfItem.contains("MOVIE") ||
                typeOfItem.contains("PICTURE");
    }

    /**
     * Strips a trailing .part (five characters) from the saved path, for example /d/a.jpg.part
     * becomes /d/a.jpg, and updates the Path in place so the caller records the final name. Paths
     * without the suffix are left untouched.
     */
    private void renamePartFile(TransportStatsCallback<Path> callback, Path destinationFile) throws ModelException {
        String absolutePath = destinationFile.getPath();
        if (absolutePath.endsWith(".part")) {
            String newPath = absolutePath.substring(0, absolutePath.length() - 5);
            // A null callback throws NullPointerException before any file is touched.
            Objects.requireNonNull(callback);
            File newName = new File(newPath);
            // Any file already at the target name is deleted first, because File.renameTo may fail
            // when the destination exists.
            newName.delete();
            boolean succeed = new File(absolutePath).renameTo(newName);
            this.log.info("FileDownloadControllerImpl", "Renaming file %s to %s, succeed: %b", absolutePath, newPath, succeed);
            if (succeed) {
                destinationFile.setPath(newPath);
            } else {
                // On failure the partial file is deleted, so no .part file is left behind, and
                // err_io is raised to the caller.
                new File(absolutePath).delete();
                throw new ModelException("err_io");
            }
        }
    }

    @Override
    public final void stop() {
        this.log.debug("FileDownloadControllerImpl", "cancelDownload[0x%h]", this);
        this.downloadManager.cancelDownload();
    }

    @Override
    public final void reset() {
        // reset pauses the transport, while pause further down resets it; resume continues a
        // paused transport.
        this.log.debug("FileDownloadControllerImpl", "pauseDownload[0x%h]", this);
        this.downloadManager.pauseDownload();
    }

    @Override
    public final void resume() {
        this.log.debug("FileDownloadControllerImpl", "resumeDownload[0x%h]", this);
        this.downloadManager.resumeDownload();
    }

    @Override
    public final Boolean checkLocalFileSize(long storageThreshold) {
        // Any exception from the transport is logged and reported as false, meaning storage is not
        // low.
        try {
            return this.downloadManager.isLowOnStorage(storageThreshold);
        } catch (Exception e) {
            this.log.error("FileDownloadControllerImpl", "checkLocalFileSize exception: %s", e.getMessage());
            return false;
        }
    }

    @Override
    public final void clearQueue() {
        this.log.debug("FileDownloadControllerImpl", "> waitUntilNotifiedLocal[0x%h]", this);
        // Blocks the calling thread until the transport is notified; the debug lines before and
        // after mark entry and exit in the log.
        this.downloadManager.waitUntilNotified();
        this.log.debug("FileDownloadControllerImpl", "< waitUntilNotifiedLocal[0x%h]", this);
    }

    @Override
    public final Path uploadFile(boolean fireProgressNotification, TransferStats stats, ItemQueryDto item, TransportStatsCallback<Path> callback, File[] downloadPath) throws ModelException, FileNotFoundException {
        // Preview requests are marked progressive before the same item is passed to
        // isNotProgressive.
        item.setIsProgressive(item.isOnlyPreview());
        String type = item.getTypeOfItem();
        CachedFileEntry fileEntry = new CachedFileEntry();
        TransferProgress transferProgress = (TransferProgress) stats;
        // The new cache entry starts with the transfer's expected total; it reaches FileCache only
        // if a Path results.
        fileEntry.setTotalBytes(transferProgress.getTotalBytes());
        FileDetailQueryParameters parameters = new FileDetailQueryParameters();
        // The request carries a single branch, the item's own path; a song preview may add a
        // transcoded path as a second branch.
        ArrayList<Path> array = new ArrayList<>();
        this.log.debug("FileDownloadControllerImpl", "> download[0x%h], query.getPath() = %s", this, item.getPath());
        array.add(item.getPath());
        parameters.setListOfBranches(array);
        parameters.setOnlyPreview(item.isOnlyPreview());
        parameters.setOriginalLink(item.isOriginalLink());
        parameters.setShareUid(item.getShareUid());
        parameters.setServer(item.getServer());
        parameters.setIxvaVioConfigurable(item.getConnectionWrapper());
        // A content token is forwarded only for SONG, MOVIE or PICTURE types that have one.
        if (type != null && isMediaType(type) && item.getContentToken() != null) {
            parameters.setContentToken(item.getContentToken());
        }
        if (item.isOnlyPreview() && type != null) {
            parameters.setTypeOfItem(type);
            // Picture previews send the screen height and width, unless the original link is
            // requested.
            if (type.contains("PICTURE")) {
                if (!item.isOriginalLink()) {
                    parameters.setTh(item.getScreenHeight());
                    parameters.setTw(item.getScreenWidth());
                }
            } else if (type.contains("SONG")) {
                if (item.getTranscodedPath() != null) {
                    parameters.getListOfBranches().add(new Path(item.getTranscodedPath()));
                }
            }
        }
        FileContentInfo contentInfo;
        try {
            contentInfo = this.dataClient.getContentInfo(parameters, fileEntry, this.downloadManager.getBytesDownloaded());
            // Only the exact type PICTURE, not composites such as PICTURE_PREVIEW, has its content
            // MIME type replaced by the item's own.
            if (type.equals("PICTURE")) {
                ContentType contentType1 = contentInfo.getContentType();
                contentType1.setType(item.getMimeType());
            }
        } catch (ModelException exception) {
            // A 404 or err_filenotfound on a media type is rewritten to
            // err_file_not_found_transcoded, so the rethrown exception carries that code.
            if ((exception.getCode().equalsIgnoreCase(String.valueOf(404)) || exception.getCode().equalsIgnoreCase("err_filenotfound")) && isMediaType(type)) {
                exception.setCode("err_file_not_found_transcoded");
            }
            // A 400 adds the item path to the retry hash unless it is already present. Every
            // ModelException is rethrown after logging.
            if (exception.getCode().equalsIgnoreCase(String.valueOf(400)) && !this.thumbnailRetryHash.containsUrl(item.getPath().toString())) {
                this.thumbnailRetryHash.insertUrl(item.getPath().toString());
            }
            this.log.error("FileDownloadControllerImpl", "< download[0x%h]: code: %s \nModelException message: %s", this, exception.getCode(), exception.getMessage());
            throw exception;
        }
        Path result = null;
        if (contentInfo != null) {
            // Only songs and movies carry the item's preview flag onto the content info; every
            // other type is marked non-preview.
            if (type.contains("SONG") || type.contains("MOVIE")) {
                contentInfo.setPreviewLink(item.isOnlyPreview());
            } else {
                contentInfo.setPreviewLink(false);
            }
            String name = item.getFileName();
            // With no explicit file name, the name comes from the last path segment. The
            // translated file-path branch keeps the leading slash ("/a/b.mp3" gives "/b.mp3"),
            // while the plain-path branch drops it ("b.mp3").
            if (name == null) {
                String rawlocalPath = item.getPath().getFilePath();
                if (rawlocalPath != null) {
                    name = this.pathResolver.translate(rawlocalPath);
                    int nameIndex = name.lastIndexOf('/');
                    if (nameIndex >= 0) {
                        name = name.substring(nameIndex);
                    }
                } else {
                    name = item.getPath().getPath();
                    int nameIndex2 = name.lastIndexOf('/');
                    if (nameIndex2 >= 0) {
                        name = name.substring(nameIndex2 + 1);
                    }
                }
            }

            try {
                // A reported size of zero is replaced by the item's size, keeping the MIME type
                // and chunked flag, so the cache size comparison below has a real value.
                if (0 == contentInfo.getContentType().getSize()) {
                    ContentType newContentType = new ContentType(contentInfo.getContentType().getType(), item.getSize());
                    newContentType.setChunked(contentInfo.getContentType().isChunked());
                    contentInfo.setContentType(newContentType);
                }
                contentInfo.setFilename(this.fileNameResolver.ensureFileExtension(name, type));
                String key = buildTypeKey(item);
                boolean isNotProgressive = this.downloadManager.isNotProgressive(item);
                // Non-progressive downloads use a .part name. That suffixed name is also the
                // FileCache lookup key and the file name stored in the entry.
                if (isNotProgressive) {
                    contentInfo.setFilename(contentInfo.getFilename() + ".part");
                    this.log.info("FileDownloadControllerImpl", "Downloading file %s", contentInfo.getFilename());
                }
                CachedFileEntry file = (CachedFileEntry) this.fileCache.get(contentInfo.getFilename());
                if (file != null) {
                    // A cached entry is reused only when a re-download is not forced, the
                    // transport confirms the file is there, and its size equals the content size.
                    // In every other case the entry is removed and the file is fetched again.
                    if (item.isForceReDownload() || !this.downloadManager.isDownloaded(file.getCacheFileName(), file.getFileUri(), file.getFileSize(), type) || file.getFileSize() != contentInfo.getContentType().getSize()) {
                        this.log.debug("FileDownloadControllerImpl", "Download is either forced or file not found in cache, remove file from cache");
                        this.fileCache.remove(file);
                    } else {
                        this.log.debug("FileDownloadControllerImpl", "Download is not forced and file found in cache, return the cached file");
                        result = new Path(file.getCacheFileName(), file.getFileUri(), file.getFileSize(), getLastModified(file));
                    }
                }
                if (result == null) {
                    // The transfer's total is used when it is positive; otherwise the item's size
                    // is used.
                    long totalBytes = 0;
                    if (totalBytes < transferProgress.getTotalBytes()) {
                        totalBytes = transferProgress.getTotalBytes();
                    } else {
                        totalBytes = item.getSize();
                    }
                    // Only the bytes still to come must fit: a 10,000,000-byte total with
                    // 4,000,000 already transferred asks for 6,000,000.
                    long storageThreshold = totalBytes - transferProgress.getBytesTransferred();
                    if (!this.downloadManager.checkStorageAccess(storageThreshold)) {
                        // The content stream is passed to g_2.o on each exit path: here before the
                        // no-space error, in the finally around saveFile, and on a cache hit.
                        androidx.compose.animation.core.g_2.o(contentInfo.getStream());
                        throw new ModelException("err_no_space_on_device");
                    }
                    try {
                        result = this.downloadManager.saveFile(fireProgressNotification, stats, contentInfo, key, callback, downloadPath, type);
                    } finally {
                        androidx.compose.animation.core.g_2.o(contentInfo.getStream());
                    }

                } else {
                    androidx.compose.animation.core.g_2.o(contentInfo.getStream());
                }
                if (result != null) {
                    if (isNotProgressive) {
                        // The .part file is renamed before extension handling, so the recorded
                        // local path is the final name, while the entry's file name keeps the
                        // .part form used as the cache key.
                        renamePartFile(callback, result);
                    }
                    result.setPath(this.fileNameResolver.ensureFileExtension(result.getPath(), type));
                    fileEntry.setFileName(contentInfo.getFilename());
                    fileEntry.setLocalPath(this.dateParser, result.getPath());
                    fileEntry.setFileUri(result.getUri());
                    // Preview downloads of types other than pictures, songs, movies, playlists and
                    // collections get a _temp suffix on the cached file name.
                    if (!type.contains("PICTURE") && !type.contains("SONG") && !type.contains("MOVIE") && !type.contains("PLAYLISTS") && !type.contains("COLLECTIONS") && item.isOnlyPreview()) {
                        fileEntry.setFileName(fileEntry.getFileName() + "_temp");
                    }
                    this.log.debug("FileDownloadControllerImpl", "download: typeOfItem = %s", type);
                    // Fresh downloads and cache hits are both put back into FileCache with the
                    // refreshed entry.
                    this.fileCache.put(fileEntry);
                }
                this.log.debug("FileDownloadControllerImpl", "< download[0x%h]: %s", this, result);
                return result;
            } catch (LocalFileException e) {
                this.log.error("FileDownloadControllerImpl", "< download[0x%h]: LocalFileException %s", this, e.getMessage());
                // The message and cause are kept in the wrapping ModelException.
                throw new ModelException("ERROR_LCL_FM_001", e.getMessage(), e);
            }
        } else {
            new Path(fileEntry.getCacheFileName(), fileEntry.getFileSize());
            // The callback must still be non-null here; the method returns null without touching
            // the cache.
            Objects.requireNonNull(callback);
            this.log.error("FileDownloadControllerImpl", "< download[0x%h]: null", this);
            return null;
        }
    }

    @SuppressLint("SimpleDateFormat")
    protected final long getLastModified(CachedFileEntry cachedFileEntry) {
        long timestamp = 0;
        if (!TextUtils.isEmpty(cachedFileEntry.getLastModified())) {
            DateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            try {
                timestamp = formatter.parse(cachedFileEntry.getLastModified()).getTime();
            } catch (Exception e) {
                this.log.error("FileDownloadControllerImpl", "Exception parsing the last modified date: ", e, new Object[0]);
            }
        }
        return timestamp;
    }

    @Override
    public final boolean isRunning() {
        return this.downloadManager.isPaused();
    }

    @Override
    public final void setProgress(int remainingTime) {
        this.downloadManager.setProgress(remainingTime);
    }

    @Override
    public final int getState() {
        return this.downloadManager.getProgress();
    }

    @Override
    public final void pause() {
        this.downloadManager.reset();
    }

    @Override
    public final int getRetryCount() {
        // Releases the transport, then returns the fixed count 2.
        this.downloadManager.release();
        return 2;
    }

    @Override
    public final boolean isFileUploaded(long fileCounter) {
        // The counter is passed to the same storage check that uploadFile runs before saving.
        return this.downloadManager.checkStorageAccess(fileCounter);
    }

    @Override
    public final boolean isFileDeleted(long fileCounter) {
        return this.dataClient.isBeforeLastUpdate(fileCounter);
    }
}
