/*
 * Adds a "Scan-Path-Source" system attribute to a DescriptionItem based on its path. An empty or
 * null path never tags anything. Two feature checks run in order: if scan-path albums are enabled,
 * the path's first segment must match one of the stored photo or video source paths. Only when
 * that feature is off is the download-folder feature checked, and then a path ending in the
 * downloads directory name is tagged. The feature provider is queried on each call.
 */
package scanpath

import android.os.Environment
import apiconfig.FeatureChecker
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.android.features.melvilin.BackupPathHelper
import com.minonia.android.util.Logger
import javax.inject.Provider

class ScanPathSourceTagger(private val log : Logger,private val featureManagerProvider: Provider<FeatureChecker>,private val backupPathHelper: BackupPathHelper) {
    private val TAG = "a"
    fun tagScanPathSource(
        path: String?,
        item: DescriptionItem
    ) {
        if (!path.isNullOrEmpty() && featureManagerProvider.get().isScanPathAlbumsEnabled()) {
            log.d(TAG, "File path : $path")
            var scanPathSource = ""
            // Photo and video sources go into one set, so a path listed in both counts once.
            val sourcePathList = mutableSetOf<String>()
            sourcePathList += backupPathHelper.loadPathArray("photosSources")
            sourcePathList += backupPathHelper.loadPathArray("videosSources")
            val sourcePathSet = sourcePathList.toSet()
            // With no configured sources nothing is tagged.
            if (sourcePathSet.isNotEmpty()) {
                // "DCIM/Camera/a.jpg" gives "DCIM", and a path with no slash is used whole as the
                // first segment.
                val end = path.indexOf("/")
                val firstLevelPath = if (end != -1) {
                    path.substring(0, end)
                } else {
                    path
                }
                scanPathSource = if (firstLevelPath in sourcePathSet) firstLevelPath else ""
            }
            // Skips the attribute when the first segment matched no source.
            if (scanPathSource.isNotEmpty()) {
                log.d(TAG, "setting system attribute  for the $path")
                item.setSystemAttributes("Scan-Path-Source", scanPathSource)
            }
        }
        // should capture source path for download folder
        else if (!path.isNullOrEmpty() && featureManagerProvider.get().isDownloadFolderPathEnabled) {
            log.d(TAG, "File path : $path")
            // "Pictures/Download" matches, but a bare "Download" does not because the slash is
            // required.
            if (path.endsWith("/${Environment.DIRECTORY_DOWNLOADS}")) {
                log.d(TAG, "setting system attribute  for the $path")
                item.setSystemAttributes("Scan-Path-Source", Environment.DIRECTORY_DOWNLOADS)
            }
        }
    }
}
