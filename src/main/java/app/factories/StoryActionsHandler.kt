/*
 * Implements StoriesManager by turning selected story entries into flat lists of DescriptionItem
 * and passing them to print, playback, share or download collaborators. addStoryItems is the
 * shared first step: each action that works on selections fills fresh lists of items and template
 * ids with it and then hands those lists on. loadStories runs a StoryUpdateTask and adapts its
 * outcome to a StoryCallback. Some interface methods only return constants or do nothing:
 * hasStories is true, while isLoading and isEnabled2 are false.
 */
package app.factories

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.concurrency.DispatcherProvider
import app.download.task.TaskHandler
import app.gallery.StoryDescriptionHelper
import app.query3.QueryLogicHelper
import app.service2.ItemDao
import app.share.ShareProvider
import app.stories.StoriesManager
import app.stories.StoryCallback
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.ui.printshop.PrintShopParams
import com.bridato.syncdrive.android.ui.util.AlbumIntentFactoryProvider
import com.bridato.syncdrive.android.ui.util.CopyrightWarningDialog
import com.bridato.syncdrive.android.ui.util.FileFormatHelper
import com.bridato.syncdrive.android.ui.util.GroupPickerHelper
import com.minonia.android.features.welbevik.model.payload.AlbumType
import com.minonia.android.features.stories.builder.StoryBuilder
import com.minonia.android.features.stories.model.StoryDescriptionItem
import com.minonia.android.features.stories.model.StoryItemDescription
import com.minonia.android.features.stories.tasks.StoryUpdateTask
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import app.playlist2.DescriptionSelectionListener
import app.di.factory2.PrintServiceUtil
import app.dialogs2.StoryPlaybackController
import sync.download.batch.DownloadController
import app.producers.IntentFactory
import java.util.Locale

