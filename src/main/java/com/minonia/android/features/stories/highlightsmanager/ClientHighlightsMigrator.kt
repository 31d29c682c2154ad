/*
 * Moves locally stored stories into server-side collections once, after the vault's initial sync
 * has finished, and only while the highlight-collections feature flag is on. migrateIfNeeded
 * checks the flag, a persisted completion boolean, the initial-sync state and a retry interval
 * from remote config. It then counts stories on the default dispatcher and either marks the
 * migration done or calls migrateLocalHighlights. That method builds one bulk request from all
 * stories and sends it; its callback runs deleteHighlights and then handleMigrationResponse, which
 * stores either the completion flag or the attempt time. Registering as a sync listener re-runs
 * the checks after each successful sync.
 */
package com.minonia.android.features.stories.highlightsmanager

import app.analytics5.AnalyticsService
import app.concurrency.DispatcherProvider
import app.query.QueryTranslator
import app.query.VaultSyncManager
import app.response2.ClientAttribute2
import app.response2.CollectionCreateBulkResponse
import app.response2.CollectionItem
import app.response2.SuccessResponse
import app.service2.ItemDao
import apiconfig.FeatureChecker
import auth2.AuthSession
import javax.inject.Provider
import stories.CollectionsMigrationUtils
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore
import com.minonia.android.snc.provider.SncConfigProvider
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.matcher.StringFieldMatcher
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.ItemField
import com.minonia.mobilecomponents.android.collectionmanager.network.CollectionManagerService
import com.minonia.mobilecomponents.android.snc.model.config.Highlights
import request.BulkCollectionRequest
import request.CollectionRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.UnsupportedEncodingException
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope so that launch runs on the injected default dispatcher, and as a
 * VaultSyncManager.SyncListener so that a finished sync can restart the migration.
 */
