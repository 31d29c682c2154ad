/*
 * Loads pages of story items from a collection manager service and turns them into description
 * containers, and removes selected items from a story. load goes through queryStoryItems, which
 * fetches one page from the service and maps its items to (uri, id) pairs on the default
 * dispatcher. load then builds the item descriptions and delivers the container on the main
 * dispatcher.
 */
package com.minonia.android.features.stories.collections.controllers

import app.callback7.ListCallback
import app.concurrency.DispatcherProvider
import app.inject.clientsync.StoryDescriptionBuilder
import app.response2.CollectionItemsUpdateRequest
import app.stories.StoryQueryLoader
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem
import com.minonia.android.features.stories.model.StoryItemDescription
import com.minonia.mobilecomponents.android.collectionmanager.network.CollectionManagerService
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StoryItemQueryControllerImpl(
  private val collectionManagerServiceProvider: Provider<CollectionManagerService>,
  converter: StoryDescriptionBuilder,
  val contextPool: DispatcherProvider
) : StoryQueryLoader, CoroutineScope {

  override fun load(
    query: ListQueryDto,
    callback: ListCallback<DescriptionContainer<AbstractCursorDescriptionItem>>
  ) {
    queryStoryItems(query) { pair, count, ex ->
      if (null != ex) {
        // The original throwable becomes the cause of this new Exception.
        callback.onError(Exception(ex))
        return@queryStoryItems
      }
      val data = ArrayList<AbstractCursorDescriptionItem>()
      for (item in pair) {
        data.add(
          StoryItemDescription(false)
            .also { it.storyId = query.filterUid }
            .also { it.mediaId = item.first }
            .also { it.identifier = item.second })
      }
      launch(contextPool.mainDispatcher) {
        val container = DescriptionContainer<AbstractCursorDescriptionItem>()
        // For example, startItem 1 with 20 items gives totalCount 20 and endItem 21.
        container.totalCount = query.startItem + data.size - 1
        container.resultList = data
        container.startItem = query.startItem
        container.endItem = query.startItem + data.size
        // The list is final once totalCount reaches the service's media count. Null service data
        // gives count 0, so a page at startItem 1 has totalCount 0 and is final.
        container.isFinalContainer = container.totalCount >= count
        container.isFirstContainer = query.startItem == 1
        callback.onSuccess(container)
      }
    }
  }

  fun removeFromStory(selectedItems: List<StoryItemDescription?>, completion: (Throwable?) -> Unit) {
    val toRemove = arrayListOf<String>()
    var collectionUid = ""
    for (item in selectedItems) {
      item?.identifier?.also {
        // Every removal goes to the story of the first item with an identifier. If no item has
        // one, the update is still sent with an empty remove list.
        if (collectionUid.isEmpty()) {
          collectionUid = item.storyId
        }
        toRemove.add(it)
      }
    }
    val service = collectionManagerServiceProvider.get()
    val request =
      CollectionItemsUpdateRequest().also { it.setRemoveItems(toRemove) }
    service.updateCollectionItems(collectionUid, request) { _, error -> completion(error) }
  }

  fun queryStoryItems(
    query: ListQueryDto,
    result: (List<Pair<String, String>>, Int, Exception?) -> Unit
  ) {
    val service = collectionManagerServiceProvider.get()
    val storyId = query.filterUid
    // startItem is 1-based, while the service takes a 0-based offset.
    service.getCollectionItems(storyId, query.startItem - 1, query.pageSize) { data, throwable ->
      when {
        null != throwable -> result(listOf(), 0, Exception(throwable))
        null == data -> result(listOf(), 0, null)
        else ->
          launch(contextPool.defaultDispatcher) {
            val pairs = arrayListOf<Pair<String, String>>()
            // A null item list yields no pairs, and an item with a null id gets an empty
            // identifier.
            data.getCollectionItems()?.forEach { item ->
              pairs.add(Pair(item.uri, item.id ?: ""))
            }
            result(pairs, data.getMediaItemsCount(), null)
          }
      }
    }
  }

  /**
   * Both operands are dispatchers with the same context key, so the right-hand default dispatcher
   * replaces the main one.
   */
  override val coroutineContext: CoroutineContext
    get() = (contextPool.mainDispatcher as CoroutineContext) + contextPool.defaultDispatcher
}
