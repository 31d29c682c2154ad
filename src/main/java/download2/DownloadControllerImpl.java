/*
 * Downloads one item: download builds FileDetailQueryParameters from the ItemQueryDto, gets
 * content info and a stream from RemoteService, and either reuses a matching FileCache entry or
 * checks free space and writes the stream through DvTransferController. Progressive writes go to a
 * ".part" name that is renamed or deleted once the save ends, and each saved or reused result is
 * then recorded in the cache. Cancel, pause, resume, state and the other control calls delegate to
 * the same transfer controller. queryContent turns the first branch of a query into a checksum
 * ContentRequest.
 */
package download2;

import android.text.TextUtils;

import androidx.appcompat.view.g_2;

import app.files2.DvTransferController;

import remote.description.FileCache;

import clock.TextComparator;

import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import com.minonia.android.util.StreamUtils;

import com.minonia.mobilecomponents.android.ixvavio.repo.ContentType;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentRequest;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileCacheInfo;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.minonia.mobilecomponents.android.dvtransfer.util.ContentHasher;

import brabefen.DvtUserApi;

import app.transfer.upload.ContentManager;
import app.transfer.upload.TransportFactory;

import download.FileTransferTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.HttpException;

import remote.RemoteService;

import transfer.TransferStats;

public final class DownloadControllerImpl implements DownloadController {
    private final FileCache cache;
    private final TextComparator clock;
    private final TransportFactory contentClient;
    /**
     * Transfer controller shared by download and every control call, so pausing or cancelling acts
     * on the transfer that download started.
     */
    private final DvTransferController downloader;
    /**
     * Used only through joinPath, which combines a file name with the item type.
     */
    private final DvtUserApi fileNameFormatter;
    private final ClockProvider fileUtils;
    private final Logger logger;
    protected final RemoteService remote;
    private final ContentHasher utilHelper;

    public DownloadControllerImpl(Logger logger, TextComparator clock, RemoteService remote, ClockProvider fileUtils, TransportFactory contentClient, DvtUserApi fileNameFormatter, FileCache cache, ContentHasher utilHelper, DvTransferController downloader) {
        this.logger = logger;
        this.clock = clock;
        this.remote = remote;
        this.fileUtils = fileUtils;
        this.contentClient = contentClient;
        this.fileNameFormatter = fileNameFormatter;
        this.cache = cache;
        this.utilHelper = utilHelper;
        this.downloader = downloader;
    }

    /**
     * Builds the key passed to createPathForItem: the item type combined through g_2.a with
     * "_PREVIEW" for preview-only items, else with "_CACHE" for temporary-cache items, else the
     * bare type. The preview check wins when both flags are set.
     */
    private String getTypeKey(final ItemQueryDto ItemQueryDtoValue) {
        String str;
        String cacheKey = ItemQueryDtoValue.getTypeOfItem();
        if (ItemQueryDtoValue.isOnlyPreview()) {
            str = g_2.a(cacheKey, "_PREVIEW");
        } else if (ItemQueryDtoValue.isForTemporaryCache()) {
            str = g_2.a(cacheKey, "_CACHE");
        } else {
            str = cacheKey;
        }
        return str;
    }

    /**
     * Matches substrings, so any type containing SONG, MOVIE or PICTURE counts; the type must be
     * non-null, and every caller checks that first.
     */
    private boolean isMediaType(final String type) {
        return type.contains("SONG") || type.contains("MOVIE") || type.contains("PICTURE");
    }

