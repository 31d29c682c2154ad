/*
 * Ties one repository name and sync type to the shared vault cache, turns sync coordinator events
 * into callbacks on registered ClientSyncListener observers, and builds file queries against that
 * cache. The coordinator calls the SyncStateListener methods, and each one sends an event to a
 * snapshot of the observer list through notifyObserver. The manager only receives those events
 * after startSync or register with addToCoordinator true has added it to the coordinator, so
 * addObserver alone is not enough. Each query ANDs a type filter built from typeSet with the
 * caller's matcher and runs a FetchRequest on the "file" table.
 */
package com.minonia.mobilecomponents.android.clientsync.managers

import app.callbacks3.ResultCallback2
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache
import com.minonia.mobilecomponents.android.clientsync.DeleteFilesMetaTaskFactory
import com.minonia.mobilecomponents.android.clientsync.RepositoryStore
import com.minonia.mobilecomponents.android.clientsync.RequestSyncType
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper.SyncStateListener
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask
import com.minonia.mobilecomponents.android.clientsync.features.storage.Storage
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.matcher.StringFieldMatcher
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemRequest
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource
import com.minonia.mobilecomponents.android.clientsync.models.GroupedFolderItemSourceFactory
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.FetchRequest
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.ItemField
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repositories
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repository
import app.concurrency.DispatcherProvider
import app.config6.ClientSyncConfigurable
import search.GroupItemSource
import app.cloud.items.CloudItem
import app.cloud.items.ItemCursor
import clientsync2.ClientSyncCompletionListener
import clientsync2.ClientSyncListener
import app.producers.ProducedObject
import app.viewmodel.VaultSyncRequester

