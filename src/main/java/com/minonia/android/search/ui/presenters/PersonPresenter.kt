/*
 * Runs the flow for changing a person's cover image in search results and sends each step to
 * analytics. A change starts from onOptionsItemSelected, which enters selection mode, or from
 * startChangeCover, which uses the first loaded item. onActionItemClicked instead logs "Initiated"
 * and opens the first person's query. changeCover binds the chosen file through SearchModel and,
 * in the callback, dismisses the progress object and then updates the header, clears the search or
 * closes it. changingCover lets cancelChangeCover log "Cancelled" only while a change is open.
 */
package com.minonia.android.search.ui.presenters

import app.analytics5.AnalyticsService
import android.content.Context
import android.util.ArrayMap
import android.view.ActionMode
import com.minonia.android.search.api.provider.SearchBaseItem
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchPerson
import com.minonia.android.search.api.provider.SearchPersonQuery
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.ui.fragments.PersonSearchFragment
import com.minonia.android.search.ui.models.SearchModel
import com.minonia.pcloud.android.syncdrive.R
import search.SearchNavigator
import search.SelectionCallbacks

class PersonPresenter<T : SearchBaseItem>(
    private val context: Context,
    private val searchModel: SearchModel<T>,
    private val searchResultSelectionView: SelectionCallbacks,
    private val searchBaseView: SearchNavigator,
    private val resultsAdapter: SearchResultsAdapter<T>,
    private val analyticsService: AnalyticsService,
) {
    /**
     * Starts true if the view is already selecting; set by both start paths and cleared by
     * changeCover and cancelChangeCover.
     */
    private var changingCover = searchResultSelectionView.isSelectionActive()

    fun logStep(step: String) {
        analyticsService.trackEvent(R.string.event_search_album_cover_change_step, ArrayMap<String, String>().apply {
            put("Step", step)
            // The Source is the people screen when the view is a PersonSearchFragment or selection
            // is active; otherwise it is the single-person screen.
            put("Source", context.getString(if (searchResultSelectionView is PersonSearchFragment || searchResultSelectionView.isSelectionActive()) {
                R.string.screen_search_people
            } else {
                R.string.screen_search_person
            }))
        })
    }

    fun changeCover(query: SearchPersonQuery, file: T) {
        changingCover = false
        searchResultSelectionView.onDataLoaded()
        // The adapter's header takes precedence over the query's face as the current cover.
        val currentCover = resultsAdapter.header ?: query.person.face
        // Both are cast to SearchFile to compare ids; choosing the file that is already the cover
        // returns here with no bind and no analytics event.
        if ((file as SearchFile).getId() == (currentCover as SearchFile).getId()) return
        // Read before the bind so that either callback branch can dismiss it; it may be null.
        val progress = searchBaseView.getSearchState()
        // A non-null result is the new cover: it becomes the header unless selection is active, in
        // which case the search is cleared instead.
        searchModel.bindFile(query, file) {
            if (it != null) {
                logStep("Success")
                progress?.dismiss()
                searchBaseView.resetSearch()
                if (!searchResultSelectionView.isSelectionActive()) {
                    resultsAdapter.header = it
                } else {
                    searchBaseView.clearSearch()
                }
            } else {
                logStep("Failed")
                progress?.dismiss()
                searchBaseView.closeSearch()
            }
        }
    }

    fun startChangeCover(itemId: Int, query: SearchQuery): Boolean {
        // Proceeds only for the change-cover item, a person query, and while the model reports it
        // is loading more; it binds the first item at once.
        if (itemId == R.id.search_ui_change_cover && searchModel.isLoadingMore() && query is SearchPersonQuery) {
            changingCover = true
            logStep("Initiated")
            changeCover(query, searchModel.items.first())
            return true
        }
        return false
    }

    fun cancelChangeCover() {
        if (changingCover) {
            changingCover = false
            logStep("Cancelled")
        }
        // Whether or not a change was open, an active selection refreshes the search, and
        // otherwise the selection view is closed.
        if (searchResultSelectionView.isSelectionActive()) {
            searchBaseView.refresh()
        } else {
            searchResultSelectionView.onSelectionDone()
        }
    }

    fun onOptionsItemSelected(itemId: Int, query: SearchQuery): Boolean {
        // Home ends selection; change-cover enters selection mode, unchecks the view and redraws
        // its first row.
        when (itemId) {
            android.R.id.home -> searchResultSelectionView.onSelectionDone()
            R.id.search_ui_change_cover -> {
                changingCover = true
                logStep("Initiated")
                searchModel.enterSelectionMode()
                searchResultSelectionView.setChecked(false)
                searchResultSelectionView.notifyItemChanged(0)
            }
            else -> return false
        }
        return true
    }

    fun onActionItemClicked(mode: ActionMode?, itemId: Int, query: SearchQuery): Boolean {
        // Handled only when the first result is a SearchPerson; the query is built with the
        // provider's id and any action mode is finished.
        if (itemId == R.id.search_ui_change_cover && searchModel.items.isNotEmpty()) {
            val firstItem = searchModel.items[0]
            if (firstItem is SearchPerson) {
                logStep("Initiated")
                searchBaseView.showSearchQuery(SearchPersonQuery(searchModel.getProvider(query).id, firstItem))
                mode?.finish()
                return true
            }
        }
        return false
    }

}
