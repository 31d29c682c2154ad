/*
 * Shows the trash list, lets the user select entries and restore, permanently delete or empty
 * them, and reacts to results the presenter pushes back. The presenter is started from
 * onViewCreated and answers through the CollectionItemsView callbacks (showItems, setRefreshing,
 * showLoading, showEmptyState, hideProgress), each of which hops to the UI thread before touching
 * views. Selection runs through an AppCompat ActionMode whose callback swaps the menu between
 * normal and selection items. RecyclerSelectionHelper forwards clicks, long clicks and drag ranges
 * into node selection flags. Every confirm dialog records pendingActionId first, so the shared
 * cancel listener can report which action was declined.
 */
package com.minonia.android.trash.ui.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.analytics.trash.TrashAnalyticsTracker
import app.screen.ScreenFactory
import app.screen.TrashListAdapter
import app.selection.RecyclerSelectionHelper
import app.toast.ToastHelper
import app.trash.presenter.TrashCanContract
import app.util3.ThreeTenInitializer
import apiconfig.ApiConfigManager
import apiconfig.FeatureChecker

import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode
import com.minonia.pcloud.android.syncdrive.R

import javax.inject.Inject

import trash.ui.CollectionItemsView
import trash.ui.TrashResultNotifier

class TrashCanFragment : BaseFragment(), CollectionItemsView,
    RecyclerSelectionHelper.OnItemLongClickListener, RecyclerSelectionHelper.OnItemClickListener,
    RecyclerSelectionHelper.OnSelectionChangeListener {

    @Inject lateinit var featureManager: FeatureChecker
    @Inject lateinit var trashCanPresentable: TrashCanContract
    @Inject lateinit var trashCanAdapterFactory: ScreenFactory
    @Inject lateinit var toastFactory: ToastHelper
    @Inject lateinit var trashCanAnalytics: TrashAnalyticsTracker
    @Inject lateinit var apiConfigManager: ApiConfigManager
    @Inject @JvmField var stringProvider: AppLabelReplacer? = null

    /**
     * Holds the most recent confirm dialog from showConfirmDialog; cancelListener dismisses it, so
     * it must be assigned before that listener can fire.
     */
    lateinit var dialog: Dialog

    /**
     * Only the latest progress dialog is kept: showProgressDialog overwrites this reference, and
     * showItems and showLoading dismiss whatever it points to.
     */
    private var progressDialog: DialogFactory.TransparentProgressDialog? = null
    var actionMode: ActionMode? = null
        private set
    /**
     * Remembers which destructive action the open confirm dialog belongs to; cancelListener reads
     * it to pick the analytics label, and any value other than restore or permanent delete counts
     * as "Empty Trash".
     */
    private var pendingActionId = 0
    lateinit var permanentDeleteListener: DialogInterface.OnClickListener
    lateinit var emptyTrashListener: DialogInterface.OnClickListener
    lateinit var restoreTrashListener: DialogInterface.OnClickListener
    lateinit var cancelListener: DialogInterface.OnClickListener
    lateinit var trashCanAdapter: TrashListAdapter
    /**
     * Latest list from showItems; hasTrashItems reads it, and that decides whether the options
     * menu is inflated at all.
     */
    private var trashItems: List<FileNode> = emptyList()
    lateinit var emptyStateView: LinearLayout
    lateinit var trashContentView: LinearLayout

    /**
     * Attached to the RecyclerView only between onResume and onPause, so gestures are not
     * forwarded while the fragment is paused.
     */
    private var recyclerHelper = RecyclerSelectionHelper()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_trashcan, container, false)
    }

    @SuppressLint("InflateParams", "WrongConstant", "MissingSuperCall")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Views are looked up first because the listeners and presenter callbacks below assume
        // they are already bound.
        setHasOptionsMenu(true)
        trashCanAdapter = createAdapter(layoutInflater)
        trashCanAdapter.setHasStableIds(true)
        progressBar = view.findViewById(R.id.trash_progress)
        recyclerView = view.findViewById(R.id.trash_recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setHasFixedSize(true)
        trashContentView = view.findViewById(R.id.trash_content_view)
        emptyStateView = view.findViewById(R.id.trash_empty_view)
        warningLayout = view.findViewById(R.id.trash_warning)
        warningText = view.findViewById(R.id.trash_warning_text)
        warningDivider = view.findViewById(R.id.trash_warning_divider)
        trashHeader = view.findViewById(R.id.trash_header)
        dividerLine = view.findViewById(R.id.divider_line)

        // The sort icon comes from its own layout, inflated without a parent, so it can later be
        // installed as the action view of the sort menu item.
        val inflater = layoutInflater.inflate(R.layout.trash_sort, null) as LinearLayout
        sortImageView = inflater.findViewById(R.id.trash_sort_icon)
        sortImageView.setOnClickListener { toggleSortOrder() }
        setActionBarTitleRes(R.string.home_btn_trashcan)
        trashCanPresentable.fetchTrashCan()
        recyclerHelper.setItemLongClickListener(this)
        recyclerHelper.setItemClickListener(this)
        recyclerHelper.setSelectionListener(this)
        // All three confirm listeners follow the same order: log the "Yes", record the action,
        // show the progress dialog, call the presenter, then end selection mode; showItems later
        // dismisses that progress dialog.
        permanentDeleteListener =
            DialogInterface.OnClickListener { _, _ ->
                trackInteraction("Permanently Delete", "Yes")
                pendingActionId = R.id.context_permanently_delete
                showProgressDialog()
                // Reads the selection when the button is pressed, not when the dialog was opened;
                // finishActionMode runs afterwards because ending the mode clears every selection
                // flag.
                trashCanPresentable.purgeItems(trashCanAdapter.getSelectedNodes())
                finishActionMode()
            }

        restoreTrashListener =
            DialogInterface.OnClickListener { _, _ ->
                trackInteraction("Recover Item(s)", "Yes")
                pendingActionId = R.id.context_restore_items
                showProgressDialog()
                trashCanPresentable.restoreItems(trashCanAdapter.getSelectedNodes())
                finishActionMode()
            }

        emptyTrashListener =
            DialogInterface.OnClickListener { _, _ ->
                trackInteraction("Empty Trash", "Yes")
                pendingActionId = R.id.context_empty_trash
                showProgressDialog()
                trashCanPresentable.deleteAllItems()
                finishActionMode()
            }

        cancelListener = DialogInterface.OnClickListener { _, _ ->
            when (pendingActionId) {
                R.id.context_restore_items -> trackInteraction("Recover Item(s)", "No")
                R.id.context_permanently_delete -> trackInteraction("Permanently Delete", "No")
                else -> trackInteraction("Empty Trash", "No")
            }
            finishActionMode()
            // Ends selection mode before dismissing, so a declined restore or delete also drops
            // the current selection.
            dialog.dismiss()
        }
        // Runs only when an Application is available; the cast requires the injected config
        // manager to be an apiconfig.SncConfigManager, otherwise it throws ClassCastException.
        getApplicationSafe()?.let {
            appInitializer.initialize(it, apiConfigManager as apiconfig.SncConfigManager, mLog)
        }
    }

    /**
     * Changes the flag on the adapter's node at index (which must be in range) and then redraws
     * the whole list instead of one row.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setItemSelected(index: Int, select: Boolean) {
        trashCanAdapter.getNodes()[index].setSelected(select)
        trashCanAdapter.notifyDataSetChanged()
    }

    fun createAdapter(inflater: LayoutInflater): TrashListAdapter {
        return trashCanAdapterFactory.createScreen(inflater)
    }

    /**
     * Detaches the helper so no selection gestures arrive while paused; onResume attaches it
     * again.
     */
    override fun onPause() {
        super.onPause()
        recyclerHelper.setRecyclerView(null)
    }

    override fun onResume() {
        super.onResume()
        trashCanAnalytics.showMessage(R.string.screen_trash_screen)
        // Registers the listener again, together with the RecyclerView that onPause cleared.
        recyclerHelper.setSelectionListener(this)
        recyclerHelper.setRecyclerView(recyclerView)
    }

    override fun setRefreshing(refresh: Boolean) {
        // Skips the update once the host activity is finishing or destroyed, since the posted work
        // would touch views being torn down.
        if (isActivityFinishing || isActivityDestroyed) {
            return
        }
        runOnUiThread(TrashResultNotifier(refresh, this))
    }

    /**
     * Arguments are positional: the first text/listener pair becomes the dialog's positive button
     * and the second its negative, so callers choose which action sits on which side.
     */
    fun showConfirmDialog(title: String?, content: String, posBtnText: String?,
                          posListener: DialogInterface.OnClickListener?, negBtnText: String?,
                          negListener: DialogInterface.OnClickListener?) {
        val dialogDetails = DialogDetails(
            activity, DialogDetails.MessageType.WARNING,
            title, content, posBtnText, posListener,
            negBtnText, negListener
        )
        dialog = dialogFactory.createDetailsDialog(dialogDetails)
    }

    override fun onCreateOptionsMenu(menu: Menu, mi: MenuInflater) {
        // With an empty trash no menu is inflated; showItems invalidates the options menu after
        // each new list, so the items appear once entries arrive.
        if (hasTrashItems()) {
            mi.inflate(R.menu.trashview_menu, menu)
            val item = menu.findItem(R.id.context_trash_sort)
            if (item != null) {
                item.actionView = sortImageView
                sortImageView.setImageResource(R.drawable.asset_action_sort)
            }
        }
        super.onCreateOptionsMenu(menu, mi)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // Each branch falls through to super afterwards, so the result is whatever the base
            // class returns.
            item.itemId == R.id.context_select_content -> startSelectionMode()
            item.itemId == R.id.context_empty_trash -> {
                // Set before the dialog is built so cancelListener logs "Empty Trash" if the user
                // declines.
                pendingActionId = R.id.context_empty_trash
                trashCanAnalytics.showMessage(R.string.screen_trash_empty_trash_popup)
                showConfirmDialog(
                    getString(R.string.empty_trash_items_title),
                    stringProvider!!.getStringWithLabel(R.string.empty_trash_items_message),
                    getString(R.string.trash_cancel),
                    cancelListener,
                    getString(R.string.trash_delete_all),
                    emptyTrashListener
                )
            }
            item.itemId == R.id.context_trash_sort -> toggleSortOrder()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Normal items are shown only while no action mode is active; during selection the action
        // mode's menu carries restore and delete instead.
        val showNormalMenuItem = actionMode == null
        updateMenuItems(showNormalMenuItem, menu)
    }

    /**
     * Despite its name this reports a failure: it dismisses any progress dialog, leaves selection
     * mode, hides the list, the empty view and the spinner, shows an error alert with a no-op OK
     * button, and logs the same title and message as an analytics error.
     */
    override fun showLoading() {
        if (isActivityFinishing || isActivityDestroyed) {
            return
        }
        runOnUiThread {
            dialogFactory.dismissOnUiThread(activity, progressDialog)
            finishActionMode()
            recyclerView.visibility = View.GONE
            emptyStateView.visibility = View.GONE
            progressBar.visibility = View.GONE
            var dialog: Dialog? = null
            activity?.let {
                dialog = dialogFactory.createAlertDialog(
                    context,
                    it.getString((R.string.trash_error_dialog_title)),
                    it.getString(R.string.trash_error_dialog_message),
                    it.getString(R.string.ok),
                    DialogInterface.OnClickListener { _, _ -> })
                // Sets the owner only when the fragment still has an activity; otherwise dialog
                // stays null and showOnUiThread receives null.
                dialog?.setOwnerActivity(it)
            }
            dialogFactory.showOnUiThread(activity, dialog)
        }
        activity?.let {
            trashCanAnalytics.trackError(
                it.getString(R.string.trash_error_dialog_title),
                it.getString(R.string.trash_error_dialog_message)
            )
        }
    }

    /**
     * Shows the warning banner and its divider; hideProgress below hides the same two views.
     */
    override fun showEmptyState() {
        runOnUiThread {
            warningLayout.visibility = View.VISIBLE
            warningDivider.visibility = View.VISIBLE
        }
    }

    override fun hideProgress() {
        runOnUiThread {
            warningLayout.visibility = View.GONE
            warningDivider.visibility = View.GONE
        }
    }

    override fun showItems(items: List<FileNode>) {
        if (isActivityFinishing || isActivityDestroyed) {
            return
        }
        mLog.d("TrashCanFragment", "updateView " + items.size)
        // The whole update runs as one UI-thread block so the list, menu, banner and adapter
        // change together.
        val applyTrashItems = Runnable {
            // Selection is ended before the list is swapped, so no selection flags outlive the
            // nodes they belonged to.
            finishActionMode()
            trashItems = items
            //Ensure options menu is drawn
            activity?.invalidateOptionsMenu()
            // The banner is shown only when the feature flag and the presenter's auto-trash
            // setting are both on; with the flag on but the setting off, the presenter is asked to
            // check, and it reports back through showEmptyState or hideProgress.
            if (featureManager.isAutoTrashCleaningEnabled) {
                if (trashCanPresentable.isAutoTrashEnabled()) {
                    runOnUiThread {
                        warningLayout.visibility = View.VISIBLE
                        warningDivider.visibility = View.VISIBLE
                    }
                } else {
                    trashCanPresentable.checkAutoTrashCleaning()
                }
            } else {
                runOnUiThread {
                    //hide banner if the feature is disabled
                    warningLayout.visibility = View.GONE
                    warningDivider.visibility = View.GONE

                }
            }
            //Creates a new adapter if none is attached yet
            mLog.d("TrashCanFragment", "setTrashCanAdapter")
            if (hasTrashItems()) {
                // A new adapter is built only while the RecyclerView has none; refreshAdapter
                // below then attaches it, so later lists reuse the attached adapter.
                if (recyclerView.adapter == null) {
                    mLog.d("TrashCanFragment", "setTrashCanAdapter creating new adapter")
                    trashCanAdapter = createAdapter(layoutInflater)
                    trashCanAdapter.setHasStableIds(true)
                }
                trashContentView.visibility = View.VISIBLE
                emptyStateView.visibility = View.GONE
            } else {
                mLog.d("TrashCanFragment", "setTrashCanAdapter for empty trash list")
                emptyStateView.visibility = View.VISIBLE
                trashContentView.visibility = View.GONE
            }
            // Runs for empty lists too, so stale rows are replaced even while the empty view is
            // showing.
            trashCanAdapter.setNodes(trashItems)
            refreshAdapter()
            progressBar.visibility = View.GONE
            // Closes the progress dialog opened by a confirm listener or by toggleSortOrder.
            dialogFactory.dismissOnUiThread(activity, progressDialog)
        }
        runOnUiThread(applyTrashItems)
    }

    /**
     * Each call creates a new dialog and keeps only the newest reference.
     */
    fun showProgressDialog() {
        val progress = dialogFactory.createTransparentProgressDialog(activity, null)
        progressDialog = progress
        progress.show()
    }

    fun setPendingActionId(actionId: Int) {
        pendingActionId = actionId
    }

    fun clearActionMode() {
        actionMode = null
    }

    fun hasTrashItems(): Boolean {
        return trashItems.isNotEmpty()
    }

    fun trackInteraction(eventLabel: String, eventAction: String) {
        trashCanAnalytics.sendEvent(eventLabel, eventAction, R.string.event_trash_can_interaction, HashMap())
    }

    /**
     * The two branches are mirror images: sort, select and empty-trash are visible exactly when
     * restore and permanently-delete are hidden. A null menu leaves nothing changed.
     */
    fun updateMenuItems(showNormalMenuItems: Boolean, menu: Menu?) {
        if (showNormalMenuItems) {
            menu?.findItem(R.id.context_trash_sort)?.isVisible = true
            menu?.findItem(R.id.context_select_content)?.isVisible = true
            menu?.findItem(R.id.context_empty_trash)?.isVisible = true
            menu?.findItem(R.id.context_restore_items)?.isVisible = false
            menu?.findItem(R.id.context_permanently_delete)?.isVisible = false
        } else {
            menu?.findItem(R.id.context_trash_sort)?.isVisible = false
            menu?.findItem(R.id.context_select_content)?.isVisible = false
            menu?.findItem(R.id.context_empty_trash)?.isVisible = false
            menu?.findItem(R.id.context_restore_items)?.isVisible = true
            menu?.findItem(R.id.context_permanently_delete)?.isVisible = true
        }
    }

    /**
     * The first call attaches the adapter, which draws it; later calls only notify the already
     * attached adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshAdapter() {
        if (recyclerView.adapter == null) {
            recyclerView.adapter = trashCanAdapter
        } else {
            trashCanAdapter.notifyDataSetChanged()
        }
    }

    fun startSelectionMode() {
        // Does nothing while a mode is active, so repeated long clicks do not start a second mode.
        if (actionMode == null) {
            val callback = ActionModeCallback()
            val hostActivity = activity
            // With a host that is not an AppCompatActivity no mode starts and actionMode stays
            // null, yet the adapter still enters selection mode.
            actionMode = if (hostActivity is AppCompatActivity) {
                hostActivity.startSupportActionMode(callback)
            } else {
                null
            }
            // startSupportActionMode builds the menu before the assignment above, when actionMode
            // is still null; invalidating now prepares it again with actionMode set, switching the
            // items to restore and delete.
            actionMode?.invalidate()
            trashCanAdapter.setSelectionMode(true)
            updateSelectionTitle(actionMode)
        }
    }

    fun finishActionMode() {
        actionMode?.finish()
    }

    /**
     * Needs the TextView installed as custom view in onCreateActionMode; the count is also kept as
     * the mode's tag. For example, 3 selected nodes give selected_format with 3.
     */
    fun updateSelectionTitle(actionMode: ActionMode?) {
        actionMode?.let {
            val selectedCount = trashCanAdapter.getSelectedNodes().size
            val textView = it.customView as TextView
            textView.text = getString(R.string.selected_format, selectedCount)
            it.setTag(selectedCount)
        }
    }

    fun toggleSortOrder() {
        showProgressDialog()
        // The direction is picked before sortAscending is flipped: true plays rotate_clockwise,
        // then becomes false, so the next tap plays rotate_counter_clockwise.
        val animation: Animation = AnimationUtils.loadAnimation(activity?.applicationContext,
            if (sortAscending) R.anim.rotate_clockwise else R.anim.rotate_counter_clockwise)
        sortImageView.startAnimation(animation)
        sortAscending = !sortAscending
        // The presenter reloads the list in the new order; showItems then dismisses the progress
        // dialog opened above.
        trashCanPresentable.toggleSortOrder()
        // Scrolls to the top so the new first entries are visible.
        recyclerView.scrollToPosition(0)
    }

    /**
     * View fields below are bound in onViewCreated; sortAscending starts true and only
     * toggleSortOrder flips it.
     */
    private var sortAscending: Boolean = true
    lateinit var sortImageView: ImageView
    lateinit var recyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var trashHeader: ConstraintLayout
    lateinit var warningLayout: ConstraintLayout
    lateinit var warningText: TextView
    lateinit var warningDivider: View
    lateinit var dividerLine: View

    /**
     * Inner class so it can reach the fragment's adapter, menus and listeners directly.
     */
    inner class ActionModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            val inflater = activity?.menuInflater
            // The custom view is installed before the menu is inflated, so updateSelectionTitle
            // can cast it to TextView whenever a mode exists. Returning false when no inflater is
            // available keeps the mode from starting.
            val customView = View.inflate(context, R.layout.action_mode_custom_view, null) as TextView
            mode.customView = customView
            return if (inflater == null) {
                false
            } else {
                inflater.inflate(R.menu.trashview_menu, menu)
                true
            }
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Passes actionMode == null, so normal items appear only while the mode is being
            // created and selection items once actionMode refers to it.
            updateMenuItems(actionMode == null, menu)
            return true
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.context_select_content -> {
                    startSelectionMode()
                    updateMenuItems(false, actionMode?.menu)
                }
                R.id.context_permanently_delete -> {
                    setPendingActionId(R.id.context_permanently_delete)
                    trashCanAnalytics.showMessage(R.string.screen_trash_permanently_delete_popup)
                    val fileNodeList = trashCanAdapter.getSelectedNodes()
                    // An empty selection shows a toast and leaves the mode open; returning true
                    // marks the click handled either way.
                    return if (fileNodeList.isEmpty()) {
                        toastFactory.makeToastFromResource(R.string.no_items_selected, Toast.LENGTH_SHORT).show()
                        true
                    } else {
                        // Cancel is the positive pair here and delete the negative one, so
                        // permanentDeleteListener is bound to the second button.
                        showConfirmDialog(getString(R.string.permanently_delete_items_title),
                            stringProvider!!.getStringWithLabel(
                                R.string.permanently_delete_items_message),
                            getString(R.string.trash_cancel), cancelListener,
                            getString(R.string.trash_delete), permanentDeleteListener)
                        true
                    }
                }
                R.id.context_restore_items -> {
                    setPendingActionId(R.id.context_restore_items)
                    trashCanAnalytics.showMessage(R.string.screen_trash_recover_item_popup)
                    val fileNodeList = trashCanAdapter.getSelectedNodes()
                    return if (fileNodeList.isEmpty()) {
                        toastFactory.makeToastFromResource(R.string.no_items_selected, Toast.LENGTH_SHORT).show()
                        true
                    } else {
                        // Here recover is the positive pair and cancel the negative one, the
                        // reverse of the permanent-delete dialog.
                        showConfirmDialog(getString(R.string.restore_trash_items_title),
                            stringProvider!!.getStringWithLabel(
                                R.string.restore_trash_items_message),
                            getString(R.string.trash_recover), restoreTrashListener,
                            getString(R.string.trash_cancel), cancelListener)
                        true
                    }
                }
                R.id.context_trash_sort -> toggleSortOrder()
            }
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // Clears the field only when it still refers to this mode, so an older mode ending
            // cannot wipe a newer one.
            if (mode == actionMode) {
                clearActionMode()
            }
            // Every node is deselected before selection mode ends, so a later mode starts with
            // nothing selected.
            for (node in trashCanAdapter.getNodes()) {
                node.setSelected(false)
            }
            trashCanAdapter.notifyDataSetChanged()
            trashCanAdapter.setSelectionMode(false)
        }
    }

    /**
     * A long click starts selection, marks that row and starts drag selection from it, so dragging
     * extends the range through onRangeSelectionChanged.
     */
    override fun onItemLongClick(parent: RecyclerView?, view: View?, position: Int, id: Long) {
        startSelectionMode()
        setItemSelected(position, true)
        recyclerHelper.startDragSelection(position)
        updateSelectionTitle(actionMode)
    }

    override fun onItemClick(parent: RecyclerView?, view: View?, position: Int, id: Long) {
        // Outside selection mode a plain click does nothing; inside it, the row's selected flag is
        // flipped.
        actionMode?.let {
            setItemSelected(
                position,
                !trashCanAdapter.getNodes()[position].isSelected
            )
            updateSelectionTitle(it)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onRangeSelectionChanged(start: Int, end: Int,
                                         selected: Boolean) {
        // The range is inclusive at both ends: start 2 and end 4 change nodes 2, 3 and 4, and both
        // bounds must be valid adapter indexes.
        var index = start
        while (index <= end) {
            trashCanAdapter.getNodes()[index].isSelected = selected
            index++
        }
        trashCanAdapter.notifyDataSetChanged()
        updateSelectionTitle(actionMode)
    }

    /**
     * Shared object whose initialize is called once from onViewCreated when an Application is
     * available.
     */
    private val appInitializer = ThreeTenInitializer

    companion object {

        const val NONE = 0

    }
}
