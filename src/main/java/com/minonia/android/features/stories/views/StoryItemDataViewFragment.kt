/*
 * Shows the items of one story as a grid on top of the shared stories grid fragment, which handles
 * loading, selection and action mode while this class supplies the story-specific steps. Removing
 * the whole selection, or a story left empty after a delete task, deletes the story through the
 * injected helper, and the host activity is finished when that succeeds. A partial removal asks
 * the host to refresh instead. The actionModePending flag links a delete task to the next
 * onLoadingFinished. Analytics start on the first opened item, toggle timing on resume and report
 * completion on destroy.
 */
package com.minonia.android.features.stories.views

import android.content.Intent
import android.view.GestureDetector
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import androidx.appcompat.view.ActionMode
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.ui.gui.fragments.StoriesGridFragment
import com.bridato.syncdrive.android.ui.gui.widget.mosaic.MosaicLayoutManager
import com.minonia.android.common.injection.Injector
import com.minonia.android.features.stories.model.StoryItemDescription
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Inject
import app.services.StoryAnalytics
import app.stories.Refreshable
import app.stories.StoriesComponent
import app.stories.StoriesManagerProvider
import app.stories.StoryCallback
import app.download.task.BundleTask

class StoryItemDataViewFragment : StoriesGridFragment<StoryItemDescription>() {

    /**
     * Filled by Injector.inject in inject(); as a lateinit field, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var storyActionProviderFactory: StoriesManagerProvider

    @Inject
    lateinit var storyQueryControllerFactory: StoriesComponent

    @Inject
    lateinit var storyViewHelper: StoryViewHelper

    @Inject
    lateinit var storyItemDataViewAnalytics: StoryAnalytics

    /**
     * Set by onDeleteActionPerformed and cleared by any action-item click or by the next
     * onLoadingFinished, which then chooses between refreshing the host and deleting the now empty
     * story.
     */
    private var actionModePending = false
    /**
     * Keeps the analytics start to at most once per fragment instance, on the first open.
     */
    private var templateLogged = false