@AutoFactory
@Suppress("TooManyFunctions", "LongParameterList")
public class ClientSyncManager(
    private val repositoryName: String,
    private val requestSyncType: RequestSyncType,
    @Provided private val contextPool: DispatcherProvider,
    @Provided private val vaultCache: ClientSyncVaultCache,
    @Provided deleteFilesMetaFromVaultCacheTask: DeleteFilesMetaFromVaultCacheTask,
    @Provided private val syncRequester: VaultSyncRequester,
    @Provided private val syncCoordinator: SyncAdapterHelper,
    @Provided producedObject: ProducedObject,
    @Provided private var repositoryProvider: DeleteFilesMetaTaskFactory,
    @Provided private val syncConfig: ClientSyncConfigurable,
    @Provided private val logger: Logger,
    @Provided private val groupRequestFactory: GroupedFolderItemSourceFactory,
) : SyncStateListener {

    /**
     * Registration is synchronized on this list
     */
    private val observers: MutableList<ClientSyncListener> = mutableListOf()
    /**
     * Filled in only once, from the first onSyncSucceeded that reports a request id while this is
     * still null, and then sent with every later startSync.
     */
    public var requestId: String? = null

    /**
     * Built on first access and then reused. Callers invoke onResult with a (Boolean, Throwable?)
     * -> Unit callback to reset the vault state; the callback runs on the main dispatcher with
     * true on success, or false and the exception on failure.
     */
    public val storage: ResultCallback2 by lazy {
        Storage(
            vaultCache,
            contextPool,
        )
    }
    public fun getRepository(): Repository? = vaultCache.privateRepository

    /**
     * Internal event kinds that notifyObserver maps to ClientSyncListener or
     * ClientSyncCompletionListener calls.
     */
    private enum class SyncOperationType {
        START, COMPLETE, FAIL, NODE_ID_MIGRATION_STARTED, NODE_ID_MIGRATION_COMPLETED
    }

    public companion object {
        private val TAG: String = Companion::class.java.simpleName
    }

    //region Sync State Listener methods
    override fun onSyncStarted() {
        logger.d(TAG, "syncStarted $this")
        // The copy is taken under the lock, but observers are called outside it, so an observer
        // may register others during a callback without changing the list being iterated. The zero
        // counts are ignored for START.
        synchronized(observers) { observers.toList() }.forEach { observer ->
            logger.d(TAG, "syncStarted $this: $observer")
            notifyObserver(
                observer,
                SyncOperationType.START,
                0L,
                0L,
                false,
            )
        }
    }

    /**
     * Only observers that implement ClientSyncCompletionListener react to this event;
     * notifyObserver shows which callback it reaches.
     */
    override fun onNodeIdMigrationStarted() {
        logger.d(TAG, "nodeIdMigrationStarted $this")
        synchronized(observers) { observers.toList() }.forEach { observer ->
            logger.d(TAG, "nodeIdMigrationStarted $this: $observer")
            notifyObserver(
                observer,
                SyncOperationType.NODE_ID_MIGRATION_STARTED,
                0L,
                0L,
                false,
            )
        }
    }

    override fun onNodeIdMigrationCompleted() {
        logger.d(TAG, "nodeIdMigrationCompleted $this")
        synchronized(observers) { observers.toList() }.forEach { observer ->
            logger.d(TAG, "nodeIdMigrationCompleted $this: $observer")
            notifyObserver(
                observer,
                SyncOperationType.NODE_ID_MIGRATION_COMPLETED,
                0L,
                0L,
                false,
            )
        }
    }

    override fun onSyncSucceeded(deletedCount: Long, syncedCount: Long, withChanges: Boolean, requestId: String?) {
        logger.d(
            TAG,
            "syncCompleted $this: deletedCount=$deletedCount," +
                " syncedCount=$syncedCount," +
                " withChanges=$withChanges," +
                " requestId=$requestId",
        )
        // Example: a first success with "r1" stores "r1", and a later success with "r2" leaves it
        // as "r1". A success that reports null leaves the field null, so a later id can still fill
        // it.
        if (this.requestId == null) {
            this.requestId = requestId
        }
        // The counts are passed through unchanged; notifyObserver reduces them to the single
        // changed flag given to onFinish.
        synchronized(observers) { observers.toList() }.forEach { observer ->
            logger.d(TAG, "syncCompleted $this: $observer")
            notifyObserver(
                observer,
                SyncOperationType.COMPLETE,
                deletedCount,
                syncedCount,
                withChanges,
            )
        }
    }

    /**
     * Observers get onError with an empty list, so no error details reach them from this path.
     */
    override fun onSyncFailed() {
        logger.d(TAG, "syncFailed $this")
        synchronized(observers) { observers.toList() }.forEach { observer ->
            logger.d(TAG, "syncFailed $observer")
            notifyObserver(
                observer,
                SyncOperationType.FAIL,
                0L,
                0L,
                false,
            )
        }
    }
    //endregion

    //region API
    /**
     * Adds client sync observer
     *
     * @param clientSyncObserver Observer to be added
     */
    public fun addObserver(clientSyncObserver: ClientSyncListener) {
        // Adds the observer without registering this manager with the coordinator.
        register(clientSyncObserver, false)
    }

    /**
     * Check if the clientSyncObserver is already added to Observer list
     *
     * @param clientSyncObserver Observer to be added
     * @param addToCoordinator whether to also register this manager with the sync coordinator
     */
    public fun register(clientSyncObserver: ClientSyncListener, addToCoordinator: Boolean) {
        // The coordinator registration happens outside the observers lock and before the observer
        // is added.
        if (addToCoordinator) {
            syncCoordinator.addListener(this)
        }

        synchronized(observers) {
            logger.d(TAG, "register $this")
            // contains compares by equals, so an equal observer is never added twice and each
            // registered observer is notified once per event.
            val containsClientSyncObserver = observers.contains(clientSyncObserver)
            logger.d(TAG, "register $this: containsClientSyncObserver=$containsClientSyncObserver")

            if (containsClientSyncObserver.not()) {
                logger.d(TAG, "registering $this: $clientSyncObserver")
                observers.add(clientSyncObserver)
            }
        }
    }

    /**
     * This function starts the sync operation on the sync adapter.
     *
     */
    public fun startSync() {
        // The listener is added before the request, so events raised in response to this request
        // can reach this manager's observers.
        syncCoordinator.addListener(this)
        syncRequester.requestSync(requestId, requestSyncType, syncConfig, repositoryName)
    }

    /**
     * This function returns the available [Repositories] from the vault cache
     *
     * @param occupyAccountName passed on to the vault cache when listing the repositories
     * @return [Repositories] list all the available repositories
     */
    public fun getRepositories(occupyAccountName: Boolean): Repositories {
        return vaultCache.listRepositories(occupyAccountName)
    }

    /**
     * Retrieve an [ItemCursor] for querying items in the system
     *
     * @param typeSet the type of items to include in this [ItemCursor]
     * @param sorters the sorting of the results
     * @param matcher the matcher for filtering the results
     *
     * @return [ItemCursor] cursor over the requested items
     */
    public fun getItemSource(typeSet: Set<Long>, sorters: Set<Sorter>, matcher: Matcher): ItemCursor {
        // Uses the defaults of queryFolderItemSource, so no extra matcher and no limit apply.
        return queryFolderItemSource(typeSet, sorters, matcher)
    }

    /**
     * Locks on this manager, so concurrent calls to create a repository store run one at a time.
     */
    @Synchronized
    public fun getClientSyncRepository(repository: String): RepositoryStore {
        return repositoryProvider.create(repository)
    }

    public fun countItems(typeSet: Set<Long>, matcher: Matcher): Int {
        // The type filter and the caller's matcher are ANDed, so a row is counted only if it
        // passes both. With matcher MATCH_ALL the count covers every file row allowed by the type
        // filter alone.
        val stringFileMatcher = StringFieldMatcher()
        val withFilters = stringFileMatcher.and(
            listOf(
                stringFileMatcher.ofTypes(typeSet),
                matcher,
            ),
        )
        // The single COUNT(*) projection asks the cache for a number rather than rows, and
        // getCount returns it as an Int.
        val request = FetchRequest(
            "file",
            projection = listOf("COUNT(*)"),
            matcher = withFilters,
        )
        return vaultCache.getCount(request)
    }

    public fun queryFileItems(typeSet: Set<Long>, limit: Limit = Limit.UNLIMITED, sorters: Set<Sorter> = emptySet(), matcher: Matcher = Matcher.MATCH_ALL): List<CloudItem> {
        val stringFileMatcher = StringFieldMatcher()
        val withFilters = stringFileMatcher.and(
            listOf(
                stringFileMatcher.ofTypes(typeSet),
                matcher,
            ),
        )
        // The full column list is requested so that each row can be returned as a CloudItem. By
        // default there is no limit and no sorting, and the matcher is MATCH_ALL.
        val request = FetchRequest("file", projection = ClientSyncVaultCache.getColumnNames().toList(), matcher = withFilters, sorters = sorters, limit = limit)
        return vaultCache.getFileItems(request)
    }

    public fun queryFolderItems(typeSet: Set<Long>, sorters: Set<Sorter>, matcher: Matcher): ItemCursor {
        val stringFileMatcher = StringFieldMatcher()
        val withFilters = stringFileMatcher.and(
            listOf(
                stringFileMatcher.ofTypes(typeSet),
                matcher,
            ),
        )
        // Unlike queryFolderItemSource, this request sets no limit and no extra matcher. The
        // cursor is built here around the cache and the request instead of being returned by the
        // cache.
        val request = FetchRequest("file", projection = ClientSyncVaultCache.getColumnNames().toList(), matcher = withFilters, sorters = sorters)
        return ClientSyncFolderItemSource(
            request = ClientSyncFolderItemRequest(
                vaultCache,
                request,
            ),
        )
    }

    public fun queryFolderItemSource(typeSet: Set<Long>, sorters: Set<Sorter> = emptySet(), matcher: Matcher = Matcher.MATCH_ALL, extra: Matcher = Matcher.MATCH_ALL, limit: Limit = Limit.UNLIMITED): ItemCursor {
        val stringFileMatcher = StringFieldMatcher()
        val withFilters = stringFileMatcher.and(
            listOf(
                stringFileMatcher.ofTypes(typeSet),
                matcher,
            ),
        )
        // extra is passed to the request on its own and is not part of withFilters, so the cache
        // decides how it is applied.
        val request = FetchRequest("file", projection = ClientSyncVaultCache.getColumnNames().toList(), matcher = withFilters, sorters = sorters, limit = limit, extra = extra)
        return vaultCache.getFolderItemSource(request)
    }

    public fun queryGroups(typeSet: Set<Long>, groupField: String, sorters: Set<Sorter>, matcher: Matcher): GroupItemSource {
        val stringFileMatcher = StringFieldMatcher()
        // A matcher on the grouping field is added to the AND list alongside the type filter and
        // the caller's matcher. copy() gives this query its own instance of it.
        val validation = StringFieldMatcher.fieldMatcher(ItemField(groupField)).copy()
        val withFilters = stringFileMatcher.and(
            listOf(
                stringFileMatcher.ofTypes(typeSet),
                matcher,
                validation,
            ),
        )
        return groupRequestFactory.create(
            ItemField(groupField),
            typeSet,
            withFilters,
            sorters,
        )
    }
    //endregion

    private fun notifyObserver(
        observer: ClientSyncListener?,
        type: SyncOperationType,
        deletedCount: Long,
        syncedCount: Long,
        withChanges: Boolean,
    ) {
        // A null observer is skipped without any callback.
        observer ?: return

        when (type) {
            SyncOperationType.START -> observer.onStart(this)
            SyncOperationType.COMPLETE -> {
                when {
                    // Example: deleted 0 and synced 0 with withChanges false calls onFinish with
                    // false. Deleted 3 and synced 0 calls onFinish with true whatever withChanges
                    // says, and negative counts count the same as zero.
                    deletedCount <= 0 && syncedCount <= 0 -> observer.onFinish(this@ClientSyncManager, withChanges)

                    else -> observer.onFinish(this@ClientSyncManager, true)
                }
            }
            SyncOperationType.FAIL -> observer.onError(this@ClientSyncManager, emptyList())
            // NODE_ID_MIGRATION_STARTED calls onCompleted on observers that are
            // ClientSyncCompletionListener. Other observers receive nothing for this event.
            SyncOperationType.NODE_ID_MIGRATION_STARTED -> {
                if (observer is ClientSyncCompletionListener) {
                    observer.onCompleted()
                }
            }
            // NODE_ID_MIGRATION_COMPLETED calls onAborted on observers that are
            // ClientSyncCompletionListener. Other observers receive nothing for this event.
            SyncOperationType.NODE_ID_MIGRATION_COMPLETED -> {
                if (observer is ClientSyncCompletionListener) {
                    observer.onAborted()
                }
            }
        }
    }
}
