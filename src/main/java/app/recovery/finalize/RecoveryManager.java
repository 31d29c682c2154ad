/*
 * Runs recovery for a queue of repos strictly one at a time. The queue and running flag are
 * static, so every instance shares them. RepoRecoveryProcessor recovers the head repo's files and
 * calls back here; onFilesLoaded then starts a FinalizeRequestTask on a new thread. Success,
 * failure or any processor error all go through advance. advance drops the repo and clears the
 * flag, then starts the next repo, or deletes the recovery database once the queue is empty.
 */
package app.recovery.finalize;

import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode;

import com.minonia.android.util.Logger;
import query.ClientSyncItemRepositoryQuery;
import app.sync2.FileListCallback;
import app.sync2.RecoveryDatabaseManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public final class RecoveryManager implements FileListCallback, FinalizeRequestTask.FinalizeResultListener {
    public static final String TAG = "Recovery" + RecoveryManager.class.getSimpleName();
    private static ArrayList backingQueue = new ArrayList();
    static List<ClientSyncItemRepositoryQuery> queue = Collections.synchronizedList(backingQueue);
    /**
     * Gates processNext so only one repo is in flight; it is claimed under the class lock and
     * cleared in advance.
     */
    static volatile boolean running;
    ClientSyncItemRepositoryQuery currentRepo;
    Logger logger;
    private final RepoRecoveryProcessor repoProcessor;
    RecoveryDatabaseManager recoveryDb;
    FinalizeRequestTask requestTask;

    public RecoveryManager(Logger logger, RepoRecoveryProcessor repoRecoveryProcessor, FinalizeRequestTask finalizeRequestTask, RecoveryDatabaseManager recoveryDatabaseManager) {
        this.recoveryDb = recoveryDatabaseManager;
        this.logger = logger;
        this.repoProcessor = repoRecoveryProcessor;
        this.requestTask = finalizeRequestTask;
    }

    /**
     * Called once per repo whatever the outcome. It clears the flag before processNext so that it
     * may start the next repo.
     */
    private void advance() {
        queue.remove(this.currentRepo);
        this.currentRepo = null;
        setRunning(false);
        if (queue.isEmpty()) {
            this.recoveryDb.deleteRecoveryDatabase();
        } else {
            processNext();
        }
    }

    public final void enqueue(ClientSyncItemRepositoryQuery clientSyncItemRepositoryQuery) {
        // Ignores repos with an empty name, and a repo equal to the one in progress; a repo
        // already waiting in the queue can still be added again.
        if (!StringUtils.isEmpty(clientSyncItemRepositoryQuery.getRepositoryName()) && (this.currentRepo == null || StringUtils.isEmpty(this.currentRepo.getRepositoryName()) || !this.currentRepo.equals(clientSyncItemRepositoryQuery))) {
            queue.add(clientSyncItemRepositoryQuery);
            this.logger.d(TAG, "repo queued: %s", clientSyncItemRepositoryQuery.getRepositoryName());
            processNext();
        }
    }

    /**
     * The first block claims the flag only when work exists. A call made while running just logs
     * and returns, because advance will call again.
     */
    final void processNext() {
        boolean isEmpty;
        synchronized (RecoveryManager.class) {
            if (running) {
                this.logger.d(TAG, "recovery already running!");
                return;
            }
            isEmpty = queue.isEmpty();
            if (!isEmpty) {
                setRunning(true);
            }
        }
        ClientSyncItemRepositoryQuery clientSyncItemRepositoryQuery = null;
        if (!isEmpty) {
            if (!queue.isEmpty()) {
                // The head stays in the queue while it runs; advance removes it by equality
                // afterwards.
                clientSyncItemRepositoryQuery = queue.get(0);
                Logger logger = this.logger;
                String tag = TAG;
                logger.d(tag, "retrieveNextRepo() : " + clientSyncItemRepositoryQuery);
            }
            this.currentRepo = clientSyncItemRepositoryQuery;
            RepoRecoveryProcessor repoRecoveryProcessor = this.repoProcessor;
            ClientSyncItemRepositoryQuery nextRepo = clientSyncItemRepositoryQuery;
            if (!StringUtils.isEmpty(nextRepo.getRepositoryName())) {
                // The processor reports back to this object. processRepo runs on the caller's
                // thread until it hands work to its executor.
                repoRecoveryProcessor.callback = this;
                repoRecoveryProcessor.repo = nextRepo;
                repoRecoveryProcessor.processRepo();
                return;
            }
            return;
        }
        // Queue empty: unless another call claimed the flag meanwhile, detach this object from the
        // processor and the request task.
        synchronized (RecoveryManager.class) {
            if (running) {
                return;
            }
            setRunning(false);
            RepoRecoveryProcessor idleProcessor = this.repoProcessor;
            if (idleProcessor.callback != null) {
                idleProcessor.callback = null;
            }
            FinalizeRequestTask finalizeRequestTask = this.requestTask;
            if (finalizeRequestTask.listener != null) {
                finalizeRequestTask.listener = null;
            }
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        this.logger.e(TAG, "onError(): ", throwable, new Object[0]);
        advance();
    }

    /** All files of the current repo are recovered; ask the server to finalize it. */
    @Override
    public final void onFilesLoaded(List<FileNode> list) {
        this.logger.d(TAG, "onSuccess()");
        // The repo name is what the finalize URL uses as the session id.
        this.requestTask.setArguments(this.currentRepo.getRepositoryName(), this);
        // The request runs synchronously, so it gets its own thread instead of blocking the thread
        // that delivered this callback.
        new Thread(this.requestTask).start();
    }

    public final void onRequestFailed() {
        advance();
    }

    public final void onRequestSucceeded() {
        advance();
    }

    final synchronized void setRunning(boolean isRunning) {
        running = isRunning;
    }
}