class ClientHighlightsMigrator(
    val log: Logger,
    private val storyToDescriptionItemConverter: CollectionsMigrationUtils,
    private val featureManagerProvider: Provider<FeatureChecker>,
    val storiesManagerProvider: Provider<ItemDao>,
    private val authenticationManager: AuthSession,
    private val searchQueryResultHelper: QueryTranslator,
    private val clientSyncManagerFactory: ClientSyncManagerFactory,
    private val collectionManagerServiceProvider: Provider<CollectionManagerService>,
    private val sncConfigProvider: SncConfigProvider,
    val preferenceManager: SyncPreferenceStore,
    private val analyticsService: AnalyticsService,
    private val vaultSyncManager: VaultSyncManager,
    contextPool: DispatcherProvider,
) : CoroutineScope, VaultSyncManager.SyncListener {

    /**
     * This dispatcher is the scope's entire context and is also passed to each launch, so every
     * background step runs on it.
     */
    private val coroutineDispatcher = contextPool.defaultDispatcher
    /**
     * Set while migrateLocalHighlights builds and submits requests, and until their response is
     * handled, so overlapping calls do not submit the same stories twice.
     */
    private var migrationInProgress = AtomicBoolean(false)

    override val coroutineContext: CoroutineContext
        get() = coroutineDispatcher

    /**
     * The two preference keys hold the state that persists between runs: a boolean for completion
     * and a long for the time of the last failed or partial attempt.
     */
    companion object {
        private const val TAG = "ClientHighlightsMigrator"
        private const val HIGHLIGHTS = "highlights"
        private const val HIGHLIGHTS_MIGRATION_STATUS = "HIGHLIGHTS_MIGRATION_STATUS"
        private const val HIGHLIGHTS_MIGRATION_ATTEMPTED_TIME = "HIGHLIGHTS_MIGRATION_ATTEMPTED_TIME"
        private const val KEY_HIGHLIGHT_MIGRATION = "highlightsMigration"
        private const val MIGRATION_IN_PROGRESS = "In Progress"
        private const val MIGRATION_COMPLETED = "Completed"
        private const val DV_NODE_BASE_URI = "dv-node"
    }

    /**
     * Returns before any migration work happens, because the story count and
     * migrateLocalHighlights run inside a launched coroutine.
     */
    fun migrateIfNeeded() {
        log.d(TAG, "migrateIfNeeded")
        if (featureManagerProvider.get().isHighlightCollectionsEnabled) {
            log.d(TAG, "Highlight Collections enabled")
            if (!isMigrated()) {
                if (!vaultSyncManager.isInitialSyncComplete()) {
                    log.d(
                        TAG,
                        "Highlights, need to wait the end of the repoSync",
                    )
                } else {
                    val currentTime = System.currentTimeMillis()
                    val lastAttemptedTime =
                        preferenceManager.getLongPreference(HIGHLIGHTS_MIGRATION_ATTEMPTED_TIME)
                    // Retries only after the configured interval has passed since the last
                    // recorded attempt. If the "highlights" config is missing, a default
                    // Highlights() supplies the interval. For example, with 24 hours and a last
                    // attempt at time T, it proceeds only when now exceeds T + 86,400,000 ms.
                    if (currentTime > (
                            lastAttemptedTime +
                                java.util.concurrent.TimeUnit.HOURS.toMillis(
                                    (sncConfigProvider.getConfigObject(
                                        HIGHLIGHTS,
                                        Highlights::class.java,
                                    ) ?: Highlights()).localHighlightsMigrationIntervalInHours,
                                )
                            )
                    ) {
                        launch(coroutineDispatcher) {
                            val storiesCount = storiesManagerProvider.get().count()
                            // A count of zero or less marks the migration complete without sending
                            // anything, so later calls stop at isMigrated.
                            if (storiesCount <= 0) {
                                preferenceManager.saveBoolean(HIGHLIGHTS_MIGRATION_STATUS, true)
                                log.d(TAG, "No local highlights exist")
                            } else {
                                migrateLocalHighlights(storiesCount)
                            }
                        }
                    } else {
                        log.d(
                            TAG,
                            "Highlights, wait before continuing the migration",
                        )
                    }
                }
            } else {
                log.d(TAG, "Highlights are already migrated!")
            }
        } else {
            log.d(TAG, "Highlight Collections disabled")
        }
    }

    /**
     * compareAndSet lets exactly one caller proceed while the flag is false; any concurrent caller
     * only logs. Paths that send nothing clear the flag below. The sending path clears it in the
     * response callback instead.
     */
    fun migrateLocalHighlights(count: Int) {
        if (migrationInProgress.compareAndSet(false, true)) {
            analyticsService.trackEvent(KEY_HIGHLIGHT_MIGRATION, MIGRATION_IN_PROGRESS)
            // Requests stories using the count the caller obtained. If the stored set changed in
            // between, the list returned here is what gets migrated.
            val stories = storiesManagerProvider.get().getRange(count, 0)
            if (stories.isNotEmpty()) {
                val storyDescriptionItems = storyToDescriptionItemConverter.convert(stories)
                if (storyDescriptionItems.isNotEmpty()) {
                    val bulkCollectionRequests = ArrayList<BulkCollectionRequest>()
                    val storiesCollectionKeyMap = HashMap<String, String>()
                    // Each story becomes at most one BulkCollectionRequest. A story is included
                    // only if every non-null media id resolves to a node id and a repository.
                    for (story in storyDescriptionItems) {
                        var result: BulkCollectionRequest? = BulkCollectionRequest()
                        log.d(TAG, "story title : ${story.renamedTitle}")
                        var collectionRequest: CollectionRequest? = CollectionRequest()
                        val collectionItems = ArrayList<CollectionItem>()
                        val attributeList = ArrayList<ClientAttribute2>()
                        // The story dates are treated as epoch milliseconds. They are stored as
                        // attributes in Date.toString() form, which uses the device's default time
                        // zone.
                        val epoch = story.storyStartDate.toLong()
                        val stringDate = Date(epoch).toString()
                        val startDateAttribute = ClientAttribute2("start-date", stringDate)
                        val endDateAttribute =
                            ClientAttribute2("end-date", Date(story.storyEndDate.toLong()).toString())
                        attributeList.add(startDateAttribute)
                        attributeList.add(endDateAttribute)
                        // Null media ids are skipped and do not affect the story. The name, type
                        // and flags are set on the request again on each resolved id.
                        for (mediaId in story.storyMediaIdList) {
                            if (mediaId != null) {
                                collectionRequest?.setName(story.renamedTitle)
                                collectionRequest?.applyDefaultType()
                                collectionRequest?.applyDefaultFlags()
                                log.d(TAG, "fetchNodeIdFromMediaId, mediaId: $mediaId")

                                val matcher = getMediaMatchFromMediaId(mediaId)
                                val clientSyncItemSource =
                                    clientSyncManagerFactory.createDefault()
                                val cursor = clientSyncItemSource.getItemSource(
                                    emptySet(),
                                    emptySet(),
                                    matcher,
                                ) as ClientSyncFolderItemSource
                                // Only the first matching item's nodeId is used. A zero cursor
                                // count or an empty item list yields null, which drops the story.
                                val itemNodId = if (cursor.getCount() > 0) {
                                    val mediaItemList =
                                        searchQueryResultHelper.getItems(cursor) as ArrayList<ClientSyncFolderItem>
                                    if (mediaItemList.isNotEmpty()) {
                                        mediaItemList[0].nodeId
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }

                                // If splitting the id throws UnsupportedEncodingException, the
                                // result is an empty array, so repoStr is null and the story is
                                // dropped.
                                val splitArray = try {
                                    storyToDescriptionItemConverter.splitMediaId(mediaId)
                                } catch (e: UnsupportedEncodingException) {
                                    emptyArray<String>()
                                }

                                val repoStr = if (splitArray.isNotEmpty()) splitArray[0] else null

                                if (!itemNodId.isNullOrEmpty() && repoStr != null) {
                                    // dv-node://<userUid>:<repositoryId>:<nodeId>
                                    val collectionItemUri = StringBuilder()
                                        .append("$DV_NODE_BASE_URI://")
                                        .append(authenticationManager.userUid)
                                        .append(':').append(repoStr).append(':').append(itemNodId)
                                        .toString()

                                    collectionItems.add(
                                        CollectionItem(
                                            null,
                                            null,
                                            collectionItemUri,
                                        ),
                                    )
                                } else {
                                    // Nulling the request and breaking out makes each story
                                    // all-or-nothing. One unresolvable media id discards the items
                                    // already collected for that story.
                                    collectionRequest = null
                                    break
                                }
                            }
                        }
                        // The cover is the first collected item's URI. These setters are skipped
                        // when the story was dropped.
                        collectionRequest?.setCoverItemUri(collectionItems.first().uri)
                        collectionRequest?.setItems(collectionItems)
                        collectionRequest?.setAttributes(attributeList)

                        if (collectionRequest == null) {
                            result = null
                        } else {
                            result?.setCollection(collectionRequest)
                            // A random UUID keys each request, and the map ties that key back to
                            // the story id so that the server's successes can be matched to local
                            // stories.
                            val collectionKey = UUID.randomUUID().toString()
                            result?.setKey(collectionKey)
                            storiesCollectionKeyMap[collectionKey] =
                                story.storyId
                        }

                        if (result != null) {
                            bulkCollectionRequests.add(result)
                        }
                    }
                    // If no story produced a request, execution reaches the flag reset below
                    // without recording an attempt time. The interval check then does not delay
                    // the next try.
                    if (bulkCollectionRequests.isNotEmpty()) {
                        log.d(TAG, "storiesCollectionKeyMap $storiesCollectionKeyMap")
                        collectionManagerServiceProvider.get().createBulkCollections(
                            bulkCollectionRequests,
                        ) { bulkCollectionResponse, throwable ->
                            if (bulkCollectionResponse != null) {
                                deleteHighlights(
                                    bulkCollectionResponse.getSuccesses(),
                                    storiesCollectionKeyMap,
                                ) {
                                    handleMigrationResponse(bulkCollectionResponse)
                                }
                            } else {
                                log.e(
                                    TAG,
                                    "Collection creation failed due to  $throwable",
                                    throwable,
                                )
                                recordMigrationAttempt()
                            }
                            migrationInProgress.set(false)
                        }
                        // Returning here skips the reset below, so the flag stays set until the
                        // callback runs.
                        return
                    }
                }
            }
            migrationInProgress.set(false)
        } else {
            log.d(TAG, "Highlight migration ongoing")
        }
    }

    /**
     * Registers for sync events first, then runs the checks immediately, so migration can start
     * now or after a later successful sync.
     */
    fun migrateLocalHighlightsIfNeeded() {
        log.d(TAG, "migrateLocalHighlightsIfNeeded")
        vaultSyncManager.addSyncListener(this)
        migrateIfNeeded()
    }

    /**
     * Re-runs the full check on every successful sync, whatever the values of isCompleted and
     * repositoryId. isMigrated and the in-progress flag stop repeated work.
     */
    override fun onSyncSucceed(isCompleted: Boolean, repositoryId: String?) {
        log.d(TAG, "syncCompleted")
        migrateIfNeeded()
    }

    /**
     * Sync failures and starts do not affect the migration.
     */
    override fun onSyncFailed() {}

    override fun onSyncStarted() {}

    /**
     * Maps each success key back to its story id, skipping keys that are unknown or have an empty
     * id. The ids go to countMatching on the default dispatcher, and the returned number is
     * logged. The callback runs right after the launch, so it does not wait for that coroutine.
     * When no ids match, no coroutine starts.
     */
    fun deleteHighlights(
        successes: List<SuccessResponse>,
        storiesCollectionKeyMap: Map<String, String>,
        callback: () -> Unit,
    ) {
        var collectionIdList: MutableList<String> = mutableListOf()
        for (creationSuccess in successes) {
            val storyId = storiesCollectionKeyMap[creationSuccess.key]
            if (!storyId.isNullOrEmpty()) {
                collectionIdList.add(storyId)
            }
        }
        if (collectionIdList.isNotEmpty()) {
            launch(coroutineDispatcher) {
                val deleteStoriesCount = storiesManagerProvider.get().countMatching(collectionIdList)
                log.i(
                    TAG,
                    "$deleteStoriesCount number of stories deleted successfully",
                )
            }
        }
        callback()
    }

    fun handleMigrationResponse(
        response: CollectionCreateBulkResponse,
    ) {
        // Completion needs at least one success and a null or empty error list. For example, three
        // successes plus one error leave the flag false and record an attempt time instead.
        if (response.getSuccesses().isNotEmpty() && (response.getErrors().isNullOrEmpty())
        ) {
            analyticsService.trackEvent(KEY_HIGHLIGHT_MIGRATION, MIGRATION_COMPLETED)
            preferenceManager.saveBoolean(HIGHLIGHTS_MIGRATION_STATUS, true)
        } else {
            recordMigrationAttempt()
        }
    }

    /**
     * The stored time feeds the interval check in migrateIfNeeded.
     */
    fun recordMigrationAttempt() {
        preferenceManager.saveLong(HIGHLIGHTS_MIGRATION_ATTEMPTED_TIME, System.currentTimeMillis())
    }

    /**
     * Reads false until a completed migration, or an empty store, writes true.
     */
    fun isMigrated(): Boolean {
        return preferenceManager.getBooleanPreference(HIGHLIGHTS_MIGRATION_STATUS, false)
    }

    /**
     * Builds an AND of exact string matches on repository, parent path and name, taken from the
     * split id in that order. Any split of a size other than three, including a failed split,
     * returns Matcher.DEFAULT instead.
     */
    private fun getMediaMatchFromMediaId(mediaId: String): Matcher {
        // A mediaId is expected to split into <repositoryId>, <parentPath> and <name>.
        val splitArray = try {
            storyToDescriptionItemConverter.splitMediaId(mediaId)
        } catch (e: UnsupportedEncodingException) {
            emptyArray<String>()
        }
        return if (splitArray.isNotEmpty() && splitArray.size == 3) {
            val mainStringFieldMatcher = StringFieldMatcher()
            val intersectionMatchers = ArrayList<StringFieldMatcher>(3)
            val repoMatcher = StringFieldMatcher(ItemField.REPOSITORY, splitArray[0])
            intersectionMatchers.add(repoMatcher)
            val parentPathMatcher =
                StringFieldMatcher(ItemField.PARENT_PATH, splitArray[1])
            intersectionMatchers.add(parentPathMatcher)

            val nameMatcher = StringFieldMatcher(ItemField.NAME, splitArray[2])
            intersectionMatchers.add(nameMatcher)

            mainStringFieldMatcher.and(intersectionMatchers)
        } else {
            Matcher.DEFAULT
        }
    }
}