    // Moves a finished ".part" download onto its final name, or deletes it when the transfer was cancelled.
    private void finalizePartFile(FileTransferTask.TransferCallback<Path> callback, Path path) throws DvtException {
        String filePath = path.getPath();
        if (filePath.endsWith(".part")) {
            // Strips the 5-character ".part" suffix, e.g. "/d/clip.mp4.part" becomes
            // "/d/clip.mp4".
            final int endPos = filePath.length() - 5;
            final String destFileName = filePath.substring(0, endPos);
            if (!callback.isCancelled()) {
                File destFile = new File(destFileName);
                // Removes any earlier file at the destination so the rename does not meet an
                // existing target; a false result is only logged.
                final boolean deleteResult = destFile.delete();
                this.logger.i("DvtFileDownloadControllerImpl", "deletion of destination file is completed with result %b", new Object[]{Boolean.valueOf(deleteResult)});
                final boolean renameResult = new File(filePath).renameTo(destFile);
                this.logger.i("DvtFileDownloadControllerImpl", "Renaming file %s to %s, succeed: %b", new Object[]{filePath, destFileName, Boolean.valueOf(renameResult)});
                // On a failed rename the partial file is removed and the download fails with
                // "err_io".
                if (!renameResult) {
                    new File(filePath).delete();
                    throw new DvtException("err_io");
                }
            } else {
                this.logger.i("DvtFileDownloadControllerImpl", "Deleting file %s", new Object[]{filePath});
                final boolean deleteResult = new File(filePath).delete();
                this.logger.i("DvtFileDownloadControllerImpl", "Deleting file %s is completed with result %b", new Object[]{filePath, Boolean.valueOf(deleteResult)});
            }
            // The returned Path carries the name without ".part" in both the renamed and the
            // cancelled case.
            path.setPath(destFileName);
        }
    }

    @Override
    public void cancel() {
        this.logger.d("DvtFileDownloadControllerImpl", "cancelDownload[0x%h]", new Object[]{this});
        this.downloader.cancel();
    }

    @Override
    public void pause() {
        this.logger.d("DvtFileDownloadControllerImpl", "pauseDownload[0x%h]", new Object[]{this});
        // Pause delegates to the transfer controller's reset.
        this.downloader.reset();
    }

    @Override
    public void resume() {
        this.logger.d("DvtFileDownloadControllerImpl", "resumeDownload[0x%h]", new Object[]{this});
        this.downloader.resume();
    }

    @Override
    public Boolean checkLocalFileSize(final long localFileSize) {
        Boolean isReady;
        try {
            // Any exception from the readiness check is logged and turned into FALSE, so callers
            // never see it; a null from isReady is passed through unchanged.
            isReady = this.downloader.isReady(localFileSize);
        } catch (Exception e) {
            this.logger.e("DvtFileDownloadControllerImpl", "checkLocalFileSize exception: %s", new Object[]{e.getMessage()});
            isReady = Boolean.FALSE;
        }
        return isReady;
    }

    @Override
    public void waitUntilNotifiedLocal() {
        this.logger.d("DvtFileDownloadControllerImpl", "> waitUntilNotifiedLocal[0x%h]", new Object[]{this});
        // The enter and exit log lines bracket clear(), so time spent inside it shows between
        // them.
        this.downloader.clear();
        this.logger.d("DvtFileDownloadControllerImpl", "< waitUntilNotifiedLocal[0x%h]", new Object[]{this});
    }

