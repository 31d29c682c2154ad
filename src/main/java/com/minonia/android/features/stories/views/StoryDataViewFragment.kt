/*
 * A stories grid whose context-menu actions send the selected stories to the injected stories
 * manager or StoryViewHelper. Delete, rename and save-album act only on the first story.
 * onActivityResult matches two request codes. Code 1 carries an album picker result, which saves
 * the pendingStoryItem stored by the save-album action. Code 28 comes back from activities
 * launched through startActivityNewTask and restores the list's position. Most actions first call
 * resetSelection, which pins selection and scroll to the adapter's last visible position.
 */
package com.minonia.android.features.stories.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.ActionMode
import app.picker.PickerEvent
import app.stories.StoriesManagerProvider
import app.stories.StoryCallback
import com.bridato.syncdrive.android.ui.gui.activities.RenameStoryActivity
import com.bridato.syncdrive.android.ui.gui.fragments.StoriesGridFragment
import com.minonia.android.common.injection.Injector
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem
import com.minonia.android.features.stories.model.StoryDescriptionItem
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Inject

class StoryDataViewFragment : StoriesGridFragment() {

    /**
     * Filled by inject(), so neither field may be read before injection has run.
     */
    @Inject
    lateinit var storyActionProviderFactory: StoriesManagerProvider

    @Inject
    lateinit var storyViewHelper: StoryViewHelper
    /**
     * Set by the save-album action and cleared only once a picker SelectedItem result arrives.
     */
    private var pendingStoryItem: StoryDescriptionItem? = null

    override fun inject() {
        Injector.inject(this, activity)
    }

    /**
     * Calls updateVisibleRange first so that lastVisiblePosition is current before it is copied.
     * Nothing happens when the adapter is null.
     */
    private fun resetSelection() {
        this.descriptionItemAdapter?.apply {
            updateVisibleRange()
            this@StoryDataViewFragment.setSelectedPosition(lastVisiblePosition)
            this@StoryDataViewFragment.setScrollPosition(lastVisiblePosition)
        }
    }

    override fun runStoriesTask() {
        // Loads the next page starting at the current item count. For example, with 40 loaded
        // items this calls loadNextPage(40).
        if (descriptionItemAdapter.hasMorePages()) {
            resetSelection()
            recyclerView?.apply {
                adapter?.let {
                    loadNextPage(it.itemCount)
                }
            }
        }
    }

    override fun onStoryClick(storyDescriptionItem: AbstractCursorDescriptionItem) {
        val itemStoryDescription = storyDescriptionItem as StoryDescriptionItem
        mLog.d(getLogTag(TAG), "onStoryClick(%s)", itemStoryDescription.storyId)
        resetSelection()
        // Stories with no items are not opened, although the selection has already been reset.
        if (itemStoryDescription.totalStoryItemsCount > 0) {
            super.onStoryClick(itemStoryDescription)
        }
    }

    override fun hideDeleteStoryOption(menu: Menu) {
        // The delete entry is visible only when the manager is enabled and adapterItems holds
        // exactly one story.
        val showDeleteOption =
            storyActionProviderFactory.manager.isEnabled() && adapterItems?.size == 1
        menuHelper.setItemVisible(menu, R.id.context_delete_story, showDeleteOption, false)
    }

    fun getSelectedStories(): List<StoryDescriptionItem> {
        val selectedStories = adapterItems
        // Returns an empty list when the list is null or empty or its first element is null.
        // Otherwise it returns the list itself, and only the first element is checked for null.
        return if (selectedStories.isNullOrEmpty() || selectedStories[0] == null) {
            listOf()
        } else {
            selectedStories
        }
    }

    /**
     * This function will kick off print shop multi select.
     */
    override fun launchPrintShopMultiSelect(
        selectedMemoryId: String?, selectedMemoryTitle: String?,
        selectedAlbumDetailsListSize: Int
    ) {
        // Passes the current query, the selection and the caller's memory details straight to the
        // manager.
        storyActionProviderFactory.manager.showStories(
            this,
            mQueryDto,
            getSelectedStories(),
            selectedMemoryId,
            selectedMemoryTitle,
            selectedAlbumDetailsListSize
        )
    }

