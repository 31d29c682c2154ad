/*
 * Runs one list-description request on a worker thread and hands the result to the request's
 * ListCallback. A task first claims the request in the manager's shared activeRequests set,
 * waiting while another task holds an equal request. It then either reads a page straight from the
 * local selection store, or fetches from the description source, possibly after requesting a sync
 * and waiting up to ten seconds on the manager's monitor, which the manager's sync callbacks wake.
 * Cancellation is checked through the thread's interrupt flag and the request state before any
 * callback is made. The outer finally releases the claim and decrements the shared task counter on
 * every exit path.
 */
package app.cache;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;

import app.callback7.ListCallback;

import java.util.concurrent.Callable;

final class CachedDescriptionCallable implements Callable {
    /**
     * Used as the key in activeRequests, so two tasks count as the same request whenever
     * ModelRequest.equals says so.
     */
    final RequestsQueue.ModelRequest request;

    final CachedDescriptionManager cacheManager;

    CachedDescriptionCallable(CachedDescriptionManager cachedDescriptionManager, RequestsQueue.ModelRequest modelRequest) {
        this.cacheManager = cachedDescriptionManager;
        this.request = modelRequest;
    }

    /**
     * True only while this thread is not interrupted and the request is neither CANCELING nor
     * CANCELED; cancelPendingTask sets CANCELING before it tries to cancel the future, so
     * callbacks are suppressed even when that future cancel fails.
     */
    final boolean isNotCanceled() {
        if (!Thread.currentThread().isInterrupted() && RequestsQueue.RequestState.CANCELING != this.request.getRequestState() && RequestsQueue.RequestState.CANCELED != this.request.getRequestState()) {
            return true;
        }
        return false;
    }

    /**
     * False for every type when caching is disabled on the manager. Otherwise false only for the
     * ten listed playlist, collection, album and family-share types, and true for every other
     * type, including the selected types.
     */
    final boolean isCacheableType(ListQueryDto listQueryDto) {
        if (!this.cacheManager.cacheEnabled || "PLAYLISTS".equals(listQueryDto.getTypeOfItem()) || "COLLECTIONS".equals(listQueryDto.getTypeOfItem()) || "PICTURE_ALBUMS".equals(listQueryDto.getTypeOfItem()) || "GALLERY_ALBUMS".equals(listQueryDto.getTypeOfItem()) || "SONG_WITH_SPECIFIC_PLAYLIST".equals(listQueryDto.getTypeOfItem()) || "MOVIES_WITH_SPECIFIC_COLLECTION".equals(listQueryDto.getTypeOfItem()) || "PICTURES_WITH_SPECIFIC_ALBUM".equals(listQueryDto.getTypeOfItem()) || "GALLERY_WITH_SPECIFIC_ALBUM".equals(listQueryDto.getTypeOfItem()) || "PICTURE_ITEM_FROM_PLAYLIST".equals(listQueryDto.getTypeOfItem()) || "GALLERY_FAMILY_SHARE".equals(listQueryDto.getTypeOfItem())) {
            return false;
        }
        return true;
    }

