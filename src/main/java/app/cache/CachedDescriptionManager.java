/*
 * Schedules list-description requests on a pool of background threads and tracks them so they can
 * be canceled. submitRequest wraps each request in a CachedDescriptionCallable and keeps its
 * Future in pendingTasks. Running tasks reach back into this object's package-visible fields:
 * activeRequests keeps one running task per request, the monitor of this object is where tasks
 * wait for a sync, and taskCounter and waitingCount report activity. Registered as a
 * VaultSyncManager listener in the constructor, it wakes waiting tasks when a sync fails or
 * finishes. pendingTasks and activeRequests are guarded by their own monitors.
 */
package app.cache;

import app.callback7.ListCallback;
import app.query2.FileController;
import app.query.VaultSyncManager;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.requestqueue.ModelRequestQueue;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.bridato.syncdrive.android.model.util.SelectionHandler;
import com.minonia.android.util.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class CachedDescriptionManager implements VaultSyncManager.SyncListener {
    /**
     * When false, isCacheableType rejects every type, so no task requests a sync or waits for one.
     */
    boolean cacheEnabled;
    ModelRequestQueue<DescriptionContainer<DescriptionItem>, ListQueryDto> requestListener;
    final VaultSyncManager syncManager;
    final AtomicInteger taskCounter = new AtomicInteger(0);
    final FileController descriptionSource;
    /**
     * A cached pool starts a new thread whenever none is idle, so concurrent submissions do not
     * queue behind each other.
     */
    ExecutorService executor = Executors.newCachedThreadPool(new CdtThreadFactory());
    final AtomicInteger waitingCount = new AtomicInteger(0);
    /**
     * Submitted tasks with their Futures. Entries leave when a later submit prunes finished ones,
     * when a cancel succeeds, or when clear() runs.
     */
    private final ArrayList<RunningRequest> pendingTasks;
    NabUtil nabUtil;
    final SelectionHandler localDescriptionStore;
    /**
     * Requests whose task is currently running; CachedDescriptionCallable adds and removes entries
     * and waits on this set's monitor.
     */
    final HashSet activeRequests = new HashSet();
    final Logger logger;

    /**
     * Pairs a request with its Future so cancelRequest can find the task by request and interrupt
     * it.
     */
    static final class RunningRequest {
        RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> request;
        Future<RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto>> future;

        RunningRequest(RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> modelRequest, Future<RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto>> future) {
            this.request = modelRequest;
            this.future = future;
        }

        /**
         * Two entries are equal when their requests are equal; the Future plays no part.
         */
        @Override // java.lang.Object
        public final boolean equals(Object obj) {
            if (obj instanceof RunningRequest) {
                return this.request.equals(((RunningRequest) obj).request);
            }
            return false;
        }
    }

    private static final class CdtThreadFactory implements ThreadFactory {
        @Override // java.util.concurrent.ThreadFactory
        public final Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            // Daemon threads do not keep the JVM running once every other non-daemon thread has
            // ended.
            thread.setDaemon(true);
            thread.setName("CDT");
            // Priority 1 equals Thread.MIN_PRIORITY, the lowest priority Java allows.
            thread.setPriority(1);
            return thread;
        }

        CdtThreadFactory() {
        }
    }

    public CachedDescriptionManager(FileController fileController, VaultSyncManager vaultSyncManager, SelectionHandler selectionHandler, Logger logger, NabUtil nabUtil) {
        this.descriptionSource = fileController;
        this.logger = logger;
        this.cacheEnabled = true;
        this.syncManager = vaultSyncManager;
        // Registering here is what makes onSyncFailed and onSyncSucceed reach this object and wake
        // tasks waiting on it.
        vaultSyncManager.addSyncListener(this);
        this.localDescriptionStore = selectionHandler;
        this.pendingTasks = new ArrayList<>();
        this.nabUtil = nabUtil;
    }

    /**
     * Scans under the pendingTasks lock and stops at the first entry that cancelPendingTask
     * actually cancels. An entry whose future has already finished returns false there, so the
     * scan moves on, and the result is false if no entry was canceled.
     */
    public final boolean cancelRequest(RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> modelRequest) {
        synchronized (this.pendingTasks) {
            for (int i = 0; i < this.pendingTasks.size(); i++) {
                if (cancelPendingTask(modelRequest, i, this.pendingTasks.get(i))) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * notifyAll before clear wakes every task blocked in the claim loop; each then finds the set
     * empty and claims its request. Clearing pendingTasks only drops the Future references; it
     * does not cancel them.
     */
    public final void clear() {
        synchronized (this.activeRequests) {
            this.activeRequests.notifyAll();
            this.activeRequests.clear();
        }
        synchronized (this.pendingTasks) {
            this.pendingTasks.clear();
        }
    }

    public final int getTaskCount() {
        return this.taskCounter.get();
    }

    /**
     * Counts entries not yet pruned, so finished tasks are included until the next submit or
     * cancel removes them.
     */
    public final int getPendingCount() {
        return this.pendingTasks.size();
    }

    @Override
    public final void onSyncFailed() {
        this.logger.d("CachedDescriptionTask", "sync failed!, notifyAnyway", new Object[0]);
        // Wakes every task in the timed wait so it fetches without the sync instead of waiting out
        // the full ten seconds.
        synchronized (this) {
            notifyAll();
        }
    }

    @Override
    public final void onSyncStarted() {
    }

    @Override
    public final void onSyncSucceed(boolean z, String str) {
        this.logger.d("CachedDescriptionTask", "onSyncSucceed.called", new Object[0]);
        // Waiters are woken only when needsSync() reports true. Otherwise the success is logged
        // and tasks keep waiting until another notification or their timeout.
        if (this.syncManager.needsSync()) {
            synchronized (this) {
                notifyAll();
            }
        } else {
            this.logger.d("CachedDescriptionTask", "onSyncSucceed, local data still out of sync", new Object[0]);
        }
    }

    public final void setRequestListener(ModelRequestQueue<DescriptionContainer<DescriptionItem>, ListQueryDto> requestListener) {
        this.requestListener = requestListener;
    }

    /**
     * After shutdown nothing is submitted, but the pruning pass below still runs.
     */
    public final void submitRequest(RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> modelRequest) {
        RunningRequest runningRequest;
        if (!this.executor.isShutdown()) {
            synchronized (this.pendingTasks) {
                this.pendingTasks.add(new RunningRequest(modelRequest, this.executor.submit(new CachedDescriptionCallable(this, modelRequest))));
            }
        } else {
            this.logger.d("CachedDescriptionTask", "mExecutor is shutdown!", new Object[0]);
        }
        // Drop tasks that have already completed or were cancelled.
        synchronized (this.pendingTasks) {
            int i = 0;
            while (i < this.pendingTasks.size()) {
                RunningRequest runningRequest2 = this.pendingTasks.get(i);
                if (runningRequest2 != null && (runningRequest = runningRequest2) != null) {
                    Future<RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto>> future = runningRequest.future;
                    if (future != null && (future.isDone() || runningRequest.future.isCancelled())) {
                        this.pendingTasks.remove(i);
                        // Stepping back after remove keeps the next entry from being skipped:
                        // removing index 2 of [a, b, c, d] shifts d to index 2, and the i++ below
                        // brings i back to 2.
                        i--;
                    }
                }
                i++;
            }
        }
    }

    /**
     * True only for the seven listed selected types, which CachedDescriptionCallable reads from
     * the local store. The manager argument is only checked for null.
     */
    static boolean isSelectedItemType(CachedDescriptionManager cachedDescriptionManager, ListQueryDto listQueryDto) {
        Objects.requireNonNull(cachedDescriptionManager);
        if ("PICTURE_SELECTED".equals(listQueryDto.getTypeOfItem()) || "PICTURE_ALBUMS_SELECTED".equals(listQueryDto.getTypeOfItem()) || "VIDEO_SELECTED".equals(listQueryDto.getTypeOfItem()) || "VIDEO_PLAYLIST_SELECTED".equals(listQueryDto.getTypeOfItem()) || "SONG_SELECTED".equals(listQueryDto.getTypeOfItem()) || "SONG_PLAYLIST_SELECTED".equals(listQueryDto.getTypeOfItem()) || "DOCUMENT_SELECTED".equals(listQueryDto.getTypeOfItem())) {
            return true;
        }
        return false;
    }

    /**
     * Must be called with the pendingTasks lock held, because it removes index i from that list;
     * the index must belong to runningRequest.
     */
    final boolean cancelPendingTask(RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> modelRequest, int i, RunningRequest runningRequest) {
        if (!runningRequest.request.equals(modelRequest)) {
            return false;
        }
        ((ListCallback) modelRequest.getCallback()).cancel();
        modelRequest.setRequestState(RequestsQueue.RequestState.CANCELING);
        // cancel(true) interrupts a running task and returns false if the task has already
        // completed, in which case the entry stays in the list and the state stays CANCELING.
        if (!runningRequest.future.cancel(true)) {
            return false;
        }
        this.pendingTasks.remove(i);
        if (this.requestListener != null) {
            modelRequest.setRequestState(RequestsQueue.RequestState.CANCELED);
            ((RequestsQueue) this.requestListener).onRequestCanceled(modelRequest);
        }
        return true;
    }
}
