/*
 * Converts carousel descriptions from FlashbackModel into display items published through a state
 * flow, and routes taps on them to gallery pages. initStoryReceiver registers a local broadcast
 * receiver and starts a load; each matching broadcast reloads, cancelling the previous load job.
 * Loaded lists are filtered, given titles, count text and thumbnail flows, and, when the highlight
 * flag is on, ordered with flashback items first and then by start date descending. onCleared
 * unregisters the receiver, cancels the main-dispatcher scope and empties the list.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.flashback.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import app.concurrency.DispatcherProvider
import app.flashback3.FlashbackDateFormatter
import app.flashback4.FlashbackFolderItem
import app.service2.StoriesFeatureFlag
import app.stories4.StoryDescriptionSource
import apiconfig.FeatureChecker
import com.bridato.syncdrive.android.model.util.AppInfoProvider
import com.minonia.android.features.stories.model.StoryDescriptionItem
import com.minonia.android.features.uxrefreshia.lorsavex.screens.PhotosAndVideosCapabilityHelper
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.flashback.model.FlashbackModel
import com.minonia.android.util.Logger
import com.minonia.composables.bottombar.navigateToTab
import com.minonia.pcloud.android.syncdrive.R
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import javax.inject.Provider
import java.util.Calendar
import java.util.Locale

/**
 * coroutineContextProvider is only used to pick the main dispatcher for the internal scope.
 */