    @Override
    public Path download(TransferStats stats, ItemQueryDto itemQueryDto, FileTransferTask.TransferCallback<Path> callback, File[] options) throws DvtException {
        boolean isThumbnail;
        // Progressive mode mirrors the preview-only flag.
        itemQueryDto.setIsProgressive(itemQueryDto.isOnlyPreview());
        String typeOfItem = itemQueryDto.getTypeOfItem();
        // Cache record for this item: it starts with the expected total size and, after a save or
        // cache hit, gets name, cache file name and URI before it is stored.
        FileCacheInfo info = new FileCacheInfo();
        info.setFileSize(stats.getTotalBytes());
        FileDetailQueryParameters queryParameters = new FileDetailQueryParameters();
        List<Path> listOfBranches = new ArrayList<>();
        this.logger.d("DvtFileDownloadControllerImpl", "> download[0x%h], itemQueryDto.getPath() = %s", new Object[]{this, itemQueryDto.getPath()});
        // The item's own path is always the first branch; song previews may add a transcoded path
        // as a second one.
        listOfBranches.add(itemQueryDto.getPath());
        queryParameters.setListOfBranches(listOfBranches);
        queryParameters.setOnlyPreview(itemQueryDto.isOnlyPreview());
        queryParameters.setOriginalLink(itemQueryDto.isOriginalLink());
        queryParameters.setShareUid(itemQueryDto.getShareUid());
        queryParameters.setServer(itemQueryDto.getServer());
        queryParameters.setIxvaVioConfigurable(itemQueryDto.getIxvaVioConfiguration());
        // A content token is sent only for media types and only when the DTO has one.
        if (typeOfItem != null && isMediaType(typeOfItem) && itemQueryDto.getContentToken() != null) {
            queryParameters.setContentToken(itemQueryDto.getContentToken());
        }
        if (itemQueryDto.isOnlyPreview() && typeOfItem != null) {
            queryParameters.setTypeOfItem(typeOfItem);
            if (typeOfItem.contains("PICTURE")) {
                // Picture previews without an original link ask for an image scaled to the
                // screen's height and width.
                if (!itemQueryDto.isOriginalLink()) {
                    int height = itemQueryDto.getScreenHeight();
                    queryParameters.setTh(height);
                    int width = itemQueryDto.getScreenWidth();
                    queryParameters.setTw(width);
                }
            } else if (typeOfItem.contains("SONG") && itemQueryDto.getTranscodedPath() != null) {
                queryParameters.getListOfBranches().add(new Path(itemQueryDto.getTranscodedPath()));
            }
        }
        FileContentInfo contentInfo;
        try {
            // The transfer controller's total size is passed along with the parameters and the
            // cache record.
            contentInfo = this.remote.getFileContentInfo(queryParameters, info, this.downloader.getTotalSize());
            // Only the exact type "PICTURE" takes its MIME type from the DTO; other types
            // containing PICTURE keep the server's type.
            if (typeOfItem != null && typeOfItem.equals("PICTURE")) {
                contentInfo.getContentType().setType(itemQueryDto.getMimeType());
            }
        } catch (DvtException ex) {
            // For media types a 404 or "err_filenotfound" is rethrown as
            // "err_file_not_found_transcoded", e.g. a MOVIE failing with "404"; all other codes
            // pass through unchanged.
            if ((ex.getCode().equalsIgnoreCase(String.valueOf(404)) || ex.getCode().equalsIgnoreCase("err_filenotfound")) && typeOfItem != null && isMediaType(typeOfItem)) {
                ex.setCode("err_file_not_found_transcoded");
            }
            this.logger.e("DvtFileDownloadControllerImpl", "< download[0x%h]: code: %s  message: %s", new Object[]{this, ex.getCode(), ex.getMessage()});
            throw ex;
        }
        Path savePathResult = null;
        if (contentInfo != null) {
            // The preview-link flag can be true only for SONG or MOVIE previews; every other type
            // gets false.
            if (typeOfItem != null && (typeOfItem.contains("SONG") || typeOfItem.contains("MOVIE"))) {
                isThumbnail = itemQueryDto.isOnlyPreview();
                contentInfo.setPreviewLink(isThumbnail);
            } else {
                contentInfo.setPreviewLink(false);
            }
            String contentName = itemQueryDto.getFileName();
            // Without a DTO file name, a name is derived from the path. The formatted file path
            // keeps the text from the last '/' onward ("/music/a.mp3" gives "/a.mp3"), while the
            // plain path keeps only what follows the slash ("dir/b.jpg" gives "b.jpg").
            if (contentName == null) {
                String filePath = itemQueryDto.getPath().getFilePath();
                if (filePath != null) {
                    contentName = this.fileUtils.formatPath(filePath);
                    int pos = contentName.lastIndexOf(47);
                    if (pos >= 0) {
                        contentName = contentName.substring(pos);
                    }
                } else {
                    contentName = itemQueryDto.getPath().getPath();
                    int pos = contentName.lastIndexOf(47);
                    if (pos >= 0) {
                        contentName = contentName.substring(pos + 1);
                    }
                }
            }
            try {
                // A server size of 0 is replaced by the DTO's size, keeping the reported type and
                // chunked flag, so the cache size check below compares against a real value.
                if (0 == contentInfo.getContentType().getSize()) {
                    ContentType contentType = new ContentType(contentInfo.getContentType().getType(), itemQueryDto.getSize());
                    final boolean isChunked = contentInfo.getContentType().isChunked();
                    contentType.setChunked(isChunked);
                    contentInfo.setContentType(contentType);
                }
                contentInfo.setFilename(this.fileNameFormatter.joinPath(contentName, typeOfItem));
                String cacheKey = getTypeKey(itemQueryDto);
                DvTransferController dvTransferController = this.downloader;
                // When canQuery allows progressive writing the stream goes to "<name>.part", e.g.
                // "song.mp3.part", and is renamed only after the save.
                boolean isProgressive = dvTransferController.canQuery(itemQueryDto);
                if (isProgressive) {
                    contentInfo.setFilename(contentInfo.getFilename() + ".part");
                    this.logger.i("DvtFileDownloadControllerImpl", "Downloading file %s", new Object[]{contentInfo.getFilename()});
                }
                // The cache is looked up by the final name, with ".part" when progressive.
                FileCacheInfo cacheInfo = this.cache.get(contentInfo.getFilename());
                if (cacheInfo != null) {
                    boolean isForceReDownload = itemQueryDto.isForceReDownload();
                    // A cache hit is reused only when the download is not forced, addItem accepts
                    // the cached file and its size equals the content size. When forced, addItem
                    // is not called. Otherwise the entry is dropped and the item downloaded again.
                    if (!isForceReDownload && (this.downloader.addItem(cacheInfo.getCacheFileName(), cacheInfo.getFileUri(), cacheInfo.getFileSize(), typeOfItem) && cacheInfo.getFileSize() == contentInfo.getContentType().getSize())) {
                        this.logger.d("DvtFileDownloadControllerImpl", "Download is not forced and file found in cache, return the cached file");
                        savePathResult = new Path(cacheInfo.getCacheFileName(), cacheInfo.getFileUri(), cacheInfo.getFileSize(), getLastModifiedMillis(cacheInfo));
                    } else {
                        this.logger.d("DvtFileDownloadControllerImpl", "Download is either forced or file not found in cache, remove file from cache");
                        this.cache.remove(cacheInfo);
                    }
                }
                if (savePathResult == null) {
                    // Bytes still to be written locally for this transfer
                    final long pos = 0L < stats.getTotalBytes() ? stats.getTotalBytes() : itemQueryDto.getSize();
                    // Example: a total of 10,000,000 bytes with 4,000,000 already transferred
                    // needs 6,000,000 bytes free; with no total, the DTO's size is used instead.
                    final long spaceNeeded = pos - stats.getBytesTransferred();
                    if (!this.downloader.checkItem(spaceNeeded)) {
                        // The stream is closed before throwing so a failed space check does not
                        // leave it open.
                        StreamUtils.closeQuietly(contentInfo.getStream());
                        throw new DvtException("err_no_space_on_device");
                    }
                    try {
                        savePathResult = this.downloader.createPathForItem(stats, contentInfo, cacheKey, callback, options, typeOfItem);
                    } catch (HttpException e) {
                        this.logger.e("DvtFileDownloadControllerImpl", "saveFile", e, new Object[0]);
                        throw new DvtException(e.code(), e.message());
                    } finally {
                        StreamUtils.closeQuietly(contentInfo.getStream());
                    }
                } else {
                    // On a cache hit the fetched stream is closed without being read.
                    StreamUtils.closeQuietly(contentInfo.getStream());
                }
                if (savePathResult != null) {
                    if (isProgressive) {
                        // Only progressive saves have a ".part" file to rename or delete.
                        finalizePartFile(callback, savePathResult);
                    }
                    savePathResult.setPath(this.fileNameFormatter.joinPath(savePathResult.getPath(), typeOfItem));
                    info.setFileName(contentInfo.getFilename());
                    info.setCacheFileName(this.clock, savePathResult.getPath());
                    info.setFileUri(savePathResult.getUri());
                    // Preview-only downloads of types other than picture, song, movie, playlists
                    // or collections are recorded under "<name>_temp", so their cache name differs
                    // from a full download's.
                    if (typeOfItem != null && !typeOfItem.contains("PICTURE") && !typeOfItem.contains("SONG") && !typeOfItem.contains("MOVIE") && !typeOfItem.contains("PLAYLISTS") && !typeOfItem.contains("COLLECTIONS") && itemQueryDto.isOnlyPreview()) {
                        info.setFileName(info.getFileName() + "_temp");
                    }
                    if (typeOfItem != null) {
                        this.logger.d("DvtFileDownloadControllerImpl", "download: typeOfItem = %s", new Object[]{typeOfItem});
                    }
                    // The record is stored for fresh saves and cache hits alike.
                    this.cache.put(info);
                }
                this.logger.d("DvtFileDownloadControllerImpl", "< download[0x%h]: %s", new Object[]{this, savePathResult});
                return savePathResult;
            } catch (DvtException e) {
                this.logger.e("DvtFileDownloadControllerImpl", "download", e, new Object[0]);
                throw e;
            }
        }
        // Reached only when the remote service returns no content info; the callback gets a Path
        // built from the record's cache file name.
        callback.onSuccess(new Path(info.getCacheFileName()));
        this.logger.e("DvtFileDownloadControllerImpl", "< download[0x%h]: null", new Object[]{this});
        return null;
    }

