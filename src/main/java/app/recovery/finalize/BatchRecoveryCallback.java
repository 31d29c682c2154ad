/*
 * Finalizes a repo's pending files one at a time, as the fallback when a whole batch fails. start
 * stores the list and repo, then processNext submits a one-file FinalizeTask for the head of the
 * list on a single-thread executor, with this object as its callback. Each outcome ends in
 * finishBatch, which deletes that file's database row, drops the head and loops. A folder-full
 * error instead resubmits the same file under a numbered folder. When the list runs out, the
 * caller gets onFilesLoaded(null) and the executor shuts down.
 */
package app.recovery.finalize;

import android.database.sqlite.SQLiteDatabase;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.finalize.Files;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;

import app.config6.ClientSyncConfigurable;
import query.ClientSyncItemRepositoryQuery;
import app.sync2.FileListCallback;
import app.sync2.RecoveryDatabaseManager;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BatchRecoveryCallback implements FileListCallback {
    public final String TAG = "Recovery" + getClass().getSimpleName();
    private ClientSyncConfigurable config;
    FileNode currentNode;
    private String basePath;
    private FileListCallback callback;
    private final FinalizeTaskFactory taskFactory;
    /**
     * Shut down at the end of each run; start replaces it with a new executor so the object can be
     * reused.
     */
    protected ExecutorService executor = Executors.newSingleThreadExecutor();
    Files files;
    /**
     * Number of folder-full retries for the current file, compared against the configured retry
     * count; finishBatch resets it to 0 for the next file.
     */
    private int folderIndex;
    private final Logger logger;
    ClientSyncItemRepositoryQuery repo;
    private final RecoveryDatabaseManager recoveryDb;

    BatchRecoveryCallback(Logger logger, RecoveryDatabaseManager recoveryDatabaseManager, FinalizeTaskFactory finalizeTaskFactory, ClientSyncConfigurable clientSyncConfigurable) {
        this.taskFactory = finalizeTaskFactory;
        this.recoveryDb = recoveryDatabaseManager;
        this.logger = logger;
        this.config = clientSyncConfigurable;
    }

    /**
     * Assumes currentNode is still the head of the list, so removing index 0 drops exactly the
     * file just handled.
     */
    final void finishBatch() {
        this.folderIndex = 0;
        this.basePath = null;
        RecoveryDatabaseManager recoveryDatabaseManager = this.recoveryDb;
        FileNode fileNode = this.currentNode;
        SQLiteDatabase openRecoveryDatabase = recoveryDatabaseManager.openRecoveryDatabase();
        // If the database cannot be opened, the row stays, but the file is still skipped for this
        // run.
        if (openRecoveryDatabase != null) {
            recoveryDatabaseManager.deleteFileFromDatabase(openRecoveryDatabase, fileNode);
            openRecoveryDatabase.close();
        }
        if (this.files.getFileList() != null) {
            this.files.getFileList().remove(0);
        }
        processNext();
    }

    @Override
    public final void onError(Throwable throwable) {
        this.logger.e(this.TAG, "onError: ", throwable, new Object[0]);
        if (throwable instanceof ClientSyncException) {
            String code = ((ClientSyncException) throwable).getCode();
            // The upload folder is full: retry the file in the next numbered folder.
            if ("err_folder_full".equals(code) && this.config.getRetryCount() > this.folderIndex) {
                // With a retry count of 2, the first full error gives index 1 and the second gives
                // index 2. The third fails the 2 > 2 test and falls through to
                // removeFileFromVault.
                this.folderIndex++;
                if (this.basePath == null) {
                    // Taken only from the first parent path, so suffixes don't stack: base /up
                    // gives /up_1, then /up_2, never /up_1_2.
                    this.basePath = this.currentNode.getParentPath().getPath();
                }
                if (this.basePath != null) {
                    String str = this.basePath + "_" + this.folderIndex;
                    this.currentNode.setParentPath(new Path(str));
                    this.logger.d(this.TAG, "incrementUploadFolderIndex: %s", str);
                    Files retryFiles = new Files();
                    retryFiles.addFileNode(this.currentNode);
                    this.executor.execute(this.taskFactory.createTask(retryFiles, this, this.repo));
                } else {
                    finishBatch();
                }
                return;
            }
            // Reached for any other client-sync error code, or once retries are used up; other
            // throwables skip this and only move on.
            this.recoveryDb.removeFileFromVault(this.currentNode);
        }
        finishBatch();
    }

    @Override
    public final void onFilesLoaded(List<FileNode> list) {
        this.logger.d(this.TAG, "onSuccess: ");
        finishBatch();
    }

    final void processNext() {
        Files batchFiles = this.files;
        Files currentFiles = null;
        if (batchFiles != null && batchFiles.getFileList() != null && !this.files.getFileList().isEmpty()) {
            this.logger.d(this.TAG, "batch size: %d", Integer.valueOf(this.files.getFileList().size()));
            this.currentNode = this.files.getFileList().get(0);
            this.logger.d(this.TAG, "current file: %s", this.currentNode.getName());
            currentFiles = new Files();
            currentFiles.addFileNode(this.currentNode);
        }
        // Empty or missing list: report completion once, drop the callback so it can't fire again,
        // and stop the executor.
        if (currentFiles == null || currentFiles.getFileList() == null || currentFiles.getFileList().isEmpty()) {
            this.callback.onFilesLoaded(null);
            this.callback = null;
            this.executor.shutdown();
            return;
        }
        this.executor.execute(this.taskFactory.createTask(currentFiles, this, this.repo));
    }

    public final void start(Files files, ClientSyncItemRepositoryQuery repo, FileListCallback fileListCallback) {
        this.callback = fileListCallback;
        this.files = files;
        this.repo = repo;
        if (this.executor.isShutdown()) {
            this.executor = Executors.newSingleThreadExecutor();
        }
        processNext();
    }
}