class FlashbackViewModel(
    private val log: Logger,
    private val packageNameHelper: AppInfoProvider,
    private val flashbacksStore: StoryDescriptionSource,
    private val localBroadcastManager: LocalBroadcastManager,
    private val resources: Resources,
    private val flashBackUtil: FlashbackDateFormatter,
    private val storiesFeatureFlag: StoriesFeatureFlag,
    private val flashbackModel: FlashbackModel,
    private val photosAndVideosCapabilityHelper: PhotosAndVideosCapabilityHelper,
    private val featureManagerProvider: Provider<FeatureChecker>,
    private var coroutineContextProvider: DispatcherProvider

) : ViewModel() {
    companion object {
        private const val TAG = "FlashbackViewModel"
    }

    /**
     * Replaced with new lists on every update and never changed in place; getStoryItems exposes
     * this same flow.
     */
    private val storyItems: MutableStateFlow<List<FlashbackFolderItem>> =
        MutableStateFlow(emptyList())

    /**
     * A null context or null item does nothing. A flashback item opens the flashbacks gallery at
     * its story id when the stories flag is on, otherwise with no id; any other item logs story
     * and media events and opens the stories gallery at its id.
     */
    fun onStoryClick(navController: NavController, context: Context?, it: FlashbackFolderItem?) {
        context ?: return
        with(navController) {
            it?.run {
                if (it.isFlashback) {
                    if (flashbackModel.isStoriesFeatureEnabled()) {
                        flashbackModel.trackStoryOpened(it.storyTemplate)
                        flashbackModel.trackFlashbackTabOpened()
                        navigateTo(
                            navController,
                            photosAndVideosCapabilityHelper.buildPageUrl("GALLERY_FLASHBACKS", it.storyId),
                        )
                    } else {
                        flashbackModel.trackFlashbackTabOpened()
                        navigateTo(navController, photosAndVideosCapabilityHelper.buildPageUrl("GALLERY_FLASHBACKS", null))
                    }
                } else {
                    flashbackModel.trackStoryOpened(it.storyTemplate)
                    // The Page attribute is the localized home screen name, so its value follows
                    // the device language.
                    flashbackModel.trackMediaOpen(context.getString(R.string.screen_home))
                    navigateTo(
                        navController,
                        photosAndVideosCapabilityHelper.buildPageUrl(
                            "GALLERY_STORIES",
                            it.storyId,
                        ),
                    )
                }
            }
        }
    }
    fun onTagScroll() {
        log.d(TAG, "onTagScrollEvent")
        flashbackModel.trackTagScroll()
    }

    fun getStoryItems(): MutableStateFlow<List<FlashbackFolderItem>> = storyItems

    /**
     * A null list leaves the current items as they are, while a list with no usable entries clears
     * them; null entries and entries without a story id are skipped.
     */
    @VisibleForTesting
    fun updateStoryItems(list: List<StoryDescriptionItem?>?) {
        if (list != null) {
            val resultList = mutableListOf<FlashbackFolderItem>()
            list.forEach { storyDescriptionItem ->
                if (storyDescriptionItem != null && storyDescriptionItem.getStoryId() != null) {
                    // Thumbnail source: flashback items, only while the stories flag is off, use
                    // the store's converted item; all others use the hero item.
                    val item = if (isFlashbackItem(storyDescriptionItem.isFlashback())) {
                        flashbacksStore.toDescriptionItem(storyDescriptionItem)
                    } else {
                        storyDescriptionItem.getHeroItem()
                    }
                    val countText = getItemCountText(storyDescriptionItem)
                    val titleToDisplay = getDisplayTitle(storyDescriptionItem)
                    // Prefers the renamed title, then the formatted date for auto date-based
                    // stories, then the plain title; a null result becomes empty below.
                    val cardTitle =
                        storyDescriptionItem.getRenamedTitle() ?: if (storyDescriptionItem.isAutoDateBased()) {
                            storyDescriptionItem.getStoryFormattedDate()
                        } else {
                            storyDescriptionItem.getStoryTitle()
                        }
                    // Each rebuild starts fresh thumbnail loads, one per kept entry.
                    val thumbnail = flashbackModel.loadImage(item)
                    // Uses the raw flashback flag, not isFlashbackItem, so this text does not
                    // depend on the stories flag.
                    val accessibilityDesc = if(storyDescriptionItem.isFlashback()) resources.getString(R.string.flashback_content_description) else resources.getString(R.string.highlight_content_description)
                    with(resultList) {
                        add(
                            FlashbackFolderItem(
                                storyId = storyDescriptionItem.getStoryId()!!,
                                flashbackStoriesCardTitle = titleToDisplay,
                                flashbackStoriesDateRange = countText,
                                contentDescription = accessibilityDesc,
                                storyTemplate = storyDescriptionItem.getStoryTemplate() ?: "",
                                storyTitle = cardTitle ?: "",
                                isFlashback = storyDescriptionItem.isFlashback(),
                                storyStartDate = storyDescriptionItem.getStoryStartDate() ?: "",
                                storyEndDate = storyDescriptionItem.getStoryEndDate() ?: "",
                                thumbnailImage = thumbnail,
                            ),
                        )
                    }
                }
            }
            // Example: A (story, start "3"), B (flashback, "1"), C (flashback, "2") sort to C, B,
            // A when the highlight flag is on; when it is off they keep source order.
            if (resultList.size > 0) {
                if (!flashbackModel.isHighlightEnabled()) {
                    storyItems.value = resultList
                } else {
                    val c1: Comparator<FlashbackFolderItem> = FlashbackDateComparator()
                    storyItems.value = resultList.sortedWith(TieBreakComparator(c1))
                }
            } else {
                storyItems.value = emptyList()
            }
        }
    }

    /*
     * Runs a tie-break comparison using the provided Comparator.
     */
    private class TieBreakComparator<K> (private val comparator: Comparator<K>): Comparator<K> where K : FlashbackFolderItem {

        /**
         * Start date decides only when the wrapped comparator ties, with arguments swapped so
         * larger strings come first; dates compare as strings, so empty ones sort last.
         */
        override fun compare(o1: K?, o2: K?): Int {
            val origin = comparator.compare(o1, o2)

            return if (origin == 0) {
                compareValues(o2?.storyStartDate, o1?.storyStartDate)
            } else {
                origin
            }
        }
    }

    /*
     * Sort the items to put the Flashback items first
     */
    private class  FlashbackDateComparator : Comparator<FlashbackFolderItem> {
        /**
         * Swapped arguments rank true before false, so flashback items lead; equal flags return 0
         * and defer to the tie-breaker.
         */
        override fun compare(o1: FlashbackFolderItem?, o2: FlashbackFolderItem?): Int {
            return compareValues(o2?.isFlashback, o1?.isFlashback)
        }
    }

    /**
     * Unregistering stops broadcasts from starting loads, and cancelling the scope stops any
     * in-flight one before the list is emptied.
     */
    override fun onCleared() {
        localBroadcastManager.unregisterReceiver(storyReceiver)
        coroutineScope.cancel()
        storyItems.value = emptyList()
    }

    private var flashbackStoriesJob: Job? = null
    /**
     * This scope is owned here and not tied to viewModelScope, so onCleared must cancel it.
     */
    private val coroutineScope: CoroutineScope =
        CoroutineScope(
            coroutineContextProvider.getMainDispatcher(),
        )

    /**
     * Cancelling the previous job keeps only the latest request's result; the fetch runs on the
     * default dispatcher and the update on main.
     */
    fun loadFlashbackStories() {
        flashbackStoriesJob?.cancel()
        flashbackStoriesJob = coroutineScope.launch {
            updateStoryItems(flashbackModel.getStoryDescriptionItems())
        }
    }

    private val storyReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            // Any intent matching the registered filter triggers a reload; its extras are not
            // read.
            override fun onReceive(context: Context, intent: Intent) {
                log.d(TAG, "onReceive")
                loadFlashbackStories()
            }
        }

    /**
     * The item count both selects the plural form and fills its format argument, e.g. 3 for each.
     * Flashback items, while the stories flag is off, instead get a range formatted from the
     * current time in the US locale.
     */
    @VisibleForTesting
    fun getItemCountText(storyDescriptionItem: StoryDescriptionItem): String {
        storiesFeatureFlag.checkEnabled()
        var countText =
            resources.getQuantityString(
                R.plurals.story_items_count,
                storyDescriptionItem.getTotalStoryItemsCount(),
                storyDescriptionItem.getTotalStoryItemsCount(),
            )

        if (isFlashbackItem(storyDescriptionItem.isFlashback())) {
            countText =
                flashBackUtil.formatFlashbackRange(Calendar.getInstance(Locale.US), true)
        }
        return countText ?: ""
    }

    /**
     * Flashback items, while the stories flag is off, get the fixed flashback title; others get
     * the renamed title or an empty string, so the result is never null.
     */
    @VisibleForTesting
    fun getDisplayTitle(storyDescriptionItem: StoryDescriptionItem): String {
        var titleToDisplay = storyDescriptionItem.getRenamedTitle()
        if (isFlashbackItem(storyDescriptionItem.isFlashback())) {
            titleToDisplay = resources.getString(R.string.flashback_item_title)
        }

        if (storyDescriptionItem.isAutoDateBased() && titleToDisplay == null) {
            titleToDisplay =
                ""
        }

        return titleToDisplay ?: ""
    }

    /**
     * Registers for an action formed by appending a suffix to the package name, then starts the
     * first load without waiting for a broadcast.
     */
    fun initStoryReceiver() {
        log.d(TAG, "initStoryReceiver registered")
        localBroadcastManager.registerReceiver(
            storyReceiver,
            IntentFilter(packageNameHelper.appendToPackageName(".INTENT_ACTION_STORY_COMPLETION")),
        )
        loadFlashbackStories()
    }

    /**
     * Example: (true, stories flag off) gives true; (true, flag on) gives false, so such items
     * take the story path for thumbnail, count text and title.
     */
    @VisibleForTesting
    internal fun isFlashbackItem(isFlashback: Boolean): Boolean =
        isFlashback && !flashbackModel.isStoriesFeatureEnabled()

    /**
     * All three click routes navigate through here.
     */
    internal fun navigateTo(navController: NavController, route: String) {
        navController.navigateToTab(route, false)
    }
}
