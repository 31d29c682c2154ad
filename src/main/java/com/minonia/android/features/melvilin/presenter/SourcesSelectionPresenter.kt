/*
 * Backs a sources-selection screen where the user picks which folders of one source type, photos
 * or videos, are backed up. setSourceType loads the items off the main thread, marks them from the
 * stored paths and shows either the list or an empty view. toggleSourceItem and selectAll edit the
 * in-memory selectedSourcePaths. saveSourceType compares that list with the stored one, logs
 * analytics, copies newly added paths to the other type's list and then writes the selection.
 * navigateBack starts a media rescan and registers this presenter as listener, and its scan
 * callbacks close the dialog and finish the screen.
 */
package com.minonia.android.features.melvilin.presenter

import app.analytics5.AnalyticsService
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager
import com.minonia.android.features.melvilin.view.SourcesSelectionView
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader
import com.minonia.pcloud.android.syncdrive.R
import app.concurrency.DispatcherProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.melvilin.BackupPathStore
import app.melvilin.SourceItemModel

class SourcesSelectionPresenter(
    private val sourcesPrefsHelper: BackupPathStore,

    private val view: SourcesSelectionView,

    private val contextPool: DispatcherProvider,

    private val excludePathsHelper: ExcludePathsHelper,

    private val localMediaManager: LocalMediaManager,

    private val log: Logger,

    private val analyticsService: AnalyticsService
) : SourcesSelectionPresenter2, LocalMediaManager.LocalMediaListener {

    /**
     * setSourceType replaces this list as a whole, and selectAll, reloadSources and navigateBack
     * read it.
     */
    var sourceItems = mutableListOf<SourceItemModel>()

    /**  This is used to maintain up to date list of selected items as user sees this on screen and
     * for saving the selected sources to shared prefs */
    private var selectedSourcePaths = mutableListOf<String>()

    override fun setSourceType(sourceType: String) {
        // The coroutine runs on the main dispatcher; only getSourceItems is moved to the default
        // dispatcher, while getPaths and the view calls stay on main.
        GlobalScope.launch(contextPool.mainDispatcher) {
            // Clearing before reassigning empties the old list instance, so any holder of that
            // instance sees it emptied.
            sourceItems.clear()
            sourceItems =
                withContext(contextPool.defaultDispatcher) {
                    sourcesPrefsHelper.getSourceItems(sourceType).toMutableList()
                }
            val sourcesFromPref = sourcesPrefsHelper.getPaths(sourceType)
            // Selection is applied only when both lists are non-empty; with no stored paths, items
            // keep the selected value that getSourceItems gave them, and selectedSourcePaths is
            // left unchanged.
            if (sourceItems.isNotEmpty() && sourcesFromPref.isNotEmpty()) {
                for (sourceItem in sourceItems) {
                    sourceItem.selected =
                        sourceItem.sourcePath in sourcesFromPref
                    // selectedSourcePaths becomes a copy of all stored paths, including any stored
                    // path that has no matching item on screen.
                    selectedSourcePaths = sourcesFromPref.toMutableList()
                }
            }
            view.dismissDialog()
            if (sourceItems.size > 0) {
                view.showSources(sourceItems, sourceType)
            } else {
                view.showEmptyView(sourceType)
            }
        }
    }

    private fun saveSelectionHint(sourceType: String, selected: Boolean) {
        var preferenceKeyString = ""
        when (sourceType) {
            "photosSources" ->
                preferenceKeyString = if (selected) { "photoSourceSelectionHintPrefsKey" } else { "photoSourceDeselectionHintPrefsKey" }
            "videosSources" ->
                preferenceKeyString = if (selected) { "vidoeSourceSelectionHintPrefsKey" } else { "videoSourceDeselectionHintPrefsKey" }
        }
        // The preference works as a seen flag, so each toast for a given type and direction
        // appears only the first time.
        if (!sourcesPrefsHelper.isScanned(preferenceKeyString)) {
            view.showSelectionToast(sourceType, selected)
            sourcesPrefsHelper.markScanned(preferenceKeyString)
        }
    }

    /**
     * Source item is toggled in the view. Also the selected paths to be saved in the list is updated.
     */
    override fun toggleSourceItem(sourceItemModel: SourceItemModel, sourceType: String) {
        // The item's selected value is read as its new state, so the view must already have
        // flipped it before this call.
        saveSelectionHint(sourceType, sourceItemModel.selected)
        // An item that is selected and already listed stays in the list.
        if (sourceItemModel.selected) {
            if (sourceItemModel.sourcePath !in selectedSourcePaths) {
                selectedSourcePaths.add(
                    sourceItemModel.sourcePath
                )
            }
        } else {
            // The add guard above keeps duplicates out, so removing the first match removes the
            // path completely.
            selectedSourcePaths.remove(sourceItemModel.sourcePath)
        }
    }

    /**
     * The selected sources are saved in the shared prefs and
     * the changed sources are tracked and analytics event is logged
     */
    override fun saveSourceType(sourceType: String) {
        val newSourcePaths = selectedSourcePaths.toList()
        val oldSourcePaths = sourcesPrefsHelper.getPaths(sourceType)
        // List equality depends on order. With old [A, B] and new [B, A] the lists are unequal,
        // yet both the added and removed lists come out empty, so no event is logged at all.
        if (newSourcePaths == oldSourcePaths) {
            val map = mutableMapOf<String, String>()
            map["Sources"] = "No sources changed"
            analyticsService.logEvent(
                R.string.event_user_backed_up_sources,
                map
            )
        } else {
            val sourcesAdded = newSourcePaths.filter { it !in oldSourcePaths }
            trackSourceChanges(
                sourcesAdded,
                sourceType,
                true
            )
            // List subtraction drops every entry that is still selected, leaving only the
            // deselected paths.
            val sourceRemoved = oldSourcePaths - newSourcePaths
            trackSourceChanges(
                sourceRemoved,
                sourceType,
                false
            )
        }

        // Newly selected sources are also appended to the saved paths of the other source type
        val savedSources = sourcesPrefsHelper.getPaths(sourceType)
        // This still reads the old stored list, because this type's list is written only at the
        // end; writing it first would leave nothing newly added. Example: stored photos [A] and
        // selected [A, C] give [C]; if videos hold [C, D] they stay unchanged, and if they hold
        // [D] they become [D, C].
        val newlyAddedSources = selectedSourcePaths.filter { it !in savedSources }
        if (newlyAddedSources.isNotEmpty()) {
            val allSourcesPrefKey: String =
                when (sourceType) {
                    "photosSources" -> "videosSources"
                    "videosSources" -> "photosSources"
                    else -> ""
                }
            // The new paths are appended unless already present in the other type's
            // list.
            val allSourceForMedia = sourcesPrefsHelper.getPaths(allSourcesPrefKey)
            sourcesPrefsHelper.setPaths(
                allSourcesPrefKey,
                allSourceForMedia + newlyAddedSources.filter { it !in allSourceForMedia }
            )
        }

        // The current selection is written last, as a snapshot copy.
        sourcesPrefsHelper.setPaths(sourceType, selectedSourcePaths.toList())
    }

    /** Track sources and logs analytics event */
    private fun trackSourceChanges(
        sourceList: List<String>,
        sourceType: String,
        selected: Boolean
    ) {
        if (sourceList.isNotEmpty()) {
            for (source in sourceList) {
                val map = mutableMapOf<String, String>()
                map["Sources"] = source
                // One event is logged per path, and its Status encodes both the source type and
                // the direction.
                val value = when (sourceType) {
                    "photosSources" -> {
                        if (selected) {
                            "PhotosSourcesSelected"
                        } else {
                            "PhotosSourcesDeselected"
                        }
                    }
                    "videosSources" -> {
                        if (selected) {
                            "VideosSourcesSelected"
                        } else {
                            "VideosSourcesDeselected"
                        }
                    }
                    else -> {
                        ""
                    }
                }
                map["Status"] = value
                analyticsService.logEvent(
                    R.string.event_user_backed_up_sources,
                    map
                )
            }
        }
    }

    /**
     * Adds all source items into the selected list to be stored permanently
     */
    override fun selectAll(sourceType: String) {
        // Only the path list is rebuilt here; each item's selected flag is left untouched.
        saveSelectionHint(sourceType, true)
        selectedSourcePaths.clear()
        for (sourceItem in sourceItems) {
            selectedSourcePaths.add(sourceItem.sourcePath)
        }
    }

    /**
     * Shows the empty sources view when no source items are loaded
     */
    override fun reloadSources(sourceType: String) {
        // When items are already loaded, this does nothing.
        if (sourceItems.isEmpty()) {
            view.showEmptyView(sourceType)
        }
    }

    /** Rescans the media when sources are loaded, else finishes the screen */
    override fun navigateBack() {
        // With sources loaded, the dialogs are set up and the presenter is registered as listener,
        // and the exclude rules are loaded before the scan is triggered; the screen then closes
        // from a listener callback rather than here.
        if (sourceItems.isNotEmpty()) {
            view.setupDialogs()
            localMediaManager.addListener(this)
            excludePathsHelper.loadRules()
            localMediaManager.onScanTriggered()
        } else {
            view.finishScreen()
        }
    }

    /**
     * When the scanning of the media is completed, this is called.
     * */
    override fun onMediaRefreshed(mediaType: LatestMediaLoader.MediaType) {
        log.d(TAG, "onScanCompleted(), mediaType: %s", mediaType)
        // A finished refresh closes the dialog and the screen.
        view.dismissDialog()
        view.finishScreen()
    }

    override fun onMediaUpdated(mediaType: LatestMediaLoader.MediaType) {
        log.d(TAG, "onScanCompleted(), mediaType: %s", mediaType)
    }

    override fun onMediaSynced(mediaType: LatestMediaLoader.MediaType) {
        log.d(TAG, "onScanStarted(), mediaType: %s", mediaType)
    }

    override fun onProgress(mediaType: LatestMediaLoader.MediaType?, progress: Int) {
        log.d(TAG, "onScanError(), mediaType: %s", mediaType)
        // Any progress report, whatever its value, closes the dialog and the screen, just as a
        // finished refresh does.
        view.dismissDialog()
        view.finishScreen()
    }

    companion object {
        private const val TAG = "SourcesSelectionPresenter"
    }
}
