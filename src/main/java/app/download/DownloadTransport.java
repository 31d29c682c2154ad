package app.download;

import android.net.Uri;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.store.exceptions.LocalFileException;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.transport.TransportStatsCallback;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;

import java.io.File;
import java.io.FileNotFoundException;

import transfer.TransferStats;

/**
 * Writes downloaded content to local files and finds files already on the device: the download's
 * progress, pause and cancel state, the storage checks before a download, and the lookup of local
 * copies of remote items. FileDownloader implements it.
 */
public interface DownloadTransport {

    void cancelDownload2();

    void pauseDownload2();

    void resumeDownload2();

    /**
     * Blocks the calling thread until the running download notifies it.
     */
    void waitUntilNotified2();

    void setProgress(int progress);

    int getProgress();

    boolean isPaused();

    void reset();

    void release();

    long getBytesDownloaded();

    /**
     * True when less than the given buffer is free on the download storage.
     */
    boolean isLowOnStorage(long bufferSize);

    /**
     * Whether the download storage can be written and holds the given buffer.
     */
    Boolean checkStorageAccess(long bufferSize);

    /**
     * True when the item is already on the device with the given size.
     */
    boolean isDownloaded(String filePath, Uri filePathUri, long size, String typeOfItem);

    /**
     * True when the item is not streamed progressively (its whole content is fetched first).
     */
    boolean isNotProgressive(ItemQueryDto query);

    boolean hasFile(String path);

    Path findFile(String path);

    Path findFileByName(String fileName);

    /**
     * The local file for the path or media Uri of an item of this type, or null when there is none.
     */
    Path resolveFile(String path, Uri mediaUri, String typeOfItem, boolean isCaching);

    Path locateFile(String path, Uri uri, String typeOfItem);

    /**
     * Writes the content to its local file and returns the file's path.
     */
    Path saveFile2(boolean preview, TransferStats payload, FileContentInfo item, String typeOfItem,
                   TransportStatsCallback<Path> callback, File[] outFile, String filePath)
            throws ModelException, LocalFileException, FileNotFoundException;

    default void cancelDownload() {
        cancelDownload2();
    }

    default void pauseDownload() {
        pauseDownload2();
    }

    default void resumeDownload() {
        resumeDownload2();
    }

    default void waitUntilNotified() {
        waitUntilNotified2();
    }

    /**
     * As {@link #saveFile2}.
     */
    default Path saveFile(final boolean preview, final TransferStats payload, final FileContentInfo item,
                          final String typeOfItem, final TransportStatsCallback<Path> callback, final File[] outFile,
                          final String filePath) throws ModelException, LocalFileException, FileNotFoundException {
        return saveFile2(preview, payload, item, typeOfItem, callback, outFile, filePath);
    }

    /**
     * Whether a file of this size fits on the download storage, as {@link #checkStorageAccess}.
     */
    default Boolean checkLocalFileSize(final long fileSize) {
        return checkStorageAccess(fileSize);
    }

    /**
     * Whether the file exists, as {@link #hasFile}.
     */
    default boolean fileExists(final String path) {
        return hasFile(path);
    }

    /**
     * The local file of an item, as {@link #resolveFile}.
     */
    default Path getPath(final String path, final Uri mediaUri, final String typeOfItem, final boolean isCaching) {
        return resolveFile(path, mediaUri, typeOfItem, isCaching);
    }

    default Path resolveLocalPath(final String path, final Uri mediaUri, final String typeOfItem,
                                  final boolean isCaching) {
        return resolveFile(path, mediaUri, typeOfItem, isCaching);
    }

    default Path resolvePath(final String path, final Uri mediaUri, final String typeOfItem, final boolean isCaching) {
        return resolveFile(path, mediaUri, typeOfItem, isCaching);
    }
}
