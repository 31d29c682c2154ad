package com.bridato.syncdrive.android.ui.gui.fragments

import com.bridato.syncdrive.android.ui.util.ContextMenuManager
import com.bridato.syncdrive.android.ui.util.CopyrightWarningDialog
import com.bridato.syncdrive.android.ui.util.FileFormatHelper
import app.cloud.items.CloudItem
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minonia.pcloud.android.syncdrive.R
import com.bridato.syncdrive.android.ui.gui.activities.RenameStoryActivity
import com.minonia.android.features.stories.model.StoryDescriptionItem
import app.actions2.DeleteFileDialogFactory
import app.dialogs2.StoryPlaybackController
import androidx.appcompat.app.AlertDialog
import com.minonia.android.features.stories.tasks.StoryUpdateTask
import com.minonia.android.tasks.BackgroundTask
import app.actions2.DescriptionItemLoaderFactory
import app.actions2.ListDialogFactory
import app.actions2.PlaylistAlbumUpdaterFactory
import app.alarm.StorageUpgradeIntents
import app.stories.Refreshable
import app.cast.slide.SlideCastHelper
import app.concurrency.DispatcherProvider
import app.content.DetailsDialogFactory
import app.di.factory2.PrintServiceUtil
import app.download.task.BundleTask
import app.download.task.TaskHandler
import app.actions2.AlbumCreateAction
import app.actions2.DeleteFileDialog
import app.actions2.RefreshAction
import app.actions2.FavoriteFileAction
import app.query.VaultSyncManager
import app.query.VaultSyncRequestFactory
import clientsync.ActionListener
import app.feature.HandlerFactory
import app.feature.Placeholder
import app.flashback2.FlashbackAdapter
import app.fonts.FontNames
import app.fonts.FontUtil
import app.gallery.StoryDescriptionHelper
import app.move.MoveFileHandler
import app.move2.MoveFilesController
import app.playlist2.AlbumLauncher
import app.playlist2.DescriptionSelectionListener
import app.producers.IntentFactory
import app.selection.ItemInfoLabelProvider
import app.selection.RecyclerSelectionHelper
import app.service2.StoriesFeatureFlag
import app.share.ShareProvider
import app.share.listeners.ShareListenerRegistry
import app.share.ui.ThumbnailPresenterFactory
import app.toast.ToastHelper
import app.ui.LinkTextHelper
import auth2.AuthSession
import clock.TextComparator
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.model.gui.description.dto.query.PathListQueryDto
import app.share.ui.ItemOpener
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto
import com.bridato.syncdrive.android.model.util.DataConverter
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore
import com.bridato.syncdrive.android.ui.adapters.AbstractDescriptionItemAdapter
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRefreshCallback
import com.bridato.syncdrive.android.ui.printshop.PrintShopParams
import com.minonia.android.features.appfeedback.AppFeedbackHandler
import com.minonia.android.features.stories.builder.StoryBuilder
import features.StoryDescriptionCache
import gallery.section.SectionNotifier
import host.ActivityHost
import navigation.ActivityWireframe
import offlinemode.auth.OfflineModeManager
import pager.OnPagerActionListener
import query.QueryHelper
import preferences.PreferenceStore
import remote.description.FileCache
import remote.description.GroupDescriptionItemManager
import slideshow.SlideshowController
import sync.download.batch.DownloadController
import thumbnails.validation.LocalCacheValidatorFactory

/**
 * Base of the fragments that show a list or grid of description items loaded from a data source
 * through a [AbstractDescriptionItemAdapter]. It keeps the query and the arguments the fragment
 * was built with, the recycler view and its empty view, the item selection and the action mode
 * that goes with it, and the hooks the item actions (download, favorite, share...) report to.
 * Fields are public so that the members injectors of this package can set them.
 */
