/*
 * Loads pages of story collections, fetches a single story, lists recent stories, and renames or
 * deletes stories through two collection services. queryStories picks the requested collection
 * field from the query type, calls fetchPage, converts the response off the main thread and
 * returns a DescriptionContainer through the callback on the main dispatcher. getStories blocks
 * the caller while getLastStories turns the callback-based fetch into a suspend call, and feature
 * flags decide which fields it asks for. Rename and delete pass only the service's error on to the
 * caller.
 */
package com.minonia.android.features.stories.collections.controllers

import app.callback7.ListCallback
import app.response2.CollectionUpdateRequest
import app.response2.CollectionsResponse
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem
import com.minonia.android.features.stories.model.StoryDescriptionItem
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.collectionmanager.network.CollectionManagerService
import app.concurrency.DispatcherProvider
import app.inject.clientsync.StoryDescriptionBuilder
import apiconfig.FeatureChecker
import app.localization.helper.CollectionPageFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import javax.inject.Provider
import app.stories.StoryDataSource
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Queries, renames and deletes stories through the collection manager services.
 */
class StoryQueryControllerImpl(
    private val log: Logger,
    private val collectionManagerServiceProvider: Provider<CollectionManagerService>,
    private val remoteHighlightsManagerService: CollectionPageFetcher,
    private val converter: StoryDescriptionBuilder,
    private val contextPool: DispatcherProvider,
    private val featureManagerProvider: Provider<FeatureChecker>,
) : StoryDataSource,
    CoroutineScope {

    /**
     * If both values are dispatchers, the right-hand operand of plus replaces the left under the
     * same key, so a launch with no context of its own runs on defaultDispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = (contextPool.mainDispatcher as CoroutineContext) + contextPool.defaultDispatcher

    private fun buildContainer(
        query: ListQueryDto,
        list: List<AbstractCursorDescriptionItem>,
        isLast: Boolean
    ) : DescriptionContainer<AbstractCursorDescriptionItem> {
        val container = DescriptionContainer<AbstractCursorDescriptionItem>().apply {
            // startItem is 1-based: with startItem 21 and 10 items, totalCount is 30, endItem is
            // 31, and isFirstContainer is true only when startItem is 1.
            totalCount = list.size + query.startItem -1
            resultList = list
            startItem = query.startItem
            endItem = query.startItem + list.size
            isFinalContainer = isLast
            isFirstContainer = query.startItem == 1
        }
        return container
    }

    /**
     * Turns a 1-based start index into a 1-based page number, for example startItem 21 and
     * pageSize 10 give (20 / 10) + 1 = 3. A pageSize of zero or less falls back to page 1, which
     * avoids dividing by zero.
     */
    private fun pageOf(query: ListQueryDto): Int =
        if (query.pageSize > 0) (query.startItem - 1) / query.pageSize + 1 else 1

    override fun queryStories(
        query: ListQueryDto,
        callback: ListCallback<DescriptionContainer<AbstractCursorDescriptionItem>>
    ) {
        when {
            // Both flashback query types request the same "flashbacks" field, so they get the same
            // results.
            query.typeOfItem == STORY_FLASHBACKS || query.typeOfItem == FLASHBACK_BY_YEAR_MONTH -> {
                remoteHighlightsManagerService.fetchPage(
                    pageOf(query),
                    query.pageSize,
                    arrayOf("flashbacks")
                ) { collections, error ->
                    if (error != null) {
                        // The service error is wrapped in an Exception and reported on the main
                        // dispatcher.
                        launch(contextPool.mainDispatcher) {
                            callback.onError(Exception(error))
                        }
                    } else {
                        val collectionResponse = collections?.collections
                        // A null response or an empty collection list gives an empty container
                        // marked final, so the caller stops paging.
                        if (collections == null || collectionResponse.isNullOrEmpty()) {
                            launch(contextPool.mainDispatcher) {
                                callback.onSuccess(buildContainer(query,converter.buildStoryDescriptionItems(emptyList()), true))
                            }
                        } else {
                            launch(contextPool.mainDispatcher) {
                                // Converting the items runs on the default dispatcher, and
                                // onSuccess runs back in the main-dispatcher coroutine. The
                                // server's last flag sets isFinalContainer.
                                val container = withContext(contextPool.defaultDispatcher) {
                                    buildContainer(query, converter.buildStoryDescriptionItems(collectionResponse), collections.last)
                                }
                                callback.onSuccess(container)
                            }
                        }
                    }
                }
            }

            // Same flow as the flashback branch, but it asks for the "highlights" field.
            query.typeOfItem == STORY_HIGHLIGHTS -> {
                remoteHighlightsManagerService.fetchPage(
                    pageOf(query),
                    query.pageSize, arrayOf("highlights")
                ) { collections, error ->
                    if (error != null) {
                        launch(contextPool.mainDispatcher) {
                            callback.onError(Exception(error))
                        }
                    } else {
                        val collectionResponse = collections?.collections
                        if (collections == null || collectionResponse.isNullOrEmpty()) {
                            launch(contextPool.mainDispatcher) {
                                callback.onSuccess(buildContainer(query,converter.buildStoryDescriptionItems(emptyList()), true))
                            }
                        } else {
                            launch(contextPool.mainDispatcher) {
                                val container = withContext(contextPool.defaultDispatcher) {
                                    buildContainer(query, converter.buildStoryDescriptionItems(collectionResponse), collections.last)
                                }
                                callback.onSuccess(container)
                            }
                        }
                    }
                }
            }

            else -> {
                // Unlike the other branches, this error goes to the callback at once on the
                // calling thread, not through the main dispatcher.
                log.e(TAG, "No query type supported. %s", query.typeOfItem)
                callback.onError(IllegalArgumentException("No query type supported."))
            }
        }
    }

    /**
     * Asks for at most one item, starting at offset 0. The service error is ignored, and
     * completion gets null when no collection comes back.
     */
    override fun fetchStory(storyId: String, completion: (StoryDescriptionItem?) -> Unit) {
        collectionManagerServiceProvider.get().getCollectionItems(
            collectionId = storyId,
            offset = 0,
            limit = 1
        ) { collection, _ ->
            completion(collection?.let { converter.buildStoryDescriptionItem(collection = it) })
        }
    }

    private suspend fun getLastStories(pageSize: Int): List<StoryDescriptionItem> {
        // Every path through handle resumes the continuation once. A fetch error shows up here as
        // a null or empty response and becomes an empty list.
        return suspendCoroutine { continuation ->

            fun handle(collections: CollectionsResponse?) {
                val collectionResponse = collections?.collections
                if (collectionResponse.isNullOrEmpty()) {
                    continuation.resume(emptyList())
                } else {
                    // The conversion runs on the default dispatcher, and the continuation is
                    // resumed from a coroutine on the main dispatcher.
                    launch(contextPool.mainDispatcher) {
                        val list = withContext(contextPool.defaultDispatcher) {
                            converter.buildStoryDescriptionItems(collectionResponse)
                        }
                        continuation.resume(list)
                    }
                }
            }

            // The fields come from the feature flags. With both flags off, no request is sent and
            // the result is an empty list at once.
            var collectionTypes: Array<String> = emptyArray()
            if (featureManagerProvider.get().isServerHighlightsEnabled) {
                collectionTypes += "highlights"
            }
            if (featureManagerProvider.get().isServerFlashbacksEnabled()) {
                collectionTypes += "flashbacks"
            }
            if (collectionTypes.isNotEmpty()) {
                remoteHighlightsManagerService.fetchPage(
                    page = 1,
                    pageSize = pageSize,
                    fields = collectionTypes
                ) { collections, _ ->
                    handle(collections)
                }
            } else {
                handle(null)
            }
        }
    }

    override fun getStories(): List<StoryDescriptionItem> {
        // Blocks the calling thread until the first page of up to 8 stories is converted.
        return runBlocking { getLastStories(8) }
    }

    fun renameStory(
        storyId: String,
        newName: String,
        completion: (Throwable?) -> Unit
    ) {
        // The update request sets only the name. The response body is dropped, and the callback's
        // throwable, which may be null, is passed to completion.
        collectionManagerServiceProvider.get().updateCollection(
            collectionId = storyId,
            request = CollectionUpdateRequest().apply {
                setName(newName)
            },
        ) { _, ex ->
            completion(ex)
        }
    }

    fun deleteStory(
        storyId: String,
        completion: (Throwable?) -> Unit,
    ) {
        // The response is dropped, and only the callback's throwable goes to completion.
        collectionManagerServiceProvider.get().deleteCollection(
            collectionId = storyId,
        ) { _, ex -> completion(ex) }
    }

    companion object {
        private const val TAG = "StoryQueryControllerImpl"
        /**
         * These values are compared with query.typeOfItem in queryStories to choose a branch.
         */
        private const val STORY_HIGHLIGHTS = "GALLERY_STORIES"
        private const val STORY_FLASHBACKS = "GALLERY_FLASHBACKS"
        private const val FLASHBACK_BY_YEAR_MONTH = "TYPE_GALLERY_WITH_SPECIFIC_FLASHBACK"
    }
}