    /**
     * Returns false for non-cacheable types, and false while a sync is both in progress and
     * enabled. In every other case it returns the negation of syncManager.needsSync(). The result
     * decides both whether a sync is requested and whether the task waits on the manager.
     */
    final boolean needsSyncValidation(ListQueryDto listQueryDto) {
        this.cacheManager.logger.d("CachedDescriptionTask", "local data is out of sync, wait before synced!", new Object[0]);
        if (!isCacheableType(listQueryDto)) {
            this.cacheManager.logger.d("CachedDescriptionTask", "needsToValidateLocalSyncDb() return false", new Object[0]);
            return false;
        }
        if (this.cacheManager.syncManager.isSyncInProgress() && this.cacheManager.syncManager.isEnabled()) {
            this.cacheManager.logger.d("CachedDescriptionTask", "needsToValidateLocalSyncDb() return false", new Object[0]);
            return false;
        }
        boolean z = true;
        if (this.cacheManager.syncManager.needsSync()) {
            z = false;
        }
        this.cacheManager.logger.d("CachedDescriptionTask", "needsToValidateLocalSyncDb(), return %b", Boolean.valueOf(z));
        return z;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        boolean slotAcquired = false;
        try {
            CachedDescriptionManager cachedDescriptionManager = this.cacheManager;
            cachedDescriptionManager.logger.d("CachedDescriptionTask", "Incrementing counter: %d", Integer.valueOf(cachedDescriptionManager.taskCounter.incrementAndGet()));
            synchronized (this.cacheManager.activeRequests) {
                // Only one task per request may run at a time.
                while (this.cacheManager.activeRequests.contains(this.request)) {
                    try {
                        // Woken by notifyAll from this class's outer finally and from
                        // CachedDescriptionManager.clear(). On interrupt the request is reported
                        // as canceled and returned without a claim; slotAcquired is still false,
                        // so the outer finally only notifies the other waiters and decrements the
                        // counter.
                        this.cacheManager.activeRequests.wait();
                    } catch (InterruptedException e) {
                        if (this.cacheManager.requestListener != null) {
                            this.request.setRequestState(RequestsQueue.RequestState.CANCELED);
                            ((RequestsQueue) this.cacheManager.requestListener).onRequestCanceled(this.request);
                        }
                        return this.request;
                    }
                }
                // Claiming inside the same lock as the contains check means two tasks for one
                // request cannot both pass the loop.
                this.cacheManager.activeRequests.add(this.request);
                // Tells the outer finally that this task owns the entry, so a task that returned
                // from the wait never removes another task's claim.
                slotAcquired = true;
            }
            this.cacheManager.logger.d("CachedDescriptionTask", "doInBackground.called, modelRequest: %s", this.request);
            // Set only after the claim, so a request that is still waiting keeps its earlier
            // state.
            this.request.setRequestState(RequestsQueue.RequestState.RUNNING);
            ListQueryDto listQueryDto = (ListQueryDto) this.request.getParams();
            // Only asks for a sync, skipped during app launch. Whether this task then blocks is
            // decided again below, so a query can trigger a sync without waiting for it.
            if (!this.cacheManager.nabUtil.isAppLaunch() && isCacheableType(listQueryDto) && needsSyncValidation(listQueryDto)) {
                this.cacheManager.syncManager.requestSync(listQueryDto);
            }
            ListCallback callback = (ListCallback) this.request.getCallback();
            try {
                try {
                    DescriptionContainer<DescriptionItem> container;
                    // Selected types go to the local store and never wait for a sync. All other
                    // types may wait and then read through the description source.
                    if (!CachedDescriptionManager.isSelectedItemType(this.cacheManager, listQueryDto)) {
                        if (needsSyncValidation(listQueryDto)) {
                            synchronized (this.cacheManager) {
                                this.cacheManager.logger.d("CachedDescriptionTask", "local data is out of sync, wait before synced!", new Object[0]);
                                try {
                                    // The count lets the manager see how many tasks are parked on
                                    // its monitor; the finally below undoes it even when the wait
                                    // is interrupted.
                                    this.cacheManager.waitingCount.incrementAndGet();
                                    this.cacheManager.logger.d("CachedDescriptionTask", "The code will wait over CachedDescriptionTask", new Object[0]);
                                    // Wait up to ten seconds for a sync notification.
                                    this.cacheManager.wait(10000);
                                } catch (InterruptedException e) {
                                    // Continue without the sync result.
                                } finally {
                                    this.cacheManager.waitingCount.decrementAndGet();
                                }
                            }
                            this.cacheManager.logger.d("CachedDescriptionTask", "get notified, continue", new Object[0]);
                        }
                        // The callback is passed along as well as kept, so the source can report
                        // through it in addition to the container returned here.
                        container = this.cacheManager.descriptionSource.getDescriptionItems(listQueryDto, callback);
                    } else {
                        // The page size is inclusive of both ends: start 20 and end 39 ask for 39
                        // - 20 + 1 = 20 items.
                        container = this.cacheManager.localDescriptionStore.getItemsPage(listQueryDto, listQueryDto.getStartItem(), (listQueryDto.getEndItem() - listQueryDto.getStartItem()) + 1);
                    }
                    if (container != null) {
                        // Start, end and uid are stamped with the query's values whatever the
                        // source returned, so the receiver can match the container to the query
                        // whose hashCode it knows.
                        container.setStartItem(listQueryDto.getStartItem());
                        container.setEndItem(listQueryDto.getEndItem());
                        container.setUid(listQueryDto.hashCode());
                        // A container produced after cancellation is logged and dropped instead of
                        // delivered.
                        if (isNotCanceled()) {
                            this.cacheManager.logger.d("CachedDescriptionTask", "doInBackground, container: %s", container);
                            callback.onSuccess(container);
                        } else {
                            this.cacheManager.logger.d("CachedDescriptionTask", "do in background, canceled, container: %s", container);
                        }
                    } else if (isNotCanceled()) {
                        callback.onSuccess(null);
                        this.cacheManager.logger.d("CachedDescriptionTask", "doInBackground, container is null", new Object[0]);
                    }
                } catch (Exception e) {
                    this.cacheManager.logger.d("CachedDescriptionTask", "exc: %s", e);
                    if (isNotCanceled()) {
                        callback.onError(e);
                    }
                }
            } finally {
                // Runs after success, failure or cancellation alike, so the queue always learns
                // the request is FINISHED when a listener is set; this state replaces any
                // CANCELING state set earlier.
                if (this.cacheManager.requestListener != null) {
                    this.request.setRequestState(RequestsQueue.RequestState.FINISHED);
                    ((RequestsQueue) this.cacheManager.requestListener).onRequestFinished(this.request);
                }
            }
            return this.request;
        } finally {
            // This frees the request's slot if this task held it and wakes every task waiting for it.
            synchronized (this.cacheManager.activeRequests) {
                // Always notifies, even without a claim, so a task leaving by any path lets the
                // waiters recheck the set.
                if (slotAcquired) {
                    this.cacheManager.activeRequests.remove(this.request);
                }
                this.cacheManager.activeRequests.notifyAll();
            }
            this.cacheManager.logger.d("CachedDescriptionTask", "Decrementing counter: %d", Integer.valueOf(this.cacheManager.taskCounter.decrementAndGet()));
        }
    }
}