    @Override
    public ContentQueryResponse queryContent(FileDetailQueryParameters parameters, String checksum) throws DvtException {
        TransportFactory transportFactory = this.contentClient;
        // A ContentManager is created before the parameters are checked.
        ContentManager create = transportFactory.create(null);
        // Null parameters or an empty branch list yield an empty response without a request.
        if (parameters == null || parameters.getListOfBranches() == null || parameters.getListOfBranches().isEmpty()) {
            return new ContentQueryResponse();
        }
        ContentRequest request = new ContentRequest();
        request.setChecksum(checksum);
        // Only the first branch is queried; a missing URI is sent as null.
        final String path = parameters.getListOfBranches().get(0).getPath();
        request.setLocalPath(path);
        final android.net.Uri uri = parameters.getListOfBranches().get(0).getUri();
        request.setUri(uri != null ? uri.toString() : null);
        return create.query(request);
    }

    @Override
    public String getFilePath2(FileDetailQueryParameters parameters) {
        String res = null;
        Object obj = parameters.getListOfBranches().get(0);
        String fileName = ((Path) obj).getFilePath();
        final android.net.Uri uri = ((Path) obj).getUri();
        final String mediaType = parameters.getTypeOfItem();
        Object res2 = this.downloader.createPath(fileName, uri, mediaType);
        if (res2 != null) {
            res = ((Path) obj).getFilePath();
        }
        return res;
    }