    override fun onActionItemClickedSherlock(mode: ActionMode?, item: MenuItem, position: Int): Boolean {
        mLog.d(getLogTag(TAG), "onActionItemClickedSherlock")
        resetSelection()
        when (item.itemId) {

            R.id.context_delete_story -> {
                // Deletes only the first selected story. clearActionMode runs right after the
                // delete is started, without waiting for its callback, which refreshes the adapter
                // on success or logs the exception on failure.
                val selectedStories = getSelectedStories()
                if (selectedStories.isNotEmpty()) {
                    storyViewHelper.deleteStory(
                        requireActivity(),
                        true,
                        selectedStories[0].getStoryId()
                    ) { isSuccess, exception ->
                        if (isSuccess) {
                            hasSelectedItems()
                            refreshAdapter()
                        } else {
                            mLog.e(
                                getLogTag(TAG),
                                "onStoryActionFailed - delete",
                                exception
                            )
                        }
                    }
                    clearActionMode()
                }
                return true
            }

            R.id.context_rename_story -> {
                val selectedStories = getSelectedStories()
                if (selectedStories.isNotEmpty()) {
                    val intent = Intent(activity, RenameStoryActivity::class.java)
                    intent.putExtra(
                        "dialog_title",
                        getString(R.string.rename_story)
                    )
                    intent.putExtra(
                        "RenamedStoryID",
                        selectedStories[0].getStoryId()
                    )
                    // Request code 13 is not matched in onActivityResult here, so its result is
                    // left to the superclass.
                    startActivityForResult(intent, 13) // NOSONAR
                }
                return true
            }

            R.id.context_save_album -> {
                // Keeps the first adapter item as pendingStoryItem so that the later album picker
                // result knows which story to save.
                val storyItem = adapterItems?.takeIf { it.isNotEmpty() }?.get(0)
                if (storyItem != null) {
                    pendingStoryItem = storyItem
                    storyActionProviderFactory.manager.showDetail(this, storyItem)
                }
                return true
            }

            R.id.context_open -> {
                openSelectedStory()
                return true
            }

            R.id.context_share -> {
                // Sharing starts only after the user accepts the confirmation dialog.
                confirmationDialogHelper.showConfirmation(activity) {
                    shareSelectedStories()
                }
                return true
            }

            R.id.context_add_to_story -> {
                // Uses the item at the clicked position rather than the selected list, and does
                // nothing if the adapter or that item is null.
                descriptionItemAdapter?.let { itemAdapter ->
                    itemAdapter.getItem(position)?.let { storyItem ->
                        storyActionProviderFactory.manager.openStory(
                            activity,
                            mQueryDto,
                            storyItem,
                            this
                        )
                    }
                }
                return true
            }

            R.id.context_download -> {
                // Analytics and hasSelectedItems run only when the fetched list is non-empty, but
                // the action mode is cleared in either case.
                storyActionProviderFactory.manager.fetchDescriptions(getSelectedStories()) {
                    if (it.isNotEmpty()) {
                        recordDownloadAnalytics(it, androidx.collection.ArrayMap())
                        hasSelectedItems()
                    }
                    clearActionMode()
                }
                return true
            }

            R.id.print_shop -> {
                // Null memory id and title with a size of -1 mean no memory was chosen beforehand.
                launchPrintShopMultiSelect(null, null, -1)
                return true
            }

            else -> return false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Needs an OK result with data. The extra is cast safely to PickerEvent, and only a
            // SelectedItem saves the pending story under the chosen name, which may be null if no
            // save-album action preceded it.
            requestCode == 1 && data != null && resultCode == Activity.RESULT_OK -> {
                (data.getParcelableExtra<Parcelable>("album_handler_result") as? PickerEvent)?.apply {
                    if(this is PickerEvent.SelectedItem) {
                        saveStoryToAlbum(pendingStoryItem, this.name)
                        pendingStoryItem = null
                    }
                }
            }
            // Runs for any result code. A last visible position of 0 or more restores that page,
            // and a negative one such as -1 reloads the whole list.
            requestCode == 28 -> {
                recordRefreshTime()
                descriptionItemAdapter?.apply {
                    requestScrollToPosition()
                    /** Update the current page to scroll to the last known position */
                    if (lastVisiblePosition >= 0) {
                        setCurrentPage(lastVisiblePosition)
                    } else {
                        refreshList()
                    }
                }
            }
        }
        // The superclass sees every result, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpFragment()
    }

    /**
     * Both extras must be non-empty, otherwise the rename is ignored without any feedback.
     */
    override fun handleStoryRenamed(data: Intent) {
        val renamedStoryId = data.getStringExtra("RenamedStoryID")
        val newStoryTitle = data.getStringExtra("NewStoryTitle")
        if (!renamedStoryId.isNullOrEmpty() && !newStoryTitle.isNullOrEmpty()) {
            resetSelection()
            // The manager's callback decides between updating the list through onStoryRenamed and
            // reporting the failure through onRenameFailed.
            storyActionProviderFactory.manager.loadStories(
                renamedStoryId,
                newStoryTitle,
                object : StoryCallback {
                    override fun onSuccess() {
                        onStoryRenamed(renamedStoryId, newStoryTitle)
                    }

                    override fun onError(exception: Exception?) {
                        onRenameFailed(exception)
                    }
                })
        }
    }


    override fun startActivityNewTask(intent: Intent) {
        // Launches with request code 28 so that returning from the activity restores the scroll
        // position in onActivityResult.
        startActivityForResult(intent, 28)
    }

    override fun isStoryFeatureEnabled(): Boolean? {
        // Returns the manager's nullable flag unchanged.
        return storyActionProviderFactory.manager.isFeatureEnabled()
    }

    /**
     * Performs action when share option is clicked.
     */
    private fun shareSelectedStories() {
        storyActionProviderFactory.manager.showList(
            activity,
            mQueryDto,
            getSelectedStories()
        ) { result ->
            if (!result) {
                hasSelectedItems()
                refreshAction()
            }
        }
    }

    companion object {
        /**
         * Used only through getLogTag, which receives the class's simple name.
         */
        private val TAG = StoryDataViewFragment::class.java.simpleName
    }
}
