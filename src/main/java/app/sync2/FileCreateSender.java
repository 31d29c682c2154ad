package app.sync2;

import com.bridato.syncdrive.android.model.ModelException;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.finalize.Files;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;

import app.config6.ClientSyncConfigurable;
import app.ixvavio.DvFileApi;
import query.ClientSyncItemRepositoryQuery;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Sends a file create
 */
public final class FileCreateSender {

    private final Logger logger;
    private final ClientSyncConfigurable config;
    private final DvFileApi transferor;

    /**
     * Log tag for every message from this sender; it is also passed to finalizeFile.
     */
    public final String tag = "Recovery" + FileCreateSender.class.getSimpleName();

    FileCreateSender(final Logger logger, final ClientSyncConfigurable config, final DvFileApi transferor) {
        this.logger = logger;
        this.config = config;
        this.transferor = transferor;
    }

    /**
     * A false result from File.delete is only logged and never thrown, so a leftover temp file
     * does not fail the send.
     */
    final void deleteTempFile(final File file) {
        logger.d(tag, "DC Recovery - File Create, removed: %b, file: %s",file.delete() , file.getName());
    }

    /**
     * Executes the file creation on a given batch.
     * After execution is completed, the callback is invoked with the List of {@link FileNode}s returned.
     *
     * @param batch the {@link Files} to execute the create.
     * @param callback the {@link FileListCallback} to be invoked after completion.
     */
    public void sendFileCreate(final Files batch,final FileListCallback callback,
                               final ClientSyncItemRepositoryQuery query) throws ModelException, ClientSyncException, DvtException {
        logger.d(tag, "> sendFileCreate()");

        // The result of isSyncEnabled is not used, so this call never stops the send.
        config.isSyncEnabled();
        String path = transferor.finalizeFile(batch, tag);

        // The path from finalizeFile names the temp file that holds the batch. It is sent as the
        // request body and removed afterwards.
        File tempFileWithBatch = new File(path);

        try {
            // Create files on server
            final List<FileNode> createdFiles = transferor.listFileNodes(query,
                    transferor.resolveUrl(query.getRepositoryName()), RequestBody.create(MediaType.parse(config.getHeaderAcceptValueDv()), tempFileWithBatch), transferor.getHeaders());

            // The callback runs only when the listing returns without an exception. onError is
            // never called from here.
            callback.onFilesLoaded(createdFiles);
        } catch(final DvtException e) {
            logger.e(tag, "exception while sendFileCreate ", e);
            throw e;
        } finally {
                // This runs on success and on any thrown exception, so the temp file is removed
                // either way.
                deleteTempFile(tempFileWithBatch);
        }
    }
}