abstract class AbstractDataFragment<T : AbstractDescriptionItem> : BaseFragment(),
    RecyclerSelectionHelper.OnItemClickListener, RecyclerSelectionHelper.OnItemLongClickListener,
    RecyclerSelectionHelper.OnSelectionChangeListener, View.OnClickListener, View.OnTouchListener, TaskHandler,
    ActivityHost {

    /** What a host asks of the fragment when it is shown again. */
    enum class FragmentRefreshRequest {
        /** Rebind the items already loaded. */
        REFRESH_EXISTING,
        /** Reload only when the data changed since the last load. */
        RELOAD_IF_REQUIRED,
        /** Reload whatever happened before. */
        FORCE_REFRESH
    }

    /** What a tab remembers of its fragment's last refresh. */
    enum class FragmentRefreshResult {
        NOT_INITIALISED,
        TO_REFRESH,
        REFRESHED
    }

    /** Scrolls the list to a position once the view has been laid out. */
    inner class ScrollToPositionRunnable(private val position: Int, private val smooth: Boolean) : Runnable {
        override fun run() {
            scrollToPosition(position, smooth)
        }
    }

    // ---- injected (see AbstractDataFragmentMembersInjector) ----
    @JvmField var listDialogFactory: ListDialogFactory? = null
    @JvmField var sectionNotifier: SectionNotifier? = null
    @JvmField var viewModelFactory: ViewModelProvider.Factory? = null
    @JvmField var storiesFeatureFlag: StoriesFeatureFlag? = null
    @JvmField var moveFilesController: MoveFilesController? = null
    @JvmField var playlistAlbumUpdaterFactory: PlaylistAlbumUpdaterFactory? = null
    @JvmField var activityWireframe: ActivityWireframe? = null
    @JvmField var shareProvider: ShareProvider? = null
    @JvmField var slideshowController: SlideshowController? = null
    /** Plays selected items as a story, warning first about items that cannot play. */
    @JvmField var descriptionItemHandler: StoryPlaybackController? = null
    @JvmField var slideCastHelper: SlideCastHelper? = null
    @JvmField var textComparator: TextComparator? = null
    @JvmField var albumLauncher: AlbumLauncher? = null
    @JvmField var storyBuilder: StoryBuilder? = null
    @JvmField var storyDescriptionHelper: StoryDescriptionHelper? = null
    @JvmField var appFeedbackHelper: AppFeedbackHandler? = null
    @JvmField var printOptions: AuthSession? = null
    @JvmField var backgroundExecutor: DispatcherProvider? = null
    @JvmField var dataUtil: DataConverter? = null
    @JvmField var itemEventLogger: ItemInfoLabelProvider? = null
    @JvmField var fileFragmentHelper: ThumbnailPresenterFactory? = null
    @JvmField var onContainsLocalCache: FontNames? = null
    @JvmField var resultIntentProvider: StorageUpgradeIntents? = null
    @JvmField var descriptionItemRepository: DescriptionSelectionListener? = null
    @JvmField var queryHelper: QueryHelper? = null
    lateinit var toastFactory: ToastHelper
    @JvmField var shareHandler: LocalBroadcastManager? = null
    @JvmField var itemClickHandler: ActivityHelper? = null
    @JvmField var progressHelper: DeleteFileDialogFactory? = null
    @JvmField var menuController: FontUtil? = null
    @JvmField var groupDescriptionItemStore: GroupDescriptionItemManager? = null
    @JvmField var initializer: HandlerFactory? = null
    @JvmField var storyRenameHelper: IntentFactory? = null
    @JvmField var localFileActionProvider: LocalCacheValidatorFactory? = null
    @JvmField var mediaItemHelper: Placeholder? = null
    @JvmField var connectivityChecker: OfflineModeManager? = null
    /** Shows, hides and fills the options and action-mode menu items of the list. */
    @JvmField var menuHelper: ContextMenuManager? = null
    /** Asks for the copyright confirmation before items are shared. */
    @JvmField var confirmationDialogHelper: CopyrightWarningDialog? = null
    /** Category titles and analytics labels of the print shop and puzzle launches. */
    @JvmField var printShopDataHelper: FileFormatHelper? = null
    @JvmField var resources: Resources? = null
    @JvmField var detailsRequestFactory: DetailsDialogFactory? = null
    @JvmField var fragmentRegistry: ShareListenerRegistry? = null
    @JvmField var loadingHelper: LinkTextHelper? = null
    @JvmField var onActionCompleted: StoryDescriptionCache? = null
    @JvmField var mediaTypeChecker: FileCache? = null
    @JvmField var onActionError: DescriptionItemLoaderFactory? = null

    // ---- helpers set by the subclasses' injectors ----
    /** Runs the downloads of the items this list offers for download. */
    @JvmField var downloadController: DownloadController? = null
    @JvmField var preferenceStore: PreferenceStore? = null
    @JvmField var preferenceManager: SyncPreferenceStore? = null
    @JvmField var printShopLauncher: PrintServiceUtil? = null
    @JvmField var textSpanHelper: LinkTextHelper? = null
    @JvmField var storyRepository: FlashbackAdapter? = null
    @JvmField var vaultSyncManager: VaultSyncManager? = null
    @JvmField var vaultSyncRequestFactory: VaultSyncRequestFactory? = null

    // ---- hosts ----
    /** The screen that hosts this fragment's list (activity or parent fragment). */
    @JvmField var listener: ActivityHost? = null
    @JvmField var storyListener: ActivityHost? = null
    /** The story whose rename dialog is open (see [renameStory]). */
    private var renamedStory: StoryDescriptionItem? = null
    private var storyUpdateCallback: StoryUpdateTask.StoryUpdateCallback? = null
    @JvmField var actionModeHost: SelectionListener? = null
    @JvmField var parent: Fragment? = null
    @JvmField var dataContentListener: ActivityRefreshCallback? = null
    @JvmField var pagerHost: OnPagerActionListener? = null

    // ---- view and data state ----
    @JvmField var layoutInflater: LayoutInflater? = null
    @JvmField var contentView: View? = null
    @JvmField var recyclerView: RecyclerView? = null
    @JvmField var emptyView: View? = null
    @JvmField var secondaryTitleView: TextView? = null
    @JvmField var descriptionItemAdapter: AbstractDescriptionItemAdapter<T, *>? = null
    @JvmField var adapterDataObserver: RecyclerView.AdapterDataObserver? = null
    /** Turns taps, long presses and drags on the list's rows into this fragment's item callbacks. */
    @JvmField var contextRegistrar: RecyclerSelectionHelper? = RecyclerSelectionHelper()
    @JvmField var selectionHelper: RecyclerSelectionHelper? = contextRegistrar
    @JvmField var queryDto: ListQueryDto? = null
    @JvmField var groupDescriptionItem: GroupDescriptionItem? = null
    @JvmField var cachedItem: T? = null
    @JvmField var actionMode: ActionMode? = null

    /** Adapter type from the arguments ("GALLERY", "GALLERY_FAVORITES"...). */
    @JvmField var fragmentType2: String? = null
    /** Item count last reported for this fragment's list. */
    @JvmField var fragmentType: Int = 0
    @JvmField var noOfElements: Int = 0
    @JvmField var viewMode: Int = 0
    @JvmField var adapterViewMode: Byte = 0
    @JvmField var mediaTypeCode: Byte = 0
    @JvmField var optionsMenuResId: Int = -1
    @JvmField var selectedPosition: Int = -1
    /** This fragment's tab position in its pager (the fragment_position argument), -1 when not in a pager. */
    @JvmField var itemPosition: Int = -1

    @JvmField var actionModeActive: Boolean = false
    @JvmField var selectionAllowed: Boolean = false
    @JvmField var isPickerForGetContent: Boolean = false
    @JvmField var keepSelection: Boolean = false
    @JvmField var slideshowMode: Boolean = false
    @JvmField var autoInitData: Boolean = false
    @JvmField var dataLoaded: Boolean = false
    @JvmField var launchImageEditorFirst: Boolean = false

    private var restoreRequested = false
    private var lastTapPosition = -1
    private var lastTapTime = 0L
    private var scrollRequested = false
    private var dataChanged = false
    private var seenChangeStamp = -1L

    private val actionModeCallback: ActionMode.Callback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean =
            this@AbstractDataFragment.onCreateActionModeSherlock(mode, menu, mode.menuInflater)

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            changeActionModeMenuItemsVisibility(menu)
            return true
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean =
            this@AbstractDataFragment.onActionItemClickedSherlock(mode, item, selectedPosition)

        override fun onDestroyActionMode(mode: ActionMode) {
            onSelectionBarClosing()
            actionMode = null
            actionModeActive = false
            onActionItemDestroyedSherlock()
            actionModeHost?.setSelectionMode(false)
        }
    }

    // ---- logging ----

    /** The tag to log under: the caller's tag followed by this fragment's adapter type. */
    fun getLogTag(tag: String?): String =
        if (fragmentType2.isNullOrEmpty()) tag.toString() else "$tag/$fragmentType2"

    // ---- lifecycle ----

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            fragmentType2 = args.getString("adapter_type")
            mediaTypeCode = args.getByte("fragment_item_type", 0.toByte())
            adapterViewMode = args.getByte("adapter_view_mode", 0.toByte())
            viewMode = adapterViewMode.toInt()
            optionsMenuResId = args.getInt("options_menu_res_id", -1)
            autoInitData = args.getBoolean("auto_init_data_on_create", false)
            // The count its opener knows (a music album's songs), until the list has loaded.
            noOfElements = args.getInt("number_of_elements", 0)
            isPickerForGetContent = args.getBoolean("is_picker_for_get_content", false)
            selectionAllowed = args.getBoolean("is_picker", false) || args.getBoolean("is_picker_for_sharing", false)
            actionModeActive = args.getBoolean("is_action_mode_activated", false)
            itemPosition = args.getInt("fragment_position", -1)
            if (queryDto == null && fragmentType2 != null) {
                // A folder of the files browser lists the path in the repository that its opener hands on.
                val path = args.getString("myfiles_path")
                val query = if (path.isNullOrEmpty()) ListQueryDto() else PathListQueryDto(path)
                args.getString("repository")?.let { query.setRepoName(it) }
                query.setTypeOfItem(fragmentType2)
                // The order its opener asks for (sort_by: 0 the timeline, newest first); none keeps the list's own.
                mFragmentQueryLogicHelper?.applyDefaultSorting(args.getInt("sort_by", -1), query)
                args.getString("collection_name")?.let { if (it.isNotEmpty()) query.setCollectionName(it) }
                // An artist's page lists that artist's songs and albums.
                args.getString("artist_name")?.let { if (it.isNotEmpty()) query.setArtistName(it) }
                // The private folder's list (its screen's "private_folder") holds the private repository's items.
                query.setForPrivateRepo(args.getBoolean("private_folder", false))
                queryDto = query
            }
        }
        setHasOptionsMenu(optionsMenuResId != -1)
    }

    /**
     * The options menu that the list's opener names (options_menu_res_id; a screen that names none
     * passes 0); the subclasses add to it.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (optionsMenuResId != -1 && optionsMenuResId != 0) inflater.inflate(optionsMenuResId, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        layoutInflater = inflater
        if (contentView == null) {
            // The list and, when there is nothing to show, the empty view share one frame.
            val frame = android.widget.FrameLayout(inflater.context)
            val list = RecyclerView(inflater.context)
            list.layoutManager = LinearLayoutManager(inflater.context)
            list.setOnTouchListener(this)
            frame.addView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            recyclerView = list
            contentView = frame
        }
        onContentViewReady(contentView!!)
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contextRegistrar?.let {
            it.setLogger(mLog)
            it.setItemClickListener(this)
            it.setItemLongClickListener(this)
            it.setSelectionListener(this)
            it.setRecyclerView(recyclerView)
        }
        onViewCreatedHook()
        if (autoInitData || restoreRequested) {
            restoreRequested = false
            initData(view)
        }
    }

    override fun onResume() {
        super.onResume()
        // The changes this list follows (its arguments' data_change_type_key stamps, set where an album, a favourite or a
        // delete changed elsewhere) reload it when it shows again.
        val changeStamp = arguments?.getStringArray("data_change_type_key")?.maxOfOrNull { preferenceStore?.getLong(it, 0L) ?: 0L } ?: 0L
        if (seenChangeStamp in 0 until changeStamp) refreshAfterChange()
        seenChangeStamp = changeStamp
        if (scrollRequested) {
            scrollRequested = false
            descriptionItemAdapter?.requestScrollToPosition()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateEmptyAdapterOnConfigChange()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 5 and 25: the albums pickers that the selection's "Add to" starts (GroupPickerHelper).
        if (requestCode == 5 || requestCode == 25) onAlbumPlaylistPicked(requestCode, resultCode, data)
        // 13: the rename dialog that renameStory starts.
        if (requestCode == 13 && resultCode == Activity.RESULT_OK && data != null) onStoryRenamed(data)
        onRefreshActivity(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        destroyAdapter()
        super.onDestroy()
    }

    // ---- hooks for the subclasses ----

    protected open fun onContentViewReady(contentView: View) {
        recyclerView?.let { list ->
            if (list.adapter == null && descriptionItemAdapter != null) list.adapter = descriptionItemAdapter
        }
    }

    protected open fun onViewCreatedHook() {
        updateGridActivityIfNeeded()
    }

    /** Binds the adapter to the recycler view and starts loading when that has not happened. */
    protected open fun initData(view: View) {
        val adapter = descriptionItemAdapter ?: return
        val list = recyclerView ?: return
        if (list.adapter !== adapter) list.adapter = adapter
        if (adapterDataObserver == null) {
            createAdapterDataObserver()
            adapterDataObserver?.let { adapter.registerAdapterDataObserver(it) }
        }
        if (!dataLoaded) adapter.refreshList()
        onAdapterCreated()
    }

    protected open fun onAdapterCreated() {
        descriptionItemAdapter?.setItemCallback(contextRegistrar)
    }

    protected open fun createAdapterDataObserver() {
        adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                onItemsChanged()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                onItemsChanged()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                onItemsChanged()
            }
        }
    }

    private fun onItemsChanged() {
        dataLoaded = true
        val count = descriptionItemAdapter?.getTotalItems() ?: 0
        noOfElements = count
        // A list with a header row (the albums list's album headers) keeps showing it when it has no items.
        if (count == 0 && descriptionItemAdapter?.hasHeaderView() != true) showEmptyView3(descriptionItemAdapter?.getEmptyTitle()) else hideEmptyView()
        requestOptionsMenuInvalidate()
        // A host with its own empty state (screenshots album, private folder, family share) is told: 0 empty, 1 items.
        (activity as? ResultListener)?.onResult(fragmentType2, if (count == 0) 0 else 1)
        onDataLoaded()
    }

    /** Unregisters the observer and drops the adapter so that no view of the old list is kept. */
    protected open fun destroyAdapter() {
        val adapter = descriptionItemAdapter ?: return
        adapterDataObserver?.let {
            try {
                adapter.unregisterAdapterDataObserver(it)
            } catch (e: IllegalStateException) {
                mLog?.d(getLogTag("AbstractDataFragment"), "destroyAdapter: observer was not registered")
            }
        }
        adapter.clearAdapter()
        recyclerView?.adapter = null
        descriptionItemAdapter = null
        dataLoaded = false
    }

    override fun onDataLoaded() {
        // A keep-selection flag passed on to the selection helper for this load counts as well.
        val helperKeepsSelection = selectionHelper?.consumeKeepSelection() == true
        if (keepSelection || helperKeepsSelection) {
            keepSelection = false
        } else if (!isSelectionMode()) {
            selectedPosition = -1
        }
    }

    protected open fun onPostRefresh() {
        requestOptionsMenuInvalidate()
    }

    open fun onDataContentChanged(contentChanged: Boolean) {
        if (contentChanged) {
            dataChanged = true
            dataContentListener?.refreshContent()
        }
    }

    /** Loads the list again; a page that has no list yet (a pager page becoming primary) makes it and loads it. */
    protected open fun refreshMedia() {
        dataLoaded = false
        val adapter = descriptionItemAdapter
        if (adapter != null) adapter.refreshList() else view?.let { initData(it) }
    }

    /** Reloads the list as the host asks: rebinding, reloading when the data changed, or always. */
    open fun refreshFragment(request: FragmentRefreshRequest?): FragmentRefreshResult {
        // Without a view nothing can be shown yet: the list loads when the view is made (a pager's page asked first).
        if (view == null) {
            restoreRequested = true
            return FragmentRefreshResult.TO_REFRESH
        }
        when (request ?: FragmentRefreshRequest.RELOAD_IF_REQUIRED) {
            FragmentRefreshRequest.REFRESH_EXISTING -> descriptionItemAdapter?.notifyDataSetChanged()
            FragmentRefreshRequest.RELOAD_IF_REQUIRED -> if (dataChanged || !dataLoaded) refreshAfterChange()
            FragmentRefreshRequest.FORCE_REFRESH -> refreshAfterChange()
        }
        return if (descriptionItemAdapter == null) FragmentRefreshResult.NOT_INITIALISED else FragmentRefreshResult.REFRESHED
    }

    open fun refreshAfterChange() {
        dataChanged = false
        refreshMedia()
        onPostRefresh()
    }

    open fun refreshAction() {
        clearActionMode()
        refreshAfterChange()
    }

    protected open fun onRefreshActivity(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A viewer that changed the list's items (removed from its album, deleted) answers 10 with "refresh".
        if (resultCode == Activity.RESULT_OK || intent?.getBooleanExtra("refresh", false) == true) {
            dataChanged = true
            refreshFragment(FragmentRefreshRequest.RELOAD_IF_REQUIRED)
        }
    }

    /** Results that the host activity receives for this fragment (pickers started from it). */
    open fun onActivityResultExtra(requestCode: Int, resultCode: Int, intent: Intent?) {
        onRefreshActivity(requestCode, resultCode, intent)
    }

    open fun onAlbumPlaylistPicked(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            clearActionMode()
            refreshAfterChange()
        }
    }

    fun handleSlideshowResult(intent: Intent?) {
        slideshowMode = false
        if (intent != null) refreshFragment(FragmentRefreshRequest.REFRESH_EXISTING)
    }

    fun markRestoreRequested() {
        restoreRequested = true
    }

    fun setScrollRequested() {
        scrollRequested = true
    }

    open fun activate() {
        if (!dataLoaded && view != null) initData(view!!)
    }

    open fun inactivate() {
        finishActionModeNow()
    }

    /** A page the pager left under low memory: its list shows no rows, so their views are released. */
    fun releaseMemory() {
        descriptionItemAdapter?.hideList()
    }

    /**
     * The pager's primary page under low memory: the adapter starts hidden then (see
     * AbstractDescriptionItemAdapter), so the list is shown here; spare recycled views are dropped.
     */
    fun trimMemory() {
        recyclerView?.recycledViewPool?.clear()
        descriptionItemAdapter?.showList()
    }

    open fun onUpdateState() {
        requestOptionsMenuInvalidate()
        descriptionItemAdapter?.notifyDataSetChanged()
    }

    protected open fun updateEmptyAdapterOnConfigChange() {
        if ((descriptionItemAdapter?.getTotalItems() ?: 0) == 0 && dataLoaded) {
            showEmptyView3(descriptionItemAdapter?.getEmptyTitle())
        }
    }

    open fun updateGridActivityIfNeeded() {
        activity?.invalidateOptionsMenu()
    }

    fun requestOptionsMenuInvalidate() {
        activity?.invalidateOptionsMenu()
    }

    fun updateActionBarMenuState() {
        requestOptionsMenuInvalidate()
        actionMode?.invalidate()
    }

    // ---- empty view ----

    open fun showEmptyView3(title: String?) {
        val inflater = layoutInflater ?: return
        val root = (contentView as? ViewGroup)?.takeIf { it !is RecyclerView }
        val view = secondaryTitleView ?: TextView(inflater.context).also {
            secondaryTitleView = it
            it.setOnClickListener(this)
        }
        view.text = title
        emptyView = view
        recyclerView?.visibility = View.GONE
        if (root != null && view.parent == null) root.addView(view)
        view.visibility = View.VISIBLE
    }

    protected open fun hideEmptyView() {
        emptyView?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
    }

    fun removeEmptyView() {
        val view = emptyView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        emptyView = null
        recyclerView?.visibility = View.VISIBLE
    }

    fun showStatus(statusResId: Int) {
        if (statusResId > 0) showEmptyView3(getString(statusResId)) else hideEmptyView()
    }

    // ---- scrolling ----

    fun scrollToPosition(position: Int, smooth: Boolean) {
        val list = recyclerView ?: return
        if (position < 0) return
        if (smooth) list.smoothScrollToPosition(position) else list.scrollToPosition(position)
    }

    open fun onScroll2(f: Float) {
        descriptionItemAdapter?.setScrollingDown(f)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            descriptionItemAdapter?.updateVisibleRange()
        }
        return false
    }

    /** A tap on the empty view loads the list again. */
    override fun onClick(view: View) {
        if (view === emptyView) refreshAfterChange()
    }

    // ---- host queries ----

    override fun getQueryDto(): QueryDto? = queryDto

    override fun getQuery(): QueryDto? = getQueryDto()

    fun getQueryType(): String? = queryDto?.getTypeOfItem()

    override fun getContentType(): String? = queryDto?.getTypeOfItem()

    open fun getFragmentName(): String? = javaClass.simpleName

    open fun getFragmentTag(): String? = javaClass.simpleName

    open fun getFragmentTitle(): String? = arguments?.getString("collection_name")

    override fun getSubtitle(): String? = if (noOfElements > 0) noOfElements.toString() else null

    protected open fun getStoryTemplates(): MutableList<String> = ArrayList()

    open fun hasMoreItems(): Boolean = descriptionItemAdapter?.hasMorePages() ?: false

    override fun isPagingActivityForeground(): Boolean = isResumed

    /** The fragment's own finish (the host activity finishes), not the host's default route. */
    override fun finishActivity() = super<BaseFragment>.finishActivity()

    open fun isDownloadAllowed(): Boolean = hasSelectedItems()

    protected open fun isSearchAllowed(): Boolean = false

    protected open fun shouldShowDefault(): Boolean = true

    protected open fun shouldShowHeader(): Boolean = arguments?.getBoolean("show_header_view", false) ?: false

    open fun isCastable(): Boolean = slideCastHelper != null && !isPickerForGetContent

    open fun isItemClickBlocked(): Boolean = descriptionItemAdapter == null || isRemoving

    fun isGridListParent(): Boolean = parentFragment is GridListViewPagerFragment

    fun setActionModeHost(host: SelectionListener?) {
        actionModeHost = host
    }

    /**
     * Opens the rename dialog for the story. The dialog returns the new title under request code
     * 13 ("NewStoryTitle", with the story id echoed back as "RenamedStoryID").
     */
    open fun renameStory(item: StoryDescriptionItem, activity: Activity) {
        renamedStory = item
        val intent = Intent(activity, RenameStoryActivity::class.java)
        intent.putExtra("dialog_title", getString(R.string.rename_story))
        intent.putExtra("RenamedStoryID", item.storyId)
        startActivityForResult(intent, 13)
    }

    /** The rename dialog's answer: the story that [renameStory] named takes the title typed. */
    open fun onStoryRenamed(data: Intent) {
        val item = renamedStory ?: return
        val title = data.getStringExtra("NewStoryTitle")
        if (item.storyId == data.getStringExtra("RenamedStoryID") && !title.isNullOrEmpty()) renameStoryTask(item, title)
    }

    /**
     * Gives the story [item] the title [name] in the story store, in the background, and reloads
     * the list once that is done so that the new title shows. A failure is only logged.
     */
    open fun renameStoryTask(item: StoryDescriptionItem, name: String) {
        val executor = backgroundExecutor ?: return
        // The task holds its callback weakly; the fragment keeps it until the task answers.
        storyUpdateCallback = object : StoryUpdateTask.StoryUpdateCallback {
            override fun onUpdated(storyId: String, title: String) {
                refreshAction()
                // The story's page shows the new title (the host loads the story again).
                (activity as? Refreshable)?.refresh()
            }

            override fun onError(e: Exception) {
                mLog?.e(getLogTag("AbstractDataFragment"), "renameStoryTask(%s) failed", e, item.storyId)
            }
        }
        StoryUpdateTask(mLog, storiesManagerProvider, executor, item.storyId, name, storyUpdateCallback).execute()
    }

    /**
     * Deletes the story [storyId] from the story store, in the background, and closes the story's
     * page once that is done (the list reloads when nothing was deleted). With [showMessage] the
     * user confirms first; declining deletes nothing.
     */
    open fun deleteStory(storyId: String, showMessage: Boolean) {
        val activity = activity ?: return
        if (showMessage) {
            AlertDialog.Builder(activity)
                .setTitle(R.string.title_delete_story)
                .setMessage(R.string.story_action_delete_details)
                .setPositiveButton(android.R.string.ok) { _, _ -> performStoryDelete(storyId) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        } else {
            performStoryDelete(storyId)
        }
    }

    private fun performStoryDelete(storyId: String) {
        val executor = backgroundExecutor ?: return
        val stories = storiesManagerProvider ?: return
        object : BackgroundTask<Int>(executor) {
            override fun doInBackground(): Int = stories.get().countMatching(listOf(storyId))

            override fun onPostExecute(result: Int) {
                mLog?.d(getLogTag("AbstractDataFragment"), "deleteStory(%s), count: %d", storyId, result)
                // The story is gone: its page closes, as the flashback page's delete does.
                if (isAdded) if (result > 0) requireActivity().finish() else refreshAction()
            }
        }.execute()
    }

    fun setStoryListener(host: ActivityHost?) {
        storyListener = host
        if (listener == null) listener = host
    }

    // ---- items and selection ----

    /** The items selected in the list, in the order they were selected. */
    fun getAdapterItems(): MutableList<T> {
        val adapter = descriptionItemAdapter ?: return ArrayList()
        return ArrayList(adapter.getItems() ?: emptyList())
    }

    /** Keys of the selected items (their id paths), in the order of [getAdapterItems]. */
    fun getAdapterKeys(): MutableList<String> {
        val keys = ArrayList<String>()
        for (item in getAdapterItems()) {
            if (item is DescriptionItem) item.getIdPathFile()?.let { keys.add(it) }
        }
        return keys
    }

    fun getDataPosition(position: Int): Int = position - (descriptionItemAdapter?.getHeaderCount() ?: 0)

    protected open fun getSelectedItems(): MutableList<DescriptionItem> =
        getAdapterItems().filterIsInstance<DescriptionItem>().toMutableList()

    protected open fun getSelectedDescriptionItems() {
        cachedItem = if (selectedPosition >= 0) descriptionItemAdapter?.getItem(selectedPosition) else null
    }

    val storyDescriptionItems: MutableList<DescriptionItem>
        get() = getSelectedItems()

    /** The number of items selected in the list. */
    fun getSelectedCount(): Int = descriptionItemAdapter?.getItems()?.size ?: 0

    fun getSelectedItemCount(): Int = getSelectedCount()

    fun hasSelectedItems(): Boolean = getSelectedCount() > 0

    fun isSelectionMode(): Boolean = actionMode != null

    val isActionModeActive: Boolean
        get() = actionMode != null || actionModeActive

    /** True while the empty view stands in place of the list. */
    val isEmptyViewShown: Boolean
        get() = emptyView?.visibility == View.VISIBLE

    fun updateSelectedPosition(position: Int, item: T?) {
        selectedPosition = position
        cachedItem = item
    }

    /** Flips the selection of the item at [position]; false when selection is not possible. */
    fun toggleSelection(view: View?, item: T?, position: Int): Boolean {
        val adapter = descriptionItemAdapter ?: return false
        if (item == null || (!isSelectionMode() && !selectionAllowed)) return false
        adapter.setItemSelected(item, !adapter.containsItem(item))
        notifyItemChangedAt(position)
        view?.invalidate()
        return true
    }

    protected open fun handleSelection(item: T, position: Int): Boolean {
        if (!isSelectionMode()) return false
        return toggleSelection(recyclerView, item, position)
    }

    fun beginSelection() {
        startActionMode()
        showSelection(true)
    }

    fun showSelection(show: Boolean) {
        actionModeHost?.setSelectionMode(show)
        storyListener?.onSelectionChanged(show)
        descriptionItemAdapter?.notifyDataSetChanged()
    }

    fun notifyItemChangedAt(position: Int) {
        descriptionItemAdapter?.notifyItemChanged(position)
    }

    fun notifyItemRange(start: Int, end: Int) {
        if (end >= start) descriptionItemAdapter?.notifyItemRangeChanged(start, end - start + 1)
    }

    override fun onRangeSelectionChanged(start: Int, end: Int, select: Boolean) {
        val adapter = descriptionItemAdapter ?: return
        for (position in minOf(start, end)..maxOf(start, end)) {
            val item = adapter.getItem(position)
            if (item != null) adapter.setItemSelected(item, select) else adapter.setPositionSelected(position, select)
        }
        notifyItemRange(minOf(start, end), maxOf(start, end))
        updateActionModeTitle(actionMode)
        finishActionMode()
    }

    override fun onItemClick(recyclerView: RecyclerView, view: View, position: Int, id: Long) {
        if (activity == null || isItemClickBlocked()) return
        // A finger's tap on a grid cell reaches here twice, from the list's gesture helper and from the cell's own
        // click listener (ItemClickListener), within the tap time: it counts once.
        val now = android.os.SystemClock.uptimeMillis()
        if (position == lastTapPosition && now - lastTapTime < android.view.ViewConfiguration.getTapTimeout()) return
        lastTapPosition = position
        lastTapTime = now
        val item = descriptionItemAdapter?.getItem(position) ?: return
        if (handleSelection(item, position)) {
            onItemClickSelected(recyclerView, view, position, id)
            finishActionMode()
        } else if (canOpenItem(item)) {
            openItemAt(position, item)
        }
    }

    /**
     * The selection changed at [position] (a tap in selection mode, a long press): the title counts
     * the selected items and the action mode's items follow the selection.
     */
    fun onItemClickSelected(recyclerView: RecyclerView, view: View, position: Int, id: Long) {
        updateSelectedPosition(position, descriptionItemAdapter?.getItem(position))
        updateActionModeTitle(actionMode)
        actionMode?.invalidate()
    }

    /** A long press selects the item, starting the selection (action mode) first. */
    override fun onItemLongClick(recyclerView: RecyclerView, view: View, position: Int, pos: Long) {
        if (activity == null || isItemClickBlocked() || isPickerForGetContent) return
        val adapter = descriptionItemAdapter ?: return
        val item = adapter.getItem(position) ?: return
        selectedPosition = position
        if (!isSelectionMode()) beginSelection()
        adapter.setItemSelected(item, true)
        notifyItemChangedAt(position)
        onItemClickSelected(recyclerView, view, position, pos)
    }

    open fun canOpenItem(item: T?): Boolean = item != null && activity != null && !isSelectionMode()

    fun openItemAt(position: Int, item: T) {
        updateSelectedPosition(position, item)
        if (item is DescriptionItem) open(item)
    }

    open fun open(descriptionItem: DescriptionItem) {
        openItem(descriptionItem)
    }

    /** Shows the item in the app that handles its type. */
    protected open fun openItem(item: DescriptionItem) {
        val activity = activity ?: return
        val uri = (item as CloudItem).uri ?: return
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, item.getMimeType())
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            mLog?.w(getLogTag("AbstractDataFragment"), "openItem: no activity for %s", item.getMimeType())
        }
    }

    // ---- action mode ----

    open fun startActionMode() {
        if (actionMode != null) return
        val activity = activity as? AppCompatActivity ?: return
        actionMode = activity.startSupportActionMode(actionModeCallback)
        actionModeActive = actionMode != null
        if (actionModeActive) actionModeHost?.setSelectionMode(true)
    }

    protected open fun openActionModeIfNeeded() {
        if (actionModeActive && actionMode == null) startActionMode()
    }

    /** Ends the action mode once nothing is selected any more. */
    fun finishActionMode() {
        if (actionMode != null && getSelectedCount() == 0 && !slideshowMode) finishActionModeNow()
    }

    fun closeActionMode() {
        finishActionModeNow()
    }

    /** Clears the selection and ends the action mode. */
    fun clearActionMode() {
        descriptionItemAdapter?.clearItems()
        selectedPosition = -1
        finishActionModeNow()
    }

    /** Back handling for pickers: true when a selection was there and has been cleared. */
    fun clearSelectionIfPossible(): Boolean {
        if (!isSelectionMode() && !hasSelectedItems()) return false
        clearActionMode()
        return true
    }

    private fun finishActionModeNow() {
        actionMode?.finish()
        actionMode = null
        actionModeActive = false
    }

    fun updateActionModeTitle(mode: ActionMode?) {
        mode?.title = getSelectedCount().toString()
    }

    open fun onCreateActionModeSherlock(mode: ActionMode, menu: Menu, inflater: MenuInflater): Boolean =
        onCreateActionMode(mode, menu, inflater)

    open fun onCreateActionMode(mode: ActionMode, menu: Menu, menuInflater: MenuInflater): Boolean =
        onCreateActionMenu(mode, menu, menuInflater)

    /**
     * The action mode's menu: the context menu of the list's type (see ContextMenuManager.getMenuResId); a picker's
     * selection bar has none of the list's actions, its Done hands the selection back (onSelectionBarClosing).
     */
    open fun onCreateActionMenu(mode: ActionMode, menu: Menu, menuInflater: MenuInflater): Boolean {
        val type = queryDto?.getTypeOfItem()
        val menuResId = if (selectionAllowed) -1 else menuHelper?.getMenuResId(type, false, slideshowMode) ?: -1
        if (menuResId != -1) menuInflater.inflate(menuResId, menu)
        showSelection(true)
        updateActionModeTitle(mode)
        return true
    }

    open fun onActionItemClickedSherlock(actionMode: ActionMode?, menuItem: MenuItem, position: Int): Boolean =
        onActionItemClicked(actionMode, menuItem, position)

    /** Runs the selected-items action of [menuItem]; false when the item is not one of them. */
    open fun onActionItemClicked(mode: ActionMode?, menuItem: MenuItem, position: Int): Boolean =
        onOptionsItemSelected(menuItem)

    /** The selection bar is closing while its selection still stands (a picker hands it back, DataViewFragment). */
    open fun onSelectionBarClosing() {
        mLog?.d(getLogTag("AbstractDataFragment"), "onSelectionBarClosing")
    }

    open fun onActionItemDestroyedSherlock() {
        onActionItemDestroyed()
    }

    open fun onActionItemDestroyed() {
        slideshowMode = false
        descriptionItemAdapter?.clearItems()
        showSelection(false)
    }

    /** Shows the action mode's items that apply to the selected items. */
    open fun changeActionModeMenuItemsVisibility(menu: Menu) {
        // A list of every kind (the files browser) builds its menu from the selection, and offers the move in a folder.
        menuHelper?.populateContextMenu(menu, queryDto?.getTypeOfItem(), getAdapterItems(), activity?.menuInflater,
            menuItemOpener(), queryDto, (queryDto as? PathListQueryDto)?.getPath())
        disallowSlideShowMenu(menu)
    }

    /** The opener whose entries a selected document's menu shows. */
    protected open fun menuItemOpener(): ItemOpener? = null

    /** Hides the cast-slideshow item when this list cannot be cast. */
    fun disallowSlideShowMenu(menu: Menu) {
        if (!isCastable()) menu.findItem(R.id.context_cast_slideshow)?.isVisible = false
    }

    fun hideSearchIfNeeded(menu: Menu) {
        if (!isSearchAllowed()) menu.findItem(R.id.search)?.isVisible = false
    }

    /** Shows the print-shop item only when asked for, a print shop is there and items are chosen. */
    fun setupPrintShopMenuItem(menu: Menu, visible: Boolean) {
        menu.findItem(R.id.print_shop)?.isVisible = visible && printShopLauncher != null && hasSelectedItems()
    }

    protected open fun onHandleBack(): Boolean = clearSelectionIfPossible()

    // ---- actions on the selection ----

    open fun shouldHandleAction(task: BundleTask): Boolean = true

    protected open fun onNewPlaylistAlbumActionPerformed(): Boolean {
        preferenceStore?.putLong("data_change_type_album_timestamp", System.currentTimeMillis())
        clearActionMode()
        return true
    }

    protected open fun onUpdatePlaylistAlbumsActionPerformed(bundleTask: BundleTask): Boolean {
        preferenceStore?.putLong("data_change_type_album_timestamp", System.currentTimeMillis())
        clearActionMode()
        return true
    }

    open fun onDeleteActionPerformed(bundleTask: BundleTask): Boolean {
        preferenceStore?.putLong("data_change_type_delete_timestamp", System.currentTimeMillis())
        clearActionMode()
        refreshAfterChange()
        return true
    }

    protected open fun onUnhandledAction(bundleTask: BundleTask): Boolean = onUnsupportedActionPerformed(bundleTask)

    protected open fun onUnsupportedActionPerformed(bundleTask: BundleTask): Boolean {
        mLog?.d(getLogTag("AbstractDataFragment"), "action not handled by %s", javaClass.simpleName)
        return false
    }

    protected open fun onDownloadActionPerformed() {
        clearActionMode()
    }

    protected open fun onFavoriteActionPerformed(bundleTask: BundleTask) {
        preferenceStore?.putLong("data_change_type_favorite_timestamp", System.currentTimeMillis())
        clearActionMode()
        refreshFragment(FragmentRefreshRequest.REFRESH_EXISTING)
    }

    protected open fun onSelveTroActionPerformed(bundleTask: BundleTask) {
        clearActionMode()
    }

    protected open fun onShareActionPerformed() {
        clearActionMode()
    }

    /** Casts the selected items, or every item shown when nothing is selected, as a slideshow. */
    open fun handleCastSlideShow() {
        val activity = activity ?: return
        val items = getSelectedItems().ifEmpty { (descriptionItemAdapter?.getAllItems() ?: emptyList<T>()).filterIsInstance<DescriptionItem>().toMutableList() }
        if (items.isNotEmpty()) {
            slideshowMode = true
            // Albums are merged into their files first; files go to the screen as they are (as the stories' list does).
            if (items.all { it is com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem }) slideCastHelper?.castItems(items, activity)
            else (activity as? app.ixdarix.IxdaRixListener)?.ixdaRixDataItemsLoaded(items, activity)
        }
    }

    /** Downloads [items] to the device (space is checked first); the action mode then ends. */
    open fun performDownload(items: MutableList<DescriptionItem>) {
        if (items.isEmpty() || activity == null) return
        val controller = downloadController ?: return
        recordDownloadAnalytics(items, androidx.collection.ArrayMap())
        controller.startDownloads(items, true, false)
        onDownloadActionPerformed()
    }

    fun onCastSlideshow() {
        handleCastSlideShow()
    }

    protected open fun launchPrintShopMultiSelect(header: String?, tag: String?, maxCount: Int) {
        launchPrintShop(header, tag, maxCount)
    }

    /** Opens the print shop for the selected items of this list. */
    fun launchPrintShop(header: String?, tag: String?, maxCount: Int) {
        val activity = activity ?: return
        val launcher = printShopLauncher ?: return
        val builder = PrintShopParams.Builder()
        builder.setActivity(activity)
        builder.setFragment(this)
        queryDto?.let { builder.setListQuery(it) }
        builder.setItems(getSelectedItems())
        if (!header.isNullOrEmpty()) builder.setHeader(header)
        if (!tag.isNullOrEmpty()) builder.setTag(tag)
        if (maxCount > 0) builder.setMaxCount(maxCount)
        if (launcher.startPrintShop(builder.build())) clearActionMode()
    }

    /** Analytics attributes of a collage or edit started from this list. */
    fun buildAnalyticsParams(fromSelection: Boolean, title: String?): MutableMap<String, String> {
        val params = HashMap<String, String>()
        params["Source"] = getFragmentName() ?: javaClass.simpleName
        params["Item Type"] = getQueryType() ?: ""
        params["Selection"] = fromSelection.toString()
        if (!title.isNullOrEmpty()) params["Title"] = title
        return params
    }

    fun launchCollage(items: MutableList<DescriptionItem>) {
        val activity = activity ?: return
        val controller = collageUtilProvider?.get() ?: return
        controller.onItemsSelected(activity, items, buildAnalyticsParams(true, null))
        clearActionMode()
    }

    /** Opens the first of [items] in the image editor. */
    fun launchImageEditorFirst(items: MutableList<DescriptionItem>) {
        val activity = activity ?: return
        val item = items.firstOrNull() ?: return
        val launcher = imageEditorHelperProvider?.get() ?: return
        launcher.editItem(activity, item, buildAnalyticsParams(true, null))
        clearActionMode()
    }

    /** Shares [items] with the query they were listed by. */
    fun shareWithQuery(items: MutableList<*>, query: ListQueryDto?) {
        val activity = activity ?: return
        val provider = shareProvider ?: return
        if (items.isEmpty()) return
        provider.launchShare(activity, items, query ?: ListQueryDto(getQueryType()), false, false, query?.getCollectionName())
        onShareActionPerformed()
    }

    /** Shares the items a confirmation (copyright warning...) was asked for. */
    fun handleSelectedItems(activity: Activity?, items: MutableList<*>?) {
        if (items.isNullOrEmpty()) return
        val host = activity ?: this.activity ?: return
        val provider = shareProvider ?: return
        provider.launchShare(host, items, queryDto ?: ListQueryDto(getQueryType()), false, false, null)
        onShareActionPerformed()
    }

    /** Sends the items' links straight to the share targets, as the copy-link action does. */
    fun handleDropItems(activity: Activity?, items: MutableList<*>?) {
        if (items.isNullOrEmpty()) return
        val host = activity ?: this.activity ?: return
        val provider = shareProvider ?: return
        val targets = provider.getTargets().mapNotNull { it?.toString() }
        provider.sendWithTargets(host, items, provider.createShareData(), true, false, null, targets)
        onShareActionPerformed()
    }

    /** Returns the chosen items to the activity that asked for them (pickers). */
    fun performSelectedAction(items: MutableList<DescriptionItem>) {
        val activity = activity ?: return
        if (items.isEmpty()) return
        val uris = ArrayList<android.net.Uri>()
        for (item in items) (item as CloudItem).uri?.let { uris.add(it) }
        val result = Intent()
        if (uris.size == 1) {
            result.data = uris[0]
        } else if (uris.isNotEmpty()) {
            val clip = android.content.ClipData.newRawUri(null, uris[0])
            for (i in 1 until uris.size) clip.addItem(android.content.ClipData.Item(uris[i]))
            result.clipData = clip
        }
        result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }

    fun recordDownloadAnalytics(items: MutableList<DescriptionItem>, attributes: androidx.collection.ArrayMap<Any, Any>) {
        attributes["Item Count"] = items.size
        attributes["Source"] = getFragmentName() ?: javaClass.simpleName
        mLog?.d(getLogTag("AbstractDataFragment"), "download analytics: %s", attributes)
    }

    fun showMultiSelectTip() {
        val prefs = preferenceManager?.getGeneralPreferences() ?: return
        if (prefs.getBoolean("multi_select_tip_shown", false)) return
        prefs.edit().putBoolean("multi_select_tip_shown", true).apply()
        activity?.let { android.widget.Toast.makeText(it, R.string.multi_select_tip, android.widget.Toast.LENGTH_LONG).show() }
    }

    // ---- tasks started on the selection (favorite, delete...) report back here ----

    /** A task that this list started is done (the tasks call canExecute when they end): the hook of its kind runs. */
    override fun canExecute(task: BundleTask): Boolean {
        if (!shouldHandleAction(task)) return false
        when (task) {
            is RefreshAction -> return onUpdatePlaylistAlbumsActionPerformed(task)
            is AlbumCreateAction -> return onNewPlaylistAlbumActionPerformed()
            is FavoriteFileAction -> onFavoriteActionPerformed(task)
            is DeleteFileDialog -> return onDeleteActionPerformed(task)
            // The moved items' listing is marked stale before it is loaded again, as the viewer's move does.
            is MoveFileHandler -> { moveFilesController?.sendDeleteMessage(task.bundle?.getString("repository")); refreshAction() }
            else -> if (!onUnhandledAction(task)) refreshAfterChange()
        }
        return true
    }

    /** A task failed: it has shown its error. */
    override fun containsTask(task: BundleTask): Boolean = false

    /** A task's progress: the list waits for its end. */
    override fun onTaskEnded(task: BundleTask) {}

    /** Syncs the private vault after items were added to it, then refreshes the list. */
    open fun performAddToSelveTro(navigate: Boolean) {
        val factory = vaultSyncRequestFactory ?: return
        onSelveTroStarted()
        factory.create(createVaultSyncListener(navigate), VAULT_SYNC_TIMEOUT_MS).start()
    }

    private fun onSelveTroStarted() {
        clearActionMode()
    }

    protected open fun createVaultSyncListener(navigate: Boolean): ActionListener = object : ActionListener {
        override fun prepare() {
            refreshAction()
        }

        override fun refresh() {
            refreshAction()
        }

        override fun release() {
            refreshAction()
        }
    }

    /** The adapter has delivered a page of items: the list leaves its loading state. */
    open fun onItemsLoaded() {
        onItemsChanged()
    }

    companion object {
        /** How long a vault sync may run before its listener is told it timed out. */
        const val VAULT_SYNC_TIMEOUT_MS = 30_000L

        /**
         * Hands items loaded for [fragment] (the whole list, behind a progress dialog) to the
         * slideshow cast that asked for them.
         */
        @JvmStatic
        fun dispatchItems(fragment: AbstractDataFragment<*>, items: List<*>?) {
            val loaded = items?.filterIsInstance<DescriptionItem>().orEmpty()
            val activity = fragment.activity ?: return
            if (loaded.isEmpty()) return
            fragment.slideshowMode = true
            // The items are already the albums' file items, so they go to the activity as they
            // are (castItems would merge them as albums again).
            (activity as? app.ixdarix.IxdaRixListener)?.ixdaRixDataItemsLoaded(loaded, activity)
        }
    }

    class DataLoadCallback(
        private val dataFragment: AbstractDataFragment<*>,
        @JvmField val dialog: Dialog?,
        private val activity: Activity?
    ) : androidx.compose.animation.core.e_2<Any?>() {

        public override fun onSuccess(result: Any?) {
            val items = result as List<*>?
            if (dialog != null && dialog.isShowing &&
                activity != null && !activity.isFinishing
            ) {
                // The dismissal is posted to the UI thread and skipped when the activity is
                // finishing or the dialog is hidden.
                activity.runOnUiThread(DismissDialogRunnable(this))
            }
            // Runs in every case and does not wait for the posted dismissal.
            dispatchItems(dataFragment, items)
        }
    }
}
