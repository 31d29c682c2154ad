/*
 * Implements the stories manager by turning selected stories into description items and handing
 * them to printing, sharing, downloading or playback, and by forwarding remove, rename and delete
 * requests to the query controllers. Every conversion path goes through convertStoryToDescription,
 * which loads each story's items off the main thread and then calls back from a coroutine on the
 * main dispatcher. Controller callbacks are turned either into coroutine resumes or into
 * StoryCallback success and error calls.
 */
package com.minonia.android.features.stories.collections.controllers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.ui.printshop.PrintShopParams
import com.bridato.syncdrive.android.ui.util.FileFormatHelper
import com.minonia.android.features.stories.builder.StoryBuilder
import com.minonia.android.features.stories.model.StoryDescriptionItem
import com.minonia.android.features.stories.model.StoryItemDescription
import com.minonia.android.util.Logger
import app.concurrency.DispatcherProvider
import app.inject.clientsync.StoryDescriptionBuilder
import sync.download.batch.DownloadController
import app.download.task.TaskHandler
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.dialogs2.StoryPlaybackController
import app.di.factory2.PrintServiceUtil
import app.share.ShareProvider
import app.stories.StoriesManager
import app.stories.StoryCallback

class StoryActionProviderImpl(
    private val storyItemQueryControllerImpl: StoryItemQueryControllerImpl,
    private val storyToDescriptionItemConverterImpl: StoryDescriptionBuilder,
    private val storyQueryController: StoryQueryControllerImpl,
    private val shareServiceApi: ShareProvider,
    private val downloadHelper: DownloadController,
    private val printServiceUtil: PrintServiceUtil,
    private val storyPlayerHelper: StoryPlaybackController,
    private val storyPlayerBuilder: StoryBuilder,
    private val utils: FileFormatHelper,
    private val contextPool: DispatcherProvider,
    private val log: Logger
    ) : StoriesManager, CoroutineScope {

    /**
     * Both dispatchers occupy the same context key, so the later one replaces the earlier and
     * coroutines launched without an explicit dispatcher run on defaultDispatcher;
     * convertStoryToDescription passes mainDispatcher explicitly, so its callback runs there.
     */
    override val coroutineContext: CoroutineContext
        get() = (contextPool.mainDispatcher as CoroutineContext) + contextPool.defaultDispatcher

    /**
     * This flag and the two that follow are constants, so callers always see stories as present,
     * enabled and not loading.
     */
    override fun hasStories(): Boolean {
        return true
    }

    override fun isEnabled2(): Boolean {
        return true
    }

    override fun isLoading(): Boolean {
        return false
    }

    override fun showStories(
        fragment: Fragment,
        queryDto: ListQueryDto,
        selectedItems: List<StoryDescriptionItem>,
        deepLinkPath: String,
        productType: String,
        eventType: Int
    ) {
        val storiesTemplates = ArrayList<String>()
        // The print shop opens only after asynchronous conversion finishes, so showStories returns
        // before it opens; eventType goes to setMaxCount and the subtitle is the analytics label
        // for the query's item type.
        convertStoryToDescription(selectedItems){ descItems ->
            printServiceUtil.startPrintShop(
                PrintShopParams.Builder().apply {
                    setActivity(fragment.activity)
                    setFragment(fragment)
                    setListQuery(queryDto)
                    setItems(descItems)
                    setSubtitle(utils.getAnalyticsLabel(queryDto.typeOfItem))
                    setHeader(deepLinkPath)
                    setTag(productType)
                    setMaxCount(eventType)
                    setSelectedItems(storiesTemplates)
                }.build()
            )
        }
    }

    override fun showList(
        activity: FragmentActivity,
        queryDto: ListQueryDto,
        selectedItems: List<StoryDescriptionItem>,
        listener: (Boolean) -> Unit
    ) {
        // An empty selection answers false at once without launching a coroutine; otherwise the
        // listener receives the share call's Boolean only after conversion completes.
        if (selectedItems.isNotEmpty()) {
            val storiesTemplates = ArrayList<String>()
            convertStoryToDescription(selectedItems){ descItems ->
                val res: Boolean = shareServiceApi.sendWithTargets(
                    activity,
                    descItems,
                    queryDto,
                    false,
                    true,
                    null,
                    storiesTemplates
                )
                listener.invoke(res)
            }
        } else {
            listener.invoke(false)
        }
    }

    override fun showDetail(fragment: Fragment, item: StoryDescriptionItem) {
        // Intentionally does nothing.
    }

    override fun fetchDescriptions(
        selectedItems: List<StoryDescriptionItem>,
        result: (List<DescriptionItem>) -> Unit
    ) {
        // Several items start one batch download, exactly one uses downloadItem, and none starts
        // no download; result is always invoked afterwards with the converted list, even when it
        // is empty.
        convertStoryToDescription(selectedItems){ descItems ->
            if (descItems.isNotEmpty()) {
                if (descItems.size > 1) {
                    downloadHelper.startDownloads(descItems, false, false)
                } else {
                    downloadHelper.downloadItem(descItems[0])
                }
            }
            result.invoke(descItems)
        }
    }

    /**
     * Removes the given items from their story; a null error means success, and any other error
     * becomes the cause of an Exception passed to onError.
     */
    override fun fetchItems(selectedItems: List<StoryItemDescription>, listener: StoryCallback) {
        storyItemQueryControllerImpl.removeFromStory(selectedItems) { error ->
            if (error == null) {
                listener.onSuccess()
            } else {
                listener.onError(Exception("remove failed", error))
            }
        }
    }

    /**
     * Renames story storyId to storyNewTitle, reporting through the same null-error convention.
     */
    override fun loadStories(storyId: String, storyNewTitle: String, listener: StoryCallback) {
        storyQueryController.renameStory(
            storyId,
            storyNewTitle
        ) { error ->
            if (error == null) {
               listener.onSuccess()
            } else {
                listener.onError(Exception("rename failed", error))
            }
        }
    }

    override fun fetchStory(storyId: String, listener: StoryCallback) {
        // Deletes story storyId, reporting through the same null-error convention.
        storyQueryController.deleteStory(
            storyId
        ) { error ->
            if (error == null) {
                listener.onSuccess()
            } else {
                listener.onError(Exception("delete failed", error))
            }
        }
    }

    override fun openStory(
        activity: FragmentActivity,
        queryDto: ListQueryDto,
        selectedItem: StoryDescriptionItem,
        fileActionListener: TaskHandler?
    ) {
        // The single selected item is wrapped in a list, so descItems holds only that story's
        // items; the built story also uses the item's story type, generated type and template, and
        // playback gets the query's item type plus the optional task handler.
        convertStoryToDescription(listOf(selectedItem)){ descItems ->
            val mediaStory = storyPlayerBuilder.buildStory(
                descItems,
                selectedItem.storyType,
                selectedItem.generatedType,
                selectedItem.storyTemplate
            )
            storyPlayerHelper.playStory(
                mediaStory,
                activity,
                queryDto.typeOfItem,
                fileActionListener
            )
        }
    }

    /**
     * result is invoked later from a coroutine on mainDispatcher once every story has loaded,
     * never synchronously; items are appended in selection order, so three stories yielding 40, 10
     * and 0 items give one list of 50.
     */
    fun convertStoryToDescription(
        selectedItems: List<StoryDescriptionItem>,
        result: (List<DescriptionItem>) -> Unit
    ) {
        launch(contextPool.mainDispatcher) {
            // Conversion runs on defaultDispatcher, and runBlocking blocks that worker until each
            // story's query callback resumes, so stories load strictly one after another and a
            // callback that never fires leaves result uncalled.
            val descItems = withContext(contextPool.defaultDispatcher) {
                ArrayList<DescriptionItem>().apply {
                    selectedItems.forEach { storyDescriptionItem ->
                        storyDescriptionItem?.let {
                            // Stories are loaded one after another on this background thread.
                            addAll(runBlocking { loadItemsFromStory(storyDescriptionItem) })
                        }
                    }
                }
            }
            result.invoke(descItems)
        }
    }

    // Loads up to 40 items of the story and converts their ids to description items.
    suspend fun loadItemsFromStory(item: StoryDescriptionItem): List<DescriptionItem> {
        // suspendCoroutine requires the query callback to fire exactly once: resuming twice throws
        // IllegalStateException, and never resuming keeps the caller suspended.
        return suspendCoroutine { cont ->
            val query = ListQueryDto("TYPE_STORY_WITH_SPECIFIC_SCENES").apply {
                filterUid = item.storyId
                // The query starts at item 1 and asks for one page of 40, so a story with more
                // items contributes only its first 40.
                startItem = 1
                pageSize = 40
            }
            storyItemQueryControllerImpl.queryStoryItems(query) { items, _, _ ->
                val uidList = ArrayList<String>(items.size).apply {
                    items.forEach { add(it.first) }
                }
                val descItems = storyToDescriptionItemConverterImpl.buildDescriptionItems(uidList)
                cont.resume(descItems)
            }
        }
    }

}