    /**
     * Forwards only the vertical distance, and only when the mosaic layout is in use; returning
     * false leaves the event unconsumed, and flings are ignored.
     */
    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (recyclerView?.layoutManager is MosaicLayoutManager) {
                onScroll(distanceY)
            }
            return false
        }

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float) = false
    }

    override fun isSearchVisible() = false

    /**
     * Shares only the cached entry for this story's groupKey and does nothing if the cache has
     * none; when the manager reports false, selection state and the action mode are refreshed.
     */
    override fun doShareCollection() {
        storyCache[groupKey]?.let {
            storyActionProviderFactory.getManager()
                .showList(activity, mQueryDto, listOf(it)) {
                    if (!it) {
                        hasSelectedItems()
                        refreshAction()
                    }
                }
        }
    }

    override fun open(descriptionItem: DescriptionItem) {
        if (!templateLogged) {
            templateLogged = true
            // The template name comes from the "Story Template" argument, or is empty if it is
            // missing, and the count is the item total at the moment of the first open.
            storyItemDataViewAnalytics.start(arguments?.getString("Story Template") ?: "", descriptionItemAdapter.totalItemCount())
        }
        storyItemDataViewAnalytics.recordPhotoAccess()
        super.open(descriptionItem)
    }

    override fun getItemStore() = storyQueryControllerFactory.fetchItemMapper()

    override fun getGestureListener(): GestureDetector.SimpleOnGestureListener = gestureListener

    /**
     * The next page starts at the adapter's current item count, so with 40 items shown the request
     * starts at 40; nothing is requested once the adapter reports no more items.
     */
    override fun runStoriesTask() {
        if (descriptionItemAdapter.hasMoreItems()) {
            recyclerView?.adapter?.let {
                loadNextPage(it.itemCount)
            }
        }
    }

    override fun handleScroll(distance: Float) {
        (recyclerView.layoutManager as? MosaicLayoutManager)?.let {
            onInternalScroll(distance, it.lastHeight, it.firstPosition, it.lastPosition)
        }
    }

    override fun hideRemoveOption(menu: Menu) {
        // Remove stays visible only while the manager's isLoading is true and at least one item is
        // selected.
        menuHelper.setMenuItemVisibility(menu, R.id.context_remove, storyActionProviderFactory.getManager().isLoading && getSelectedItemCount() > 0, false)
    }

    override fun onLoadingFinished() {
        super.onLoadingFinished()
        if (actionModePending) {
            actionModePending = false
            // A story left empty after a delete is removed without a confirmation message;
            // otherwise the host is refreshed if it implements Refreshable.
            if (descriptionItemAdapter.totalItemCount() > 0) {
                (activity as? Refreshable)?.refresh()
            } else {
                deleteStory(mKeyOfGroupDescriptionItem, false)
            }
        }
    }

    override fun onSharedItem(templateName: String, storyTitle: String, copies: Int) {
        storyCache[groupKey]?.let {
            storyActionProviderFactory.getManager().showStories(this, mQueryDto, listOf(it), templateName, storyTitle, copies)
        }
    }

    /**
     * Does nothing while the fragment has no activity; on failure the error is only logged.
     */
    override fun deleteStory(storyId: String, showMessage: Boolean) {
        mLog.d(logTag(TAG), "deleteStory(%s)", storyId)
        activity?.let { activity ->
            storyViewHelper.deleteStory(activity, showMessage, storyId) { success, e ->
                if (success) {
                    activity.finish()
                } else {
                    mLog.e(logTag(TAG), "onStoryActionFailed - delete", e)
                }
            }
        }
    }

    override fun onActionItemClickedSherlock(actionMode: ActionMode, item: MenuItem, position: Int): Boolean {
        actionModePending = false
        when (item.itemId) {
            R.id.context_remove -> {
                // Selecting every item, for example 12 of 12, deletes the whole story after a
                // confirmation instead of removing the items one by one.
                if (getSelectedItemCount() == descriptionItemAdapter.totalItemCount()) {
                    deleteStory(mKeyOfGroupDescriptionItem, true)
                } else {
                    storyViewHelper.removeFromStory(requireActivity(), selectedDescriptionItems) { success, e ->
                        if (success) {
                            hasSelectedItems()
                            (activity as? Refreshable)?.refresh()
                            refreshAction()
                        } else {
                            mLog.e(logTag(TAG), "onStoryActionFailed - removeFromStory", e)
                        }
                    }
                }
                return false
            }
            else -> return super.onActionItemClickedSherlock(actionMode, item, position)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menuHelper.setMenuItemVisibility(menu, R.id.context_delete_story, storyActionProviderFactory.getManager().isEnabled, false)
    }

    override fun onDestroy() {
        storyItemDataViewAnalytics.reportCompletion()
        super.onDestroy()
    }

    override fun onResume() {
        storyItemDataViewAnalytics.toggleTiming()
        super.onResume()
    }

    override fun onStoryRenamed(data: Intent) {
        val storyId = data.getStringExtra("RenamedStoryID")
        val storyTitle = data.getStringExtra("NewStoryTitle")
        // Both extras must be non-empty; otherwise the rename result is ignored.
        if (!storyId.isNullOrEmpty() && !storyTitle.isNullOrEmpty()) {
            storyActionProviderFactory.getManager().loadStories(storyId, storyTitle, object : StoryCallback {
                override fun onSuccess() {
                    onContentRenamed(storyId, storyTitle)
                }

                override fun onError(e: Exception) {
                    onUpdateError(e)
                }
            })
        }
    }

    override fun inject() = Injector.inject(this, activity)

    /**
     * Always reports the task as handled and arms actionModePending, so the following load
     * completion checks whether the story has become empty.
     */
    override fun onDeleteActionPerformed(task: BundleTask): Boolean {
        actionModePending = true
        super.onDeleteActionPerformed(task)
        return true
    }

    companion object {
        private val TAG = StoryItemDataViewFragment::class.java.simpleName
    }
}
