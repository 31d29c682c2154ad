/*
 * Recovers all pending files of one repo. processRepo loads the repo's files from the recovery
 * database and, if there are any, submits them as one FinalizeTask on a single-thread executor. On
 * success the returned files are deleted from the database and processRepo runs again. This loops
 * until the repo has no files left, then the callback gets onFilesLoaded(null). On error the same
 * list goes to BatchRecoveryCallback, which retries file by file and reports back here, so the
 * loop resumes.
 */
package app.recovery.finalize;

import android.database.sqlite.SQLiteDatabase;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.finalize.Files;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode;

import query.ClientSyncItemRepositoryQuery;
import app.sync2.FileListCallback;
import app.sync2.RecoveryDatabaseManager;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RepoRecoveryProcessor implements FileListCallback {
    public static final String TAG = "Recovery" + RepoRecoveryProcessor.class.getSimpleName();
    private final BatchRecoveryCallback batchCallback;
    /**
     * Set directly by RecoveryManager, together with repo, before processRepo is called.
     */
    FileListCallback callback;
    FinalizeTaskFactory taskFactory;
    protected ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Logger logger;
    Files files;
    ClientSyncItemRepositoryQuery repo;
    private final RecoveryDatabaseManager recoveryDb;

    public RepoRecoveryProcessor(FinalizeTaskFactory finalizeTaskFactory, Logger logger, RecoveryDatabaseManager recoveryDatabaseManager, BatchRecoveryCallback batchRecoveryCallback) {
        this.taskFactory = finalizeTaskFactory;
        this.batchCallback = batchRecoveryCallback;
        this.recoveryDb = recoveryDatabaseManager;
        this.logger = logger;
    }

    /** Falls back to finalizing the repo's files one by one. */
    @Override
    public final void onError(Throwable throwable) {
        this.logger.e(TAG, "onError: ", throwable, new Object[0]);
        this.batchCallback.start(this.files, this.repo, this);
    }

    @Override
    public final void onFilesLoaded(List<FileNode> list) {
        // A null list deletes nothing but still reloads, so the same files are sent again.
        if (list != null) {
            this.logger.d(TAG, "onSuccess: %d", Integer.valueOf(list.size()));
            SQLiteDatabase openRecoveryDatabase = this.recoveryDb.openRecoveryDatabase();
            for (FileNode fileNode : list) {
                this.recoveryDb.deleteFileFromDatabase(openRecoveryDatabase, fileNode);
            }
        }
        processRepo();
    }

    final void processRepo() {
        // repo must be set first. files is kept so that onError can hand the same list to the
        // batch fallback.
        this.files = this.recoveryDb.getFiles(this.repo.getRepositoryName());
        Files repoFiles = this.files;
        boolean isEmpty = true;
        if (repoFiles != null && repoFiles.getFileList() != null && !this.files.getFileList().isEmpty()) {
            isEmpty = false;
        }
        if (isEmpty) {
            FileListCallback fileListCallback = this.callback;
            // Without a callback, the finished result is dropped.
            if (fileListCallback != null) {
                fileListCallback.onFilesLoaded(null);
            }
        } else {
            this.executor.execute(this.taskFactory.createTask(this.files, this, this.repo));
        }
    }
}
