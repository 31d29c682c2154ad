/*
 * Declares the single-item download controller: download turns an item query into a local Path,
 * queryContent and getFilePath2 work from a query's branch list, and the remaining calls steer or
 * read the underlying transfer (cancel, pause, resume, finish, concurrency, state, status and a
 * local size check).
 */
package download2;

import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;

import download.FileTransferTask;

import java.io.File;

import org.apache.http.HttpException;

import transfer.TransferStats;

public interface DownloadController {
    void cancel();

    /**
     * The shown implementation reports FALSE instead of throwing when the size check fails.
     */
    Boolean checkLocalFileSize(final long operation);

    void finish();

    /**
     * Returns null when the remote side gives no content to save.
     */
    Path download(final TransferStats stats, final ItemQueryDto itemQueryDto, final FileTransferTask.TransferCallback<Path> transferCallback, final File[] options) throws DvtException, HttpException;

    String getFilePath2(final FileDetailQueryParameters parameters);

    int getState();

    int getStatus();

    boolean isComplete();

    void pause();

    ContentQueryResponse queryContent(final FileDetailQueryParameters parameters, final String action) throws DvtException;

    void resume();

    void setConcurrency(final int count);

    void waitUntilNotifiedLocal();
}
