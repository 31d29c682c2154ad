/*
 * Shows a grid of files grouped under one person, built from a SearchImageAdapter and a
 * FileByPersonModel that createModel both stores in fileModel and returns to the base class. Two
 * local broadcasts feed the grid between onCreate and onDestroy: one shifts the grid after an item
 * is removed, the other appends a further page of items and saves the next page token on the
 * model. Whether super.getTitle is empty decides if the person counts as named, which drives the
 * edit-name menu item, the tap callback on the results view and the analytics. Removal goes
 * through a confirmation dialog, a progress dialog and toasts driven by the load callbacks.
 */
package com.minonia.android.search.ui.fragments

import search.BaseItemAdapter
import search.SearchImageAdapter
import search.SearchSectionListener
import app.analytics.search.RemoveFromClusterAnalytics
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.ui.db.SearchDatabase
import com.minonia.android.search.ui.models.FileByPersonModel
import com.minonia.android.search.ui.models.SearchModel
import com.minonia.pcloud.android.syncdrive.R
import app.provider.SimpleDateFormatFactory
import app.dialog4.ProgressDialogFragment
import app.dialog4.RemoveConfirmDialogFragment
import app.dialog4.UnsupportedRemoveDialogFragment
import app.producers.ProducedObject
import javax.inject.Inject
import search.ui.LocaleProvider
import search.ui.SearchShareOptionsHelper

/**
 * Acts both as the grid fragment and as the listener that createModel passes twice into
 * FileByPersonModel, so the model's callbacks reach the overrides below.
 */