class StoryActionsHandler constructor(
    intentFactory: IntentFactory,
    private val storyPlayerHelper: StoryPlaybackController,
    private val storyToDescriptionItemConverter: DescriptionSelectionListener,
    fragmentAlbumHelper: GroupPickerHelper,
    shareErrorDialogHelper: CopyrightWarningDialog,
    fragmentQueryLogicHelper: QueryLogicHelper,
    private val shareServiceApi: ShareProvider,
    private val downloadHelper: DownloadController,
    private val printServiceUtil: PrintServiceUtil,
    private val newAlbumHelperFactory: AlbumIntentFactoryProvider,
    private val storyVisitorUtil: StoryDescriptionHelper,
    private val storyPlayerBuilder: StoryBuilder,
    private val utils: FileFormatHelper,
    private val log: Logger,
    private val contextPool: DispatcherProvider,
    private val storiesManagerProvider: javax.inject.Provider<ItemDao>
) : StoriesManager {

    /**
     * Appends each non-null entry's converted media items to items, and its template id, when
     * present, to idList. Only for the last position in selectedItems is the hero item moved to
     * the end of items, and only if it is already there. Example: A (a1, a2, hero a1) and B (b1,
     * b2, hero b1) give a1, a2, b2, b1. The counter also advances for null entries, so a null last
     * entry means no hero is moved.
     */
    private fun addStoryItems(
        selectedItems: List<StoryDescriptionItem?>,
        items: MutableList<DescriptionItem>,
        idList: MutableList<String>
    ) {
        var counter = 0
        selectedItems.forEach {
            if (it != null) {
                val descriptionItems = storyToDescriptionItemConverter.toDescriptionItems(it.storyMediaIdList)
                items.addAll(descriptionItems)
                if(counter == selectedItems.size - 1) {
                    val element = it.heroItem
                    if(items.contains(element)) {
                        items.remove(element)
                        items.add(element)
                    }
                }
                it.storyTemplate?.let { template -> idList.add(template) }
            }
            counter++
        }
    }

    /**
     * Builds the print-shop parameters from the flattened items and the template ids gathered for
     * the selection. The subtitle comes from the query's item type through FileFormatHelper.
     */
    override fun showStories(
        fragment: Fragment,
        dto: ListQueryDto,
        selectedItems: List<StoryDescriptionItem>,
        header: String,
        tag: String,
        maxCount: Int
    ) {
        val selectedIds: MutableList<String> = ArrayList()
        val elements: MutableList<DescriptionItem> = ArrayList()
        addStoryItems(selectedItems, elements, selectedIds)
        val params = PrintShopParams.Builder().run {
            setActivity(fragment.activity)
            setFragment(fragment)
            setListQuery(dto)
            setItems(elements)
            setSubtitle(utils.getCategoryTitle(dto.typeOfItem))
            setHeader(header)
            setTag(tag)
            setMaxCount(maxCount)
            setSelectedItems(selectedIds)
            build()
        }
        printServiceUtil.startPrintShop(params)
    }

    /**
     * Runs a StoryUpdateTask for the given id and new title. The caller learns the outcome only
     * through StoryTaskCallback, which drops the id and name and calls onSuccess, or passes the
     * exception to onError.
     */
    override fun loadStories(
        storyId: String,
        storyNewTitle: String,
        callback: StoryCallback
    ) {
        StoryUpdateTask(
            log,
            storiesManagerProvider,
            contextPool,
            storyId,
            storyNewTitle,
            StoryTaskCallback(callback)
        ).execute()
    }

    /**
     * Plays one story. The single selection is flattened as a one-element list, so its hero item
     * ends up last. It is then built into a story with the selection's story type, generated type
     * and template and handed to the playback controller.
     */
    override fun openStory(
        activity: FragmentActivity,
        dto: ListQueryDto,
        selectedItem: StoryDescriptionItem,
        fileActionListener: TaskHandler?
    ) {
        val selectedIds: MutableList<String> = ArrayList()
        val elements: MutableList<DescriptionItem> = ArrayList()
        addStoryItems(listOf(selectedItem), elements, selectedIds)
        val mediaStory = storyPlayerBuilder.buildStory(elements,
            selectedItem.storyType,selectedItem.generatedType,selectedItem.storyTemplate)
        storyPlayerHelper.playStory(mediaStory, activity, dto.typeOfItem, fileActionListener)
    }

    override fun hasStories(): Boolean {
        return true
    }

    override fun fetchItems(selectedItems: List<StoryItemDescription>, callback: StoryCallback) {
    }

    /**
     * Opens the album-name screen, filled in with the story's display title and passing the save
     * label upper-cased in the device locale and the images album type. Request code 1 identifies
     * the result when it returns to the fragment.
     */
    @SuppressLint("DefaultLocale")
    override fun showDetail(fragment: Fragment, item: StoryDescriptionItem) {
        val albumHelper = newAlbumHelperFactory.create(fragment.activity)
        val displayTitle = storyVisitorUtil.getDisplayTitle(item)
        fragment.startActivityForResult(albumHelper.createAlbumNameIntent(displayTitle,
            fragment.getString(R.string.save).uppercase(Locale.getDefault()), AlbumType.IMAGES), 1)
    }

    /**
     * Shares the flattened items together with the gathered template ids. The callback gets what
     * sendWithTargets returns, or false with no share attempt when the selection is empty.
     */
    override fun showList(
        activity: FragmentActivity,
        dto: ListQueryDto,
        selectedItems: List<StoryDescriptionItem>,
        callback: (Boolean) -> Unit
    ) {
        if (!selectedItems.isNullOrEmpty()) {
            val descriptionItems: MutableList<DescriptionItem> = mutableListOf()
            val selectedIds: MutableList<String> = ArrayList()
            addStoryItems(selectedItems, descriptionItems, selectedIds)
            val hasShared = shareServiceApi.sendWithTargets(
                activity,
                descriptionItems,
                dto,
                false,
                true,
                null,
                selectedIds
            )
            callback(hasShared)
        }else{
            callback(false)
        }
    }

    override fun fetchStory(storyId: String, callback: StoryCallback) {
    }

    override fun isLoading(): Boolean {
        return false
    }

    override fun isEnabled2(): Boolean {
        return false
    }

    /**
     * Collects the items for the selection and starts downloads: several items go to the batch
     * call, exactly one goes to the single-item download, and none starts nothing. The callback
     * always receives the collected list, even when it is empty. Template ids go into a temporary
     * list and are discarded.
     */
    override fun fetchDescriptions(
        selectedItems: List<StoryDescriptionItem>,
        callback: (List<DescriptionItem>) -> Unit
    ) {
        val descriptions : MutableList<DescriptionItem> = mutableListOf()
        addStoryItems(selectedItems, descriptions, mutableListOf())
        if (descriptions.isNotEmpty()) {
            if (descriptions.size > 1) {
                downloadHelper.startDownloads(descriptions,false, false)
            } else {
                downloadHelper.downloadItem(descriptions[0])
            }
        }
        callback(descriptions)
    }

    /**
     * Adapts StoryUpdateTask's two outcomes to the caller's StoryCallback.
     */
    private class StoryTaskCallback(private val callback: StoryCallback) :
        StoryUpdateTask.StoryUpdateCallback {
        override fun onUpdated(storyId: String, storyName: String) {
            callback.onSuccess()
        }

        override fun onError(e: Exception) {
            callback.onError(e)
        }
    }

}
