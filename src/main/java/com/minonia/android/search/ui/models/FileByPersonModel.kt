/*
 * Provides the search result model for a person query on top of SearchFileModel, handling the
 * person's menu actions, cover changes, renaming and removal of a photo. Provider work goes
 * through getProvider and reports back via AlbumCallback or SearchFaceCallback. Renaming runs from
 * showEditNameDialog to editName, whose callback updates the title and subtitle and logs each
 * analytics step. Photo removal is set up in performAction, which registers handlers on
 * removePersonPhotoView; confirming then runs removeFaceFromPerson on the first entry of items.
 */
package com.minonia.android.search.ui.models

import app.analytics5.AnalyticsService
import android.content.Context
import androidx.fragment.app.FragmentActivity
import callback.AlbumCallback
import com.minonia.android.search.api.exceptions.RemoveMultipleFacesException
import com.minonia.android.search.api.provider.SearchErrorCodeResult
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchPersonQuery
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.ui.db.SearchDatabase
import com.minonia.android.search.ui.manager.SearchProvidersManager
import com.minonia.android.search.ui.presenters.SearchResultsAdapter
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import app.dialog4.ProgressDialogFragment
import app.search.header.SearchHeaderItem
import search.ui.LocaleProvider
import search.ui.SearchFileActions
import app.provider.SimpleDateFormatFactory
import search.SearchNavigator
import search.SearchSectionListener
import search.SelectionCallbacks
import app.analytics.search.RemoveFromClusterAnalytics

/**
 * Only analytics, removePersonPhotoView and removePhotoCallback are kept as fields; every other
 * dependency goes straight to SearchFileModel, together with a fixed true argument.
 */