class SearchPersonFileResultGridFragment : SearchResultGridFragment<SearchFile>(),
    SearchSectionListener {

    @Inject
    lateinit var thumbnailsProvider: SearchShareOptionsHelper

    @Inject
    lateinit var simpleDateFormatFactory: SimpleDateFormatFactory

    @Inject
    lateinit var intentFilterFactory: ProducedObject

    @Inject
    lateinit var localBroadcastManager: LocalBroadcastManager

    @Inject
    lateinit var database: SearchDatabase

    @Inject
    lateinit var removePersonAnalytics: RemoveFromClusterAnalytics

    @Inject
    lateinit var searchUtils: LocaleProvider

    private var editNameMenuItem: MenuItem? = null
    private var changeCoverMenuItem: MenuItem? = null
    private var shareMenuItem: MenuItem? = null
    private var selectContentMenuItem: MenuItem? = null
    private var printShopMenuItem: MenuItem? = null

    /**
     * Assigned only in createModel, so any use before that runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fileModel: FileByPersonModel

    /**
     * A single instance lives as long as the fragment. onItemsCleared shows it and onLoadCompleted
     * dismisses it.
     */
    private var progressDialog = ProgressDialogFragment()

    private val repositioningReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra reads as 0. The adapter is told about removedPosition + 2 and the
            // grid scrolls there, so a removed position of 3 gives 5.
            val removedPosition = intent.getIntExtra(POSITION_EXTRA, 0)
            gridAdapter.onPositionChanged(removedPosition + 2)
            scrollPosition = removedPosition + 2
        }
    }

    private val newDataReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val nextPage = intent.getStringExtra(NEXT_PAGE_EXTRA)
            val newItems =  intent.getParcelableArrayListExtra<SearchFile>(NEW_ITEMS_EXTRA)
            // Items are appended only when both a non-empty next-page token and the item list are
            // present. Otherwise the broadcast is ignored and the model's nextPage stays
            // unchanged.
            if (!nextPage.isNullOrEmpty() && newItems != null) {
                searchModel.nextPage = nextPage
                gridAdapter.add(newItems)
            }
        }
    }

    override fun createAdapter(): BaseItemAdapter<SearchFile> {
        return SearchImageAdapter(activity, thumbnailsProvider, searchItemActionProvider,
                layoutInflater)
    }

    override fun createModel(): SearchModel<SearchFile> {
        fileModel = FileByPersonModel(searchProviderManager, log, activity, simpleDateFormatFactory,
                viewProvider, this, searchItemActionProvider, database,
                analyticsService, this, removePersonAnalytics, searchUtils)
        return fileModel
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Registered here and unregistered in onDestroy, so the receivers span the fragment's
        // lifetime rather than its view's.
        localBroadcastManager.registerReceiver(repositioningReceiver,
                IntentFilter(REPOSITIONING_ACTION))
        localBroadcastManager.registerReceiver(newDataReceiver,
                IntentFilter(NEW_DATA_ACTION))
        // A remove confirmation left over from an earlier instance is dismissed. Its onAccept and
        // onCancel were set in code by setActionHandlers rather than restored from state.
        fragmentManager?.findFragmentByTag(DIALOG_REMOVE_TAG)?.let {
            val dialog = it as? RemoveConfirmDialogFragment
            dialog?.dismiss()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_ui_menu_file_person_result, menu)
        editNameMenuItem = menu.findItem(R.id.search_ui_action_edit_name)
        changeCoverMenuItem = menu.findItem(R.id.search_ui_change_cover)
        shareMenuItem = menu.findItem(R.id.search_ui_share)
        selectContentMenuItem = menu.findItem(R.id.search_ui_select_content)
        printShopMenuItem = menu.findItem(R.id.search_ui_print_shop)

        // An unnamed person hides the edit-name item. onTitleChanged shows it again once the title
        // is non-empty.
        if (super.getTitle().isNullOrEmpty()) {
            editNameMenuItem?.isVisible = false
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        super.onDestroy()
        localBroadcastManager.unregisterReceiver(repositioningReceiver)
        localBroadcastManager.unregisterReceiver(newDataReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAddNameClickBasedOnTitle(super.getTitle())
    }

    /**
     * Only an unnamed person gets a results callback, which opens the edit-name dialog with the
     * current query and display name. A named person has the callback cleared with null. Tapping
     * does nothing while searchQuery is null.
     */
    private fun setAddNameClickBasedOnTitle(title: String) {
        if (title.isNullOrEmpty()) {
            viewProvider.setResultsCallback {
                searchQuery?.also {
                    fileModel.showEditNameDialog(it, queryDisplayName)
                }
            }
        } else {
            viewProvider.setResultsCallback(null)
        }
    }

    override fun trackViewOpened() {
        // Uses super.getTitle because this class's getTitle replaces an empty title with the
        // add-name string, which would make every person count as named.
        val isNamed = super.getTitle().isNullOrEmpty().not()
        val statusText = if (isNamed) "Named" else "Unnamed"
        analyticsService.trackEvent(R.string.event_search_person_view_opened,
                mapOf(Pair("Status", statusText)))
        analyticsService.trackScreen(if (isNamed) R.string.screen_search_named_person else R.string.screen_search_unnamed_person)
    }

    /**
     * A retry request is answered with the unsupported-remove dialog. Nothing is shown when the
     * fragment manager is null.
     */
    override fun onRetryRequested() {
        fragmentManager?.also {
            UnsupportedRemoveDialogFragment().show(it, "removeUnsupported")
        }
    }

    /**
     * An empty title becomes the add-name string, or an empty string when there is no activity.
     */
    override fun getTitle(): String {
        val title = super.getTitle()
        return if (title.isNullOrEmpty()) {
            activity?.getString(R.string.search_ui_add_name_title) ?: ""
        } else title
    }

    /**
     * The flag is inverted, so these items show only while something is selected. Print shop also
     * needs canDeleteFiles.
     */
    override fun updateMenuVisibility(hasNoSelection: Boolean) {
        val isSelected = hasNoSelection.not()
        changeCoverMenuItem?.isVisible = isSelected
        shareMenuItem?.isVisible = isSelected
        selectContentMenuItem?.isVisible = isSelected
        printShopMenuItem?.isVisible = isSelected && searchItemActionProvider.canDeleteFiles()
    }

    /**
     * Keeps queryDisplayName, edit-name visibility and the results tap callback in step with the
     * new title.
     */
    override fun onTitleChanged(title: String) {
        queryDisplayName = title
        editNameMenuItem?.isVisible = title.length > 0
        setAddNameClickBasedOnTitle(title)
    }

    /**
     * Each call builds a new confirmation dialog under DIALOG_REMOVE_TAG, which is the tag
     * onCreate looks up.
     */
    override fun setActionHandlers(onAccept: () -> Unit, onCancel: () -> Unit) {
        val dialogFragment = RemoveConfirmDialogFragment().apply {
            this.onAccept = onAccept
            this.onCancel = onCancel
        }

        fragmentManager?.also {
            dialogFragment.show(it, DIALOG_REMOVE_TAG)
        }
    }

    /**
     * Example with two items selected: share is enabled, remove is disabled, and create collage
     * depends on canMoveFiles. Edit photo and play puzzle are disabled. Ids not listed here fall
     * through to the base class.
     */
    override fun isMenuActionEnabled(menuId: Int, selectedCount: Int): Boolean {
        return when (menuId) {
            R.id.search_ui_share -> true
            R.id.search_ui_remove -> selectedCount == 1
            R.id.search_ui_change_cover -> searchModel.hasSingleItem()
            R.id.search_ui_create_collage -> searchItemActionProvider.canMoveFiles() && selectedCount > 1
            R.id.search_ui_edit_photo -> searchItemActionProvider.canCopyFiles() && selectedCount == 1
            R.id.search_ui_play_puzzle -> searchItemActionProvider.isOfflineMode() && selectedCount == 1
            else -> super.isMenuActionEnabled(menuId, selectedCount)
        }
    }

    /**
     * The progress dialog opened here is closed in onLoadCompleted.
     */
    override fun onItemsCleared() {
        fragmentManager?.also {
            progressDialog.show(it, "progressDialog")
        }
    }

    override fun onLoadStarted() {
        toastFactory.makeToastFromResource(R.string.search_ui_remove_finished_error_message, Toast.LENGTH_LONG).show()
    }

    override fun onLoadCompleted() {
        progressDialog.dismiss()
    }

    override fun onLoadFailed() {
        toastFactory.makeToastFromResource(R.string.search_ui_remove_finished_success_message, Toast.LENGTH_LONG).show()
    }

    /**
     * Action and extra keys that broadcasts must use to reach the receivers above, plus the tag
     * shared by setActionHandlers and onCreate.
     */
    companion object {
        const val REPOSITIONING_ACTION = "repositioningAction"
        const val POSITION_EXTRA = "positionExtra"

        const val NEW_DATA_ACTION = "newDataAction"
        const val NEW_ITEMS_EXTRA = "newItemsExtra"
        const val NEXT_PAGE_EXTRA = "nextPageExtra"

        const val DIALOG_REMOVE_TAG = "removeImageConfirmation"
    }
}
