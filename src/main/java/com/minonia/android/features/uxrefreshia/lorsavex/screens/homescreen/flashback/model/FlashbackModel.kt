/*
 * Builds the home carousel's list of story descriptions from a stories data source and a single
 * highlight source, each gated by feature flags, and supplies thumbnail bitmaps and analytics
 * events for that carousel. getStoryDescriptionItems runs on the default dispatcher, adding
 * stories first and then appending one highlight. loadImage returns a state flow at once and fills
 * it later from the thumbnail loader's callback. Each tracking method builds a small string
 * attribute map and sends it with an event string resource.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.flashback.model

import app.analytics5.AnalyticsService
import android.graphics.Bitmap
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import app.cloud.items.CloudItem
import com.minonia.android.features.stories.model.StoryDescriptionItem
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader
import com.minonia.pcloud.android.syncdrive.R
import com.minonia.salt.Thumbnail
import app.concurrency.DispatcherProvider
import app.stories4.StoryDescriptionSource
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import app.stories.StoriesComponent

class FlashbackModel(
    private val log: Logger,
    private val featureManagerProvider: Provider<FeatureChecker>,
    private val storyQueryControllerFactory: StoriesComponent,
    private val flashbacksStore: StoryDescriptionSource,
    private val thumbnailService: ThumbnailLoader,
    private val apiConfigManager: SncConfigManager,
    private val analyticsService: AnalyticsService,
    contextPool: DispatcherProvider
) : CoroutineScope {

    /**
     * The default dispatcher backs both this scope and the withContext below, so the fetch leaves
     * the caller's thread, such as main.
     */
    override val coroutineContext: CoroutineContext = contextPool.getDefaultDispatcher()
    /**
     * Never returns null: the list is empty when all three flags are off or the sources yield
     * null, and its entries may be null.
     */
    suspend fun getStoryDescriptionItems(): List<StoryDescriptionItem?> =
        withContext(coroutineContext) {
            log.d(TAG, "getTheListOfCarouselItems")
            val storyDescriptionList = ArrayList<StoryDescriptionItem?>()
            // Stories load when either of the two server flags is on; a null data source or a null
            // list just skips them.
            if (isFlashbackFeatureEnabled() || isStoriesFeatureEnabled()) {
                storyQueryControllerFactory.fetchDataSource()?.getStories()?.let {
                    // The cast is unchecked, so element types are not verified at this point.
                    @Suppress("UNCHECKED_CAST")
                    storyDescriptionList.addAll(it as List<StoryDescriptionItem?>)
                }
            }
            if (isHighlightEnabled()) {
                flashbacksStore.getStory()?.also { highlight ->
                    // A full carousel drops its last entry to make room for the highlight
                    if (storyDescriptionList.size == 8) {
                        storyDescriptionList.removeAt(storyDescriptionList.size - 1)
                    }
                    storyDescriptionList.add(highlight)
                }
            }
            return@withContext storyDescriptionList
        }

    fun loadImage(item: CloudItem?): MutableStateFlow<Bitmap?> {
        log.d(TAG, "loadImage")
        // Starts at null and is returned before any bitmap arrives; a null item or a null bitmap
        // in the callback leaves it null.
        val flow: MutableStateFlow<Bitmap?> = MutableStateFlow(null)
        // The requested size comes from the config manager's recipe width and height; the
        // callback's second argument is ignored.
        item?.also { cloudItem ->
            thumbnailService.fetchFolderItemThumbnail(
                cloudItem,
                Thumbnail(
                    apiConfigManager.getRecipeWidth(),
                    apiConfigManager.getRecipeHeight()
                )
            ) { bitmap, _ ->
                bitmap?.also { flow.value = it }
            }
        }
        return flow
    }

    fun trackFlashbackTabOpened() {
        val attributeMap = java.util.HashMap<String, String>().apply {
            put("Source", "Home Screen Card")
        }
        analyticsService.trackEvent(
            R.string.event_flashback_tab_opened,
            attributeMap
        )
    }

    fun trackMediaOpen(page: String) {
        val attributeMap = java.util.HashMap<String, String>().apply {
            put("Media Type", "Story")
            put("Page", page)
        }
        analyticsService.trackEvent(
            R.string.event_media_open,
            attributeMap
        )

    }

    fun trackStoryOpened(storyTemplate: String) {
        val attributeMap = java.util.HashMap<String, String>().apply {
            put("Source", "Home Screen Card")
            put("Type", storyTemplate)
        }
        analyticsService.trackEvent(
            R.string.story_open,
            attributeMap
        )
    }

    fun trackTagScroll() {
        val attributeMap = java.util.HashMap<String, String>().apply {
            put("Source", "Flashbacks& Stories")
        }
        analyticsService.trackEvent(R.string.event_home_screen_containers_scroll, attributeMap)
    }

    /**
     * Each of the three checks below calls the provider anew; this one reads isFlashBackEnabled
     * and gates the highlight.
     */
    fun isHighlightEnabled(): Boolean =
        featureManagerProvider.get().isFlashBackEnabled()

    /**
     * Reads isServerHighlightsEnabled; together with the next check it gates the stories list.
     */
    fun isFlashbackFeatureEnabled(): Boolean =
        featureManagerProvider.get().isServerHighlightsEnabled

    fun isStoriesFeatureEnabled(): Boolean =
        featureManagerProvider.get().isServerFlashbacksEnabled()

    companion object {
        internal const val TAG = "FlashbackModel"
    }
}
