/*
 * Joins the picture include paths and then the video include paths from the config manager into
 * one list, passes it to the backup source mapper for grouping, and tags the grouped result as one
 * analytics event. All of it runs in a new coroutine on the default dispatcher, so
 * tagMediaFolderAndSize returns at once and the event is tagged later.
 */
package com.bridato.syncdrive.android.ui.scanpaths

import app.analytics5.AnalyticsService
import apiconfig.SncConfigManager
import com.minonia.pcloud.android.syncdrive.R
import app.concurrency.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.backup3.BackupSourceMapper
import app.config9.ScanPathAnalyticsManager

class ScanPathAnalyticsManagerImpl(
    private val analyticsService: AnalyticsService,
    private val mediaFoldersModel: BackupSourceMapper,
    private val apiConfigManager: SncConfigManager,
    private val coroutineContextProvider: DispatcherProvider
) : ScanPathAnalyticsManager {
    override fun tagMediaFolderAndSize() {
        CoroutineScope(coroutineContextProvider.defaultDispatcher).launch {
            // Paths are appended in order, pictures first, and duplicates between the two lists
            // are not removed here.
            val allowedPaths: MutableList<String> = mutableListOf()
            val includePictures = apiConfigManager.localIncludePathsPictures
            allowedPaths.addAll(includePictures.toList())
            val includeVideos = apiConfigManager.localIncludePathsVideos
            allowedPaths.addAll(includeVideos.toList())
            val mappedPaths = mediaFoldersModel.groupBackupSources(allowedPaths)
            analyticsService.tagEvent(R.string.event_scan_third_party_folders_and_apps, mappedPaths)
        }
    }
}
