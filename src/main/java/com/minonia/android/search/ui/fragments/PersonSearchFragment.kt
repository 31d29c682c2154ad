/*
 * Person search results with multi-selection through an ActionMode that this fragment starts with
 * itself as callback. showEmpty starts the mode. onCreateActionMode caches the merge and
 * change-cover items, and notifyItemChanged updates the title and enables those items from the
 * model's selection state. A merge click goes to the model; other action items go to the
 * presenter. The SearchResultsView methods show the merge dialogs, the error dialog and the
 * success toast. The options menu comes from this class, and its select-content item is shown once
 * a search finishes with results.
 */
package com.minonia.android.search.ui.fragments

import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Toast
import com.minonia.android.search.api.provider.SearchPerson
import com.minonia.android.search.ui.db.SearchDatabase
import com.minonia.android.search.ui.models.MostUsedPersonModel
import com.minonia.android.search.ui.models.SearchModel
import com.minonia.pcloud.android.syncdrive.R
import app.dialog4.MergeNamesDialogFragment
import app.dialog4.MergePeopleDialogFragment
import app.dialog4.MergePeopleErrorDialogFragment
import search.ui.SearchShareOptionsHelper
import search.BaseItemAdapter
import search.SearchPersonAdapter
import search.SearchResultsView

/**
 * Search results fragment for person search
 */
class PersonSearchFragment : SearchResultGridFragment<SearchPerson>(), SearchResultsView {

    /**
     * The two action mode items stay null until onCreateActionMode finds them, so every use is a
     * safe call.
     */
    private var mergeMenuItem: MenuItem? = null
    private var changeCoverMenuItem: MenuItem? = null
    private var selectContentMenuItem: MenuItem? = null

    /**
     * Overwritten in onCreate from a boolean resource and passed to every merge request.
     */
    private var selectTargetPersonWithMaxOccurrence = true

    lateinit var thumbnailsProvider: SearchShareOptionsHelper

    lateinit var database: SearchDatabase

    override fun createAdapter(): BaseItemAdapter<SearchPerson> {
        // The activity is read here but not passed to the adapter
        activity
        return SearchPersonAdapter(thumbnailsProvider, layoutInflater)
    }

    override fun onSearchFinished() {
        // Only ever shows the item, never hides it; if the options menu is not created yet, the
        // item is null and nothing happens.
        if (gridAdapter.itemCount > 0) {
            selectContentMenuItem?.setVisible(true)
        }
        super.onSearchFinished()
    }

    override fun getResultsInfo() = MergePeopleDialogFragment().apply {
        // The dialog is returned even when there is no fragment manager, but then it is not shown.
        this@PersonSearchFragment.fragmentManager?.let {
            show(it, "MergePeopleDialogTag")
        }
    }

    /**
     * Returns early without a dialog when the fragment manager is null.
     */
    override fun refreshList() {
        (fragmentManager ?: return)
                .let {
                    MergePeopleErrorDialogFragment().show(it, "MergePeopleErrorDialogTag")
                }
    }

    override fun hideLoading() {
        toastFactory.makeToastFromText(getString(R.string.search_ui_merge_people_success_message), Toast.LENGTH_LONG).also {
            it.show()
        }
    }

    override fun showEmpty() {
        activity?.startActionMode(this)
    }

    /**
     * Returns the dialog whether or not a fragment manager was found to show it.
     */
    override fun buildFilter(others: ArrayList<String>): MergeNamesDialogFragment =
            MergeNamesDialogFragment().apply {
                arguments = Bundle().apply {
                    // The array is sized to others, so when others is empty the bundle holds
                    // no names.
                    putStringArray(
                            "namedPersonsNames",
                            others.toTypedArray()
                    )
                }
                this@PersonSearchFragment.fragmentManager?.let {
                    show(it, "MergePeopleWithPersonsSelectorDialogTag")
                }
            }

    override fun trackViewOpened() {
        analyticsService.trackScreen(R.string.screen_search_people)
        // A missing "Source" argument becomes "", so the screen is always tracked but the view
        // event only when a source is given.
        val source = arguments?.getString("Source") ?: ""
        if (source.isNotEmpty()) {
            val eventInfo = HashMap<String, String>().apply {
                put("Status", if (gridAdapter.itemCount > 0) "Populated" else "Empty")
                put("Source", source)
            }
            analyticsService.trackEvent(R.string.event_search_people_view_opened, eventInfo)
        }
    }

    override fun notifyItemChanged(position: Int) {
        // The number passed in fills the title format. Merge is enabled only when the model
        // reports multiple items, and change-cover only when it reports a single item.
        actionMode?.title = getString(R.string.search_ui_selected_format, position)
        mergeMenuItem?.isEnabled = searchModel.hasMultipleItems()
        changeCoverMenuItem?.isEnabled = searchModel.hasSingleItem()
    }

    override fun createModel(): SearchModel<SearchPerson> =
            MostUsedPersonModel(
                    searchProviderManager,
                    log,
                    activity,
                    viewProvider,
                    this,
                    database,
                    searchItemActionProvider,
                    analyticsService
            )

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = when (item?.itemId) {
        R.id.search_ui_merge -> {
            searchModel.mergePersons(selectTargetPersonWithMaxOccurrence)
            true
        }
        else -> searchQuery?.run {
            personPresenter.onActionItemClicked(mode, item?.itemId ?: 0, this)
        } ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Reading resources here requires the fragment to be attached, which holds during
        // onCreate.
        selectTargetPersonWithMaxOccurrence = resources.getBoolean(R.bool.selectTargetPersonWithMaxOccurrence)
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        mode?.menuInflater?.inflate(R.menu.search_ui_actionmode, menu)
        mergeMenuItem = menu?.findItem(R.id.search_ui_merge)
        changeCoverMenuItem = menu?.findItem(R.id.search_ui_change_cover)
        // Stored so notifyItemChanged can update this mode's title later.
        actionMode = mode
        // Returning true lets the action mode start.
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_ui_menu, menu)
        selectContentMenuItem = menu.findItem(R.id.search_ui_select_content)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        super.onDestroyActionMode(mode)
        // After selection ends, select-content is shown again and merge is hidden until the next
        // mode.
        selectContentMenuItem?.setVisible(true)
        mergeMenuItem?.setVisible(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        searchQuery?.run {
            // The model gets the first chance to handle the item; super runs only if the model
            // declines.
            if (searchModel.onActionSelected(item.itemId, this, queryDisplayName, null, null)) {
                return true
            }
            return super.onOptionsItemSelected(item)
        }
        // With no active query, neither the model nor super sees the item.
        return false
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        mergeMenuItem?.isVisible = true
        scheduleMenuUpdate()
        // Returning false reports that the menu was not changed here; the visibility change above
        // and the scheduled update still apply.
        return false
    }
}
