/*
 * Declares what a transfer component offers: uploading one item with its thumbnails while
 * reporting statistics, controlling whether the transfer runs, and answering questions about
 * progress, retries and file sizes.
 */
package app.query2;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.transport.TransportStatsCallback;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;

import transfer.TransferStats;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.http.HttpException;

/**
 * Upload and transfer-state control. Only uploadFile declares checked exceptions; an HTTP
 * failure of the transfer comes as HttpException.
 */
public interface TransferController {
    Path uploadFile(final boolean betterSafeThanSorry, final TransferStats transferStats, ItemQueryDto itemQueryDto, TransportStatsCallback<Path> callback2, File[] thumbnailPaths) throws ModelException, FileNotFoundException, HttpException;
    int getState();
    boolean isRunning();
    void pause();
    void resume();
    void reset();
    int getRetryCount();
    /**
     * Boxed, so null can be a third answer. FileControllerImpl's method of the same name returns
     * null when the check throws.
     */
    Boolean checkLocalFileSize(long expectedSize);
    void setProgress(int progress);
    void clearQueue();
    boolean isFileUploaded(long size);
    boolean isFileDeleted(long size);
    void stop();
}
