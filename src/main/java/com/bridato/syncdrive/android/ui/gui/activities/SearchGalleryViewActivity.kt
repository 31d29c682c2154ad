/*
 * Pages through search results in a full-screen gallery, one DescriptionItem at a time. onCreate
 * reads the result ids, query and next-page token from the intent, and pictureDescriptionRetriever
 * builds the items before the views are set up. Moving past the last item asks pagingModel for the
 * next page. retrievalCallback then appends the built items, broadcasts the new SearchFiles and
 * steps onto the first new one. Each retrieval job stays in runningJobs until its result is
 * applied on the main dispatcher, and onDestroy cancels every job in that list.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import android.content.Intent
import android.os.Bundle
import app.concurrency.DispatcherProvider
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem
import com.minonia.android.di.UiInjector
import com.minonia.android.features.search.model.PictureDescriptionRetriever
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.ui.models.PagedFileSearcher
import com.minonia.pcloud.android.syncdrive.R
import search.callback.SearchFileListener
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.abs

class SearchGalleryViewActivity : GalleryViewActivity<DescriptionItem>() {

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Sends the page's SearchFiles and the token for the page after it as a local
         * "newDataAction" broadcast.
         */
        private fun sendNewItemsBroadcast(activity: SearchGalleryViewActivity, searchFiles: ArrayList<SearchFile>) {
            val newDataIntent = Intent("newDataAction").apply {
                putParcelableArrayListExtra("newItemsExtra", searchFiles)
                putExtra("nextPageExtra", activity.nextPage)
            }
            activity.localBroadcastManager.sendBroadcast(newDataIntent)
        }
    }

    @Inject
    lateinit var pictureDescriptionRetriever: PictureDescriptionRetriever

    @Inject
    lateinit var pagingModel: PagedFileSearcher

    @Inject
    lateinit var contextPool: DispatcherProvider

    /**
     * Ids for the first batch of items, or empty when the extra is missing.
     */
    private lateinit var searchItemsIds: List<String>

    lateinit var searchItems: MutableList<DescriptionItem>
    lateinit var searchPersonQuery: String
    lateinit var searchPersonName: String
    /**
     * Token handed to pagingModel.search for the next page, or empty when none was given.
     */
    private lateinit var nextPage: String
    /**
     * Retrieval jobs whose results have not been applied yet; a job is removed when its result is
     * used.
     */
    lateinit var runningJobs: MutableList<Job>

    override fun readIntentExtras(intent: Intent) {
        super.readIntentExtras(this.intent)
        searchPersonQuery = intent.extras?.getString("search_person_query") ?: ""
        searchPersonName = intent.extras?.getString("search_person_name") ?: ""
        nextPage = intent.extras?.getString("search_next_page") ?: ""
        searchItemsIds = intent.extras?.getStringArrayList("search_items_ids") ?: listOf()
        currentItem = intent.extras?.getSerializable("search_item") as DescriptionItem?
    }

    override fun onCreate(bundle: Bundle?) {
        inject()
        // Set before callSuperOnCreate so the list exists for onDestroy even when the exited check
        // below returns early.
        runningJobs = mutableListOf()
        callSuperOnCreate(bundle)
        log.d("SearchGalleryViewActivity", "onCreate()")
        if (exited) {
            return
        }
        setContentView(R.layout.gallery_view_activity)
        val intent = intent
        readIntentExtras(intent)
        preferenceStore.putLong("detail_screen_last_visited_time", -1L)
        loadQueryDtoFromIntent()
        runningJobs.add(pictureDescriptionRetriever.constructDescriptionItems(searchItemsIds, { _searchItems, coroutineScope ->
            val coroutineJob = coroutineScope.coroutineContext[Job.Key]
            GlobalScope.launch(contextPool.getMainDispatcher()) {
                // Only a job that is still listed applies its result, and removing it means a
                // repeated callback for the same job is ignored.
                if (coroutineJob in runningJobs) {
                    runningJobs.remove(coroutineJob)
                    // With a single result there is nothing to swipe to.
                    if (_searchItems.size == 1) {
                        isSwipeEnabled = false
                    }
                    searchItems = _searchItems as MutableList<DescriptionItem>
                    initViews(bundle)
                }
            }
        }, {
            log.e("SearchGalleryViewActivity", "retrieveSearchItems error: ", it)
            dialogFactory.dismissOnUiThread(this@SearchGalleryViewActivity, progressDialog)
        }))
    }

    override fun onDestroy() {
        super.onDestroy()
        runningJobs.forEach { job -> job.cancel() }
    }

    override fun showNextImage() {
        var item: DescriptionItem? = null
        // position is advanced before the bounds check; when it runs past the end it stays there
        // until retrievalCallback moves it back.
        position++
        if (position < searchItems.size) {
            item = searchItems[position]
            // Unsupported items are skipped by recursing to the next position.
            if (item is NotSupportedDescriptionItem) {
                showNextImage()
            } else {
                val repositionIntent = Intent("repositioningAction").apply {
                    putExtra("positionExtra", position)
                }
                localBroadcastManager.sendBroadcast(repositionIntent)
                // currentIndex cycles through the zoomable views: with 3 views, index 2 becomes (2
                // + 1) % 3 = 0.
                currentIndex = abs((currentIndex + 1) % zoomableImageViews.size)
                isFavorite = item.isFavorite()
                sendUpdateAfterDelay(300)
                showNextItem(item)
            }
        } else {
            // Past the last loaded item, the next page is fetched and its results arrive in
            // retrievalCallback.
            pagingModel.search(this, nextPage, searchPersonQuery, searchPersonName, retrievalCallback)
        }
    }

    override fun showPreviousImage() {
        if (position > 0) {
            position--
            val item = searchItems[position]
            if (item is NotSupportedDescriptionItem) {
                showPreviousImage()
            } else {
                // Adding the view count before the modulo keeps the index non-negative: with 3
                // views, 0 becomes (0 - 1 + 3) % 3 = 2.
                currentIndex = (currentIndex - 1 + zoomableImageViews.size) % zoomableImageViews.size
                isFavorite = item.isFavorite()
                sendUpdateAfterDelay(300)
                showPreviousItem(item)
                val repositionIntent = Intent("repositioningAction").apply {
                    putExtra("positionExtra", position)
                }
                localBroadcastManager.sendBroadcast(repositionIntent)
            }
        }
    }

    override fun updateIntentForItem(item: DescriptionItem) {
    }

    override fun getCurrentDescriptionItem(): DescriptionItem? {
        // Until the items are built, this falls back to the item from the intent, which may be
        // null.
        return if (this::searchItems.isInitialized) searchItems[position] else currentItem
    }

    override fun hasNextItem(): Boolean {
        // Only counts loaded items: with 5 items, position 4 gives false even if more pages exist.
        return position < searchItems.size - 1
    }

    fun setNextPage(nextPage: String) {
        this.nextPage = nextPage
    }

    override fun inject() {
        (applicationContext as UiInjector).injectSearchGalleryView(this)
    }
    private val retrievalCallback = object : SearchFileListener {
        override fun onFilesFound(foundFiles: ArrayList<SearchFile>?, textSearch: String?) {
            // A null list counts as an empty page, and a null token as no further page, like a
            // missing "search_next_page" extra.
            val searchFiles = foundFiles ?: ArrayList()
            val nextPage = textSearch ?: ""
            // The new page's ids are built into DescriptionItems the same way as the first batch
            // in onCreate.
            runningJobs.add(pictureDescriptionRetriever.constructDescriptionItems(searchFiles.map { it.id }, { constructedItems, coroutineScope ->
                val coroutineJob = coroutineScope.coroutineContext[Job.Key]
                GlobalScope.launch(contextPool.getMainDispatcher()) {
                    if (coroutineJob in runningJobs) {
                        runningJobs.remove(coroutineJob)
                        searchItems.addAll(constructedItems)
                        setNextPage(nextPage)
                        sendNewItemsBroadcast(this@SearchGalleryViewActivity, searchFiles)
                        // showNextImage increments position first, so this step back lands on the
                        // first appended item: with 5 items and position 5 after the overrun, 5
                        // becomes 4 here and then 5 again, which is now the first new item.
                        position--
                        showNextImage()
                        dialogFactory.dismissOnUiThread(this@SearchGalleryViewActivity, progressDialog)
                    }
                }
            }, {
                log.e("SearchGalleryViewActivity", "retrieveSearchItems error: ", it)
                dialogFactory.dismissOnUiThread(this@SearchGalleryViewActivity, progressDialog)
                // Puts position back on the last item, as in onNoResults.
                position--
            }))
        }

        override fun onNoResults() {
            dialogFactory.dismissOnUiThread(this@SearchGalleryViewActivity, progressDialog)
            // Undoes the overrun increment from showNextImage so position is back on the last
            // item.
            position--
        }
    }
}