class FileByPersonModel(
  searchProvidersManager: SearchProvidersManager,
  logger: Logger,
  context: Context?,
  simpleDateFormat: SimpleDateFormatFactory,
  searchBaseView: SearchNavigator,
  searchResultSelectionView: SelectionCallbacks,
  helper: SearchFileActions,
  searchDatabase: SearchDatabase,
  private val analytics: AnalyticsService,
  private val removePersonPhotoView: SearchSectionListener,
  private val removePhotoCallback: RemoveFromClusterAnalytics,
  localeProvider: LocaleProvider
): SearchFileModel(
    searchProvidersManager,
    logger,
    context,
    simpleDateFormat,
    true,
    searchBaseView,
    searchResultSelectionView,
    searchDatabase,
    helper,
    localeProvider
) {

  /**
   * expectActivityResult is called before the items reach actionHandler, and pendingRequestCode is
   * set to 12 only after onFilesDownloaded returns.
   */
  override fun onItemsChanged(items: List<SearchFile>) {
    expectActivityResult()
    actionHandler.onFilesDownloaded(getView().getActivity(), items)
    pendingRequestCode = 12
  }

  /**
   * In selection mode the incoming items, totalCount and sortType are ignored and nothing is
   * shown; this.items must be non-empty here, since first() throws NoSuchElementException on an
   * empty list.
   */
  override fun showResults(items: ArrayList<SearchFile>, totalCount: Int, sortType: SearchHeaderItem?) {
    if (isSelectionMode()) {
      val currentQuery = query
      // In selection mode the first selected file becomes the person's cover
      if (currentQuery is SearchPersonQuery) {
        personPresenter?.changeCover(currentQuery, this.items.first())
      }
    } else {
      super.showResults(items, totalCount, sortType)
    }
  }

  /**
   * The caller's callback is wrapped in SearchFaceCallback and sent, with the query's person, to
   * the provider chosen for that query.
   */
  override fun bindFile(query: SearchPersonQuery, file: SearchFile, callback: (SearchFile?) -> Unit) {
    val currentQuery = query
    getProvider(currentQuery).updatePersonAlbumCover(
        file,
        currentQuery.person,
        SearchFaceCallback(
            callback
        )
    )
  }

  override fun onLoaded() {
    beginLoading()
    listener?.notifyItemChanged(items.size)
  }

  override fun onSelectionChanged() {
    listener?.onDataLoaded()
    clearSelection()
  }

  /**
   * Each of the four listed ids returns true even when it does nothing, for example a null title
   * or a null activity. Any other id goes to personPresenter.startChangeCover, which gives false
   * when personPresenter is null.
   */
  override fun onActionSelected(itemId: Int, query: SearchQuery, title: String?, activity: FragmentActivity?, extraData: List<SearchFile>?): Boolean {
    when (itemId) {
      R.id.search_ui_action_edit_name -> title?.let {
        showEditNameDialog(query, it)
      }

      R.id.search_ui_select_content -> {
        listener?.setChecked(false)
        beginLoading()
        listener?.notifyItemChanged(0)
      }
      R.id.search_ui_share -> {
        // extraData?.isNotEmpty() == true is false for a null list, so sharing needs an activity
        // and at least one file.
        if (activity != null && extraData?.isNotEmpty() == true) {
          actionHandler.onFilesCopied(activity, extraData)
        }
      }
      R.id.search_ui_print_shop -> {
        if (activity != null) {
          actionHandler.onFilesSelected(activity, emptyList())
        }
      }

      else -> return personPresenter?.startChangeCover(itemId, query) ?: false
    }

    return true
  }

  /**
   * The base action always runs first. Only action 14 on a person query also records the start of
   * the removal and registers two handlers: the first runs removeFaceFromPerson and the second
   * records a cancel.
   */
  override fun performAction(activity: FragmentActivity?, actionId: Int, query: SearchQuery?, adapter: SearchResultsAdapter<SearchFile>?) {
    super.performAction(activity, actionId, query, adapter)

    // Action 14 removes the selected photo from the person
    if (actionId == 14 && query is SearchPersonQuery) {
      removePhotoCallback.trackInitiated()
      removePersonPhotoView.setActionHandlers({
        removeFaceFromPerson(query)
      }) {
        removePhotoCallback.trackCanceled()
      }
    }
  }

  /**
   * Duplicates, judged by equals through contains, are not added again, but the method still
   * returns true. setChecked(false) is skipped while more items are loading.
   */
  override fun addItem(file: SearchFile) : Boolean {
    if (!isLoadingMore()) {
      listener?.setChecked(false)
    }
    if (!items.contains(file)) {
      items.add(file)
    }
    return true
  }

  override fun requestMore() {
    if (!isLoadingMore()) {
      listener?.setChecked()
    }
  }

  private fun trackEvent(label: String) {
    analytics.logEvent(R.string.event_search_add_name_step, mapOf("Step" to label))
  }

  fun editName(name: String, query: SearchQuery, currentName: String) {
    logger.d("FileByPersonModel", ">>> editName, new = %s, old = %s", name, currentName)
    // An unchanged name returns early, with no provider call, no progress handling and no
    // analytics.
    if (name.equals(currentName)) {
      return
    }
    // The rename runs only when getSearchState gives a non-null value, which then serves as the
    // progress dialog to dismiss in both callbacks.
    getView().getSearchState()?.let { progressDialog ->
      getProvider(query).updatePersonName(query.query, name, object : AlbumCallback<SearchErrorCodeResult> {
        override fun onSuccess(response: SearchErrorCodeResult) {
          trackEvent("Success")
          dismissProgress(progressDialog)
          val theContext = context
          // An empty name uses the add-name title string when a context exists; without a context
          // the title becomes the empty name. The subtitle is set to the new name in both cases.
          if (name.isEmpty() && theContext != null) {
            getView().setTitle(theContext.getString(R.string.search_ui_add_name_title))
          } else {
            getView().setTitle(name)
          }
          getView().setSubtitle(name)
        }

        override fun onError(t: Throwable) {
          trackEvent("Failed")
          dismissProgress(progressDialog)
        }
      })
    }
  }

  /**
   * Any exception from dismiss is logged and swallowed, so a failing dismiss cannot break the
   * rename callbacks.
   */
  fun dismissProgress(progressDialog: ProgressDialogFragment) {
    try {
      progressDialog.dismiss()
    } catch (e: Exception) {
      logger.d("FileByPersonModel", "can't dismiss progress", e)
    }
  }

  fun showEditNameDialog(query: SearchQuery, currentName: String) {
    getView().getResultsForQuery(currentName)?.let { dialog ->
      trackEvent("Initiated")
      dialog.setOnNameEntered {
        // Blank input with no current name only calls getFilters. Blank input with a name clears
        // it, so "Ann" plus "  " becomes editName("", query, "Ann"). Non-blank input is passed on
        // untrimmed.
        if (it.isBlank()) {
          if (currentName.isEmpty()) {
            getView().getFilters()

          } else {
            editName("", query, currentName)
          }
        } else {
          editName(it, query, currentName)
        }
      }
      dialog.setOnCancel {
        trackEvent("Cancelled")
      }
    }
  }

  fun removeFaceFromPerson(searchPersonQuery: SearchPersonQuery) {
    // onItemsCleared is called before the request, and the image removed is always the first entry
    // of items.
    removePersonPhotoView.onItemsCleared()

    getProvider(searchPersonQuery).removeImageFromPerson(
        imageFile = items.first() as SearchFile,
        person = searchPersonQuery.person,
        callback = object : AlbumCallback<Void?> {
          override fun onSuccess(data: Void?) {
            removePersonPhotoView.onLoadCompleted()
            removePersonPhotoView.onLoadFailed()
            getView().clearSearch()

            // onSelectionChanged reports the data as loaded and clears the selection before the
            // completion is tracked.
            onSelectionChanged()
            removePhotoCallback.trackCompleted()
          }

          override fun onError(t: Throwable) {
            removePersonPhotoView.onLoadCompleted()

            // RemoveMultipleFacesException leads to onRetryRequested with the "multiple face Ids"
            // label; any other error calls onLoadStarted and reports an empty label.
            if (t is RemoveMultipleFacesException) {
              removePersonPhotoView.onRetryRequested()
              removePhotoCallback.trackFailed("multiple face Ids")

            } else {
              removePersonPhotoView.onLoadStarted()
              removePhotoCallback.trackFailed("")
            }

          }
        }
    )
  }

  override fun refreshResults() {
    getView().clearSearch()
  }

}
