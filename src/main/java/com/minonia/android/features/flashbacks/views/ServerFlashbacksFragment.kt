/*
 * Lists stories in a paged grid and opens a tapped story in a new GridActivity set up for its
 * flashbacks. A tap stores the story on the current GridActivity and in storyCache, logs an open
 * event, and passes the id, display title, template and detail menu as extras. The print shop,
 * download and share actions take their stories from selectedStories and pass them to the
 * StoriesManagerProvider manager; the selection is then cleared. Loading the next page also clears
 * the selection first.
 */
package com.minonia.android.features.flashbacks.views

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.view.ActionMode
import androidx.collection.ArrayMap

import app.stories.StoriesManagerProvider

import com.bridato.syncdrive.android.ui.gui.activities.GridActivity
import com.bridato.syncdrive.android.ui.gui.fragments.StoriesGridFragment
import com.minonia.android.common.injection.Injector
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem
import com.minonia.android.features.stories.model.StoryDescriptionItem
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Inject

class ServerFlashbacksFragment : StoriesGridFragment<AbstractCursorDescriptionItem>() {

    @Inject
    lateinit var storyActionProviderFactory: StoriesManagerProvider

    // Drops the adapter's selection and updates the selection-dependent views
    override fun clearSelection() {
        descriptionItemAdapter?.let {
            it.clearItems()
            updateActionModeTitle(actionMode)
            actionMode?.invalidate()
        }
    }

    override fun runStoriesTask() {
        descriptionItemAdapter?.run {
            // Pages only while the adapter reports more. The recycler's current item count is
            // passed on, for example 40 when 40 items are shown.
            if (hasMorePages()) {
                clearSelection()
                recyclerView?.adapter?.also { loadNextPage(it.itemCount) }
            }
        }
    }

    override fun onStoryClick2(item: AbstractCursorDescriptionItem) {
        val storyDescriptionItem = item as StoryDescriptionItem
        mLog.d(getLogTag(LOG_TAG), "onStoryClick(%s)", storyDescriptionItem.storyId)
        clearSelection()

        // Stories with no items are ignored: no event is logged and nothing is opened.
        if (storyDescriptionItem.totalStoryItemsCount > 0) {
            (activity as? GridActivity)?.storyItem = storyDescriptionItem

            with(ArrayMap<String, String>(2)) {
                put("Media Type", "Story")
                put("Page", getString(R.string.screen_photos_and_videos_stories))
                presenter.logEvent(R.string.event_media_open, this)
            }

            val args = Bundle().apply {
                putString("adapter_type", "TYPE_GALLERY_WITH_SPECIFIC_FLASHBACK")
                putString("name", titleFormatter.getDisplayTitle(storyDescriptionItem))
                putInt("options_menu_res_id", R.menu.gallery_server_flashbacks_detail_options_menu)
                // The cache entry and group_description_item_key share the storyId, which ties the
                // extra to the cached item.
                storyCache.put(storyDescriptionItem.storyId, storyDescriptionItem)
                putString("group_description_item_key", storyDescriptionItem.storyId)
                putString("Story Template", storyDescriptionItem.storyTemplate)
            }

            val intent = Intent(activity, GridActivity::class.java).apply {
                putExtra(
                    "Story Analytics", hashMapOf(
                        "Source" to "Stories Section",
                        "Type" to storyDescriptionItem.storyTemplate
                    )
                )
                putExtras(args)
            }

            // Request code 28 is also used by startActivityNewTask. onActivityResult only logs,
            // whatever the code.
            startActivityForResult(intent, 28)
        }
    }

    // The selected stories, or an empty list when there is nothing to act on
    val selectedStories: List<StoryDescriptionItem>
        get() {
            val adapterItems = getAdapterItems()
            // A null first element makes the whole selection count as empty, even if later items
            // exist. Otherwise only StoryDescriptionItem entries are kept, so nulls and other item
            // types drop out.
            if (adapterItems.isNullOrEmpty() || adapterItems[0] == null) {
                return emptyList<StoryDescriptionItem>()
            }
            return adapterItems.filterIsInstance<StoryDescriptionItem>()
        }

    override fun launchPrintShopMultiSelect(assetShopEntryPoint: String?, analyticsPageName: String?, numberOfItems: Int) {
        // A null entry point or page name becomes an empty string, so the manager always gets
        // non-null text.
        storyActionProviderFactory.manager.showStories(this@ServerFlashbacksFragment, queryDto!!, selectedStories, assetShopEntryPoint.orEmpty(), analyticsPageName.orEmpty(), numberOfItems)
    }

    override fun onActionItemClickedSherlock(actionMode: ActionMode?, item: MenuItem, pos: Int): Boolean {
        mLog.d(getLogTag(LOG_TAG), "onActionItemClickedSherlock")
        // Share reads the selection once the user confirms, after it is cleared below, so it
        // takes this copy.
        val stories = selectedStories
        when (item.itemId) {
            R.id.print_shop -> launchPrintShopMultiSelect(null, null, -1)
            // Download ends the action mode in its callback whether or not any descriptions came
            // back. hasSelectedItems runs only for a non-empty result.
            R.id.context_download -> storyActionProviderFactory.manager.fetchDescriptions(stories) { descItems ->
                if (descItems.isNotEmpty()) {
                    hasSelectedItems()
                }
                clearActionMode()
            }
            R.id.context_share -> confirmationDialogHelper?.showCopyrightWarning(activity) {
                storyActionProviderFactory.manager.showList(requireActivity(), queryDto!!, stories) { isSuccess ->
                    if (!isSuccess) {
                        hasSelectedItems()
                        showShareError()
                    }
                }
            }
            else -> return false
        }
        // Runs as soon as a handled action is dispatched, without waiting for the download or
        // share callbacks.
        clearSelection()
        return true
    }

    // A share that the share service turned down is reported with a toast.
    private fun showShareError() {
        toastFactory.makeToastFromResource(R.string.share_err_unknown_error, Toast.LENGTH_LONG).show()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the list each time the screen resumes, for example after the detail activity
        // closes.
        descriptionItemAdapter?.refreshList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mLog.d(getLogTag(LOG_TAG), "onActivityResult()")
    }

    override fun inject() = Injector.inject(this, activity)

    /**
     * Search shows only while the manager reports that it has stories.
     */
    override fun isSearchVisible() = storyActionProviderFactory.manager.hasStories()

    fun updateStoryName(data: Intent) {
        mLog.d(getLogTag(LOG_TAG), "updateStoryName()")
    }

    override fun startActivityNewTask(intent: Intent) {
        startActivityForResult(intent, 28)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScrollRequested()
    }

    companion object {
        private val LOG_TAG = ServerFlashbacksFragment::class.java.simpleName
    }
}
