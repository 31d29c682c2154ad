/*
 * Shows the flashback items of the story that the hosting GridActivity holds. fetchFlashbacks
 * points queryDto at that story's storyId and hands the swim lanes that getSwimLaneTask returns to
 * setupAdapter2, which builds the item mapper and the list adapter together. findDescriptionItem
 * resolves media ids through that same mapper. refreshSwimLanes reuses queryDto to push fresh
 * lanes into the existing adapter. On destroy, the pending fetch is cancelled.
 */
package com.minonia.android.features.flashbacks.views

import android.view.Menu
import android.view.View

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity
import com.bridato.syncdrive.android.ui.gui.fragments.FlashbacksFragment
import com.minonia.android.common.injection.Injector
import com.minonia.android.features.stories.model.StoryDescriptionItem
import com.minonia.android.features.stories.tasks.FlashbackSwimLaneTask
import com.minonia.android.features.stories.views.StoryViewHelper
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Inject
import app.stories.StoriesComponent
import app.stories.StoryItemMapper

class ServerFlashbacksDetailFragment : FlashbacksFragment<StoryDescriptionItem>() {

    /**
     * Set only by setupAdapter2 when it receives items; until then findDescriptionItem returns
     * null.
     */
    private var storyQueryController : StoryItemMapper? = null

    @Inject
    lateinit var storyViewHelper: StoryViewHelper

    @Inject
    lateinit var getSwimLaneTask: FlashbackSwimLaneTask

    @Inject
    lateinit var storyQueryControllerFactory : StoriesComponent

    override fun isSelecting(): Boolean = true

    fun findDescriptionItem(mediaId: String): DescriptionItem? =
        storyQueryController?.mapToDescriptionItem(mediaId)

    fun refreshSwimLanes() {
        // Reuses whatever filter queryDto already holds, normally the one fetchFlashbacks set. If
        // setupAdapter2 has not built storyRepository yet, the fetched lanes are dropped.
        getSwimLaneTask.fetchHeroItems(queryDto!!) { swimLanes ->
            storyRepository?.setStoryItems(swimLanes)
        }
    }

    override fun inject() = Injector.inject(this, activity)

    override fun fetchFlashbacks() {
        // Without a selected story the adapter is set up with an empty list
        (activity as? GridActivity)?.storyItem?.also { heroItem ->
            queryDto!!.startItem = 1
            queryDto!!.pageSize = 40
            // filterUid narrows the query to the selected story's items.
            queryDto!!.filterUid = heroItem.storyId
            getSwimLaneTask.fetchHeroItems(queryDto!!) { swimLanes ->
                setupAdapter2(swimLanes.toMutableList())
            }
        } ?: setupAdapter2(ArrayList())
    }

    override fun showTitleView() {
        emptyStateShown = false
        titleContainer.visibility = View.GONE
    }

    override fun setupAdapter2(flashbacks: MutableList<StoryDescriptionItem>?) {
        mLog.d(getLogTag(LOG_TAG), "setupAdapter(%s)", flashbacks)
        val fragmentActivity = activity
        if (fragmentActivity != null) {
            // A null or empty list leaves the current adapter and both containers as they were.
            if (!flashbacks.isNullOrEmpty()) {
                emptyStateShown = false

                titleContainer.visibility = View.GONE
                // A new mapper is fetched on each non-empty setup and handed to the adapter, so
                // the adapter and findDescriptionItem always work from the same mapper.
                storyQueryController = storyQueryControllerFactory.fetchItemMapper()
                storyRepository = listAdapterFactory.create(this, fragmentActivity, flashbacks, storyQueryController)
                recyclerView2?.adapter = storyRepository
                emptyContainer.visibility = View.GONE
                refreshAdapter()
            }
        } else {
            mLog.e(getLogTag(LOG_TAG), "setupAdapter error : null fragmentActivity")
        }
    }

    override fun deleteStory(storyId: String, deleteMedia: Boolean) {
        mLog.d(getLogTag(LOG_TAG), "deleteStory(%s)", storyId)
        activity?.also {
            // On success the hosting activity is finished. On failure it stays open and the error
            // is only logged.
            storyViewHelper.deleteStory(it, deleteMedia, storyId) { isSuccess, exception ->
                if (isSuccess) {
                    it.finish()
                } else {
                    mLog.e(getLogTag(LOG_TAG), "onStoryActionFailed - delete", exception)
                }
            }
        }
    }

    /**
     * The completion event is logged only while the activity still holds a story item, and it is
     * tagged with that story's template.
     */
    override fun onDestroy() {
        (activity as? GridActivity)?.also { gridActivity ->
            gridActivity.storyItem?.also { storyDescriptionItem ->
                gridActivity.analytics.logEvent(R.string.event_story_completed,
                    hashMapOf("Type" to storyDescriptionItem.storyTemplate))
            }
        }
        // Cancels any swim-lane fetch still running before the base class tears down.
        getSwimLaneTask.cancelFetch()
        super.onDestroy()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        mLog.d(getLogTag(LOG_TAG), "onPrepareOptionsMenu")
        hidePrintShopIfDisabled(menu)
    }

    companion object {
        private val LOG_TAG = ServerFlashbacksDetailFragment::class.java.simpleName
    }
}