    protected final long getLastModifiedMillis(final FileCacheInfo fileCacheInfo) {
        long result = 0L;
        final String lastModifiedStr = fileCacheInfo.getLastModified();
        if (!TextUtils.isEmpty(lastModifiedStr)) {
            // Expects an HTTP-style date such as "EEE, dd MMM yyyy HH:mm:ss z" in US locale; a new
            // formatter each call avoids sharing SimpleDateFormat, which is not thread-safe.
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            try {
                result = format.parse(fileCacheInfo.getLastModified()).getTime();
            } catch (Exception e) {
                // An unparseable value is logged and the result stays 0, as it does for a null or
                // empty string.
                this.logger.e("DvtFileDownloadControllerImpl", "Exception parsing the last modified date: ", e, new Object[0]);
            }
        }
        return result;
    }

    @Override
    public boolean isComplete() {
        // Delegates to the transfer controller's isActive.
        return this.downloader.isActive();
    }

    @Override
    public void setConcurrency(int count) {
        // The count is handed to the transfer controller's setState.
        this.downloader.setState(count);
    }

    @Override
    public int getState() {
        return this.downloader.getState();
    }

    @Override
    public void finish() {
        // Finishing delegates to the transfer controller's stop.
        this.downloader.stop();
    }

    @Override
    public int getStatus() {
        // The limit of consecutive failed attempts; the transfer controller has no status to
        // refresh first.
        return 2;
    }
}
