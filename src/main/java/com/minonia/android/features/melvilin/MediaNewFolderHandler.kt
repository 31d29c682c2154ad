/*
 * Decides when to notify the user that a new media folder has appeared, either for a single newly
 * inserted file or by comparing stored folder lists during a scheduled backup. Both paths first
 * check a remote feature flag together with the matching sync setting for photos or videos, then
 * ask BackupPathHelper which folders exist or are allowed. Whenever a notification is shown, the
 * shared preference PREF_KEY_SOURCES_NOTIFICATION_ACTIVE is set to true. getNotificationMessage
 * reads that same flag, so once it is set, later messages use the generic multiple-folder text
 * instead of naming one folder.
 */
package com.minonia.android.features.melvilin

import android.content.Context
import apiconfig.FeatureChecker
import clientsync.SyncSettingsManager
import com.google.gson.Gson
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader
import com.minonia.pcloud.android.syncdrive.R
import app.concurrency.DispatcherProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.notification.NotificationFacade
import preferences.PreferenceStore
import javax.inject.Provider

/**
 * This class handles the notifications shown when new media folders are found on the device.
 * We check if a folder has been newly added to the previously known folder list and notify the user about it.
 */
class MediaNewFolderHandler(
    private val log: Logger,
    private val notificationManager: NotificationFacade,
    private val gson: Gson,
    private val preferencesEndPoint: PreferenceStore,
    private val context: Context,
    private val syncConfigurationPrefHelper: SyncSettingsManager,
    private val featureManagerProvider: Provider<FeatureChecker>,
    private val backupPathHelper: BackupPathHelper,
    private val contextPool: DispatcherProvider,
) {

    /**
     * Check if feature is on and a new folder has been added for the given media path. When there is a match,
     * a notification is shown and the allowed sources are saved in preference.
     */
    fun handleNewFolderInsert(mediaType: LatestMediaLoader.MediaType, path: String?) {
        log.d(TAG, "handleNewFolderInsert(), mediaType.name: %s, path: %s", mediaType.name, path)
        log.d(TAG, mediaType.name)
        // A null path returns here before any feature check, so the log text covers both cases.
        if (path == null) {
            log.d(TAG, "handleNewFolderInsert() feature is off or path is null")
            return
        }
        var isFeatureOn = false
        // Only PICTURE and VIDEO can turn the feature on, and each needs both its remote flag and
        // the user's sync setting; every other media type leaves it false and ends in the else log
        // below.
        when (mediaType) {
            LatestMediaLoader.MediaType.PICTURE ->
                isFeatureOn = featureManagerProvider.get()
                    .isFeatureEnabled("refineBackupPaths") &&
                        syncConfigurationPrefHelper.isSettingEnabled(
                    "photos.sync"
                )
            LatestMediaLoader.MediaType.VIDEO ->
                isFeatureOn = featureManagerProvider.get()
                    .isFeatureEnabled("refineVideosBackupPaths") &&
                        syncConfigurationPrefHelper.isSettingEnabled(
                    "videos.sync"
                )
            else -> {}
        }
        if (isFeatureOn) {
            // The folder is everything before the last slash of the file path, e.g.
            // /storage/DCIM/Trip/a.jpg gives /storage/DCIM/Trip.
            val newFolderPath = path.substring(0, path.lastIndexOf("/"))
            log.d(TAG, "handleNewFolderInsert(), newFolderPath - $newFolderPath")
            val sourceType = when (mediaType) {
                LatestMediaLoader.MediaType.PICTURE -> "photosSources"
                LatestMediaLoader.MediaType.VIDEO -> "videosSources"
                else -> ""
            }
            val allSourcesFromPrefs = backupPathHelper.loadPathList(backupPathHelper.getAllSourcesPrefsKey(sourceType))
            log.d(TAG, "handleNewFolderInsert(), allSourcesFromPrefs - $allSourcesFromPrefs")
            // A notification needs the folder to be allowed for backup under this source type and
            // to be missing from the stored list of all sources, so a file added to an already
            // known folder stays silent.
            if (backupPathHelper.isPathAllowedToBackup(sourceType, newFolderPath) && !allSourcesFromPrefs.contains(newFolderPath)) {
                // The message is built before the flag is set below, so while the flag is still
                // false it names the folder; getNotificationMessage trims the full path to its
                // last segment itself.
                val notificationMessage = getNotificationMessage(newFolderPath, sourceType)
                showNewFolderNotification(notificationMessage, sourceType)

                preferencesEndPoint.putBoolean(PREF_KEY_SOURCES_NOTIFICATION_ACTIVE, true)
                // After notifying, the helper is asked to store the allowed sources for this
                // source type.
                backupPathHelper.saveAllAllowedSourcesBasedOnSourceType(sourceType)
            }
        } else log.d(TAG, "handleNewFolderInsert() feature is off or path is null")
    }

    /**
     * Check for photos and videos whether a new folder has been added and notify user.
     */
    fun handleNewFolderInsertOnScheduleBackup() {
        log.d(TAG, "handleNewFolderInsertOnScheduleBackup()")

        // Photos are checked before videos, but each call passes its own feature gate and runs its
        // comparison in a separate coroutine, so this method returns before either comparison
        // finishes.
        showNotificationIfNewFolderInsert("photosSources", "photosAllSourcesPrefsKey")
        showNotificationIfNewFolderInsert("videosSources", "videosAllSourcesPrefsKey")
    }

    private fun showNotificationIfNewFolderInsert(sourceType: String, allSourcesPrefsKey: String) {
        var isFeatureOn = false
        when (sourceType) {
            "photosSources" -> isFeatureOn = featureManagerProvider.get()
                .isFeatureEnabled("refineBackupPaths") &&
                    syncConfigurationPrefHelper
                        .isSettingEnabled("photos.sync")
            "videosSources" -> isFeatureOn = featureManagerProvider.get()
                .isFeatureEnabled("refineVideosBackupPaths") &&
                    syncConfigurationPrefHelper
                        .isSettingEnabled("videos.sync")
        }

        if (isFeatureOn) {
            // GlobalScope on the default dispatcher moves the folder scan and the pref read off
            // the caller's thread and ties the work to no lifecycle.
            GlobalScope.launch(contextPool.defaultDispatcher) {
                val allSources = backupPathHelper.getSourceFolderNames(sourceType)
                val allSourcesFromPrefs = backupPathHelper.loadPathList(allSourcesPrefsKey)
                log.d(
                    TAG,
                    "handleNewFolderInsertOnScheduleBackup(), allSourcesCount: %d, allSourceFromPrefsCount: %d",
                    allSources.size,
                    allSourcesFromPrefs.size
                )
                // Only the counts are compared. Against 4 stored folders: 5 found gives a
                // difference of 1 and a message naming the new folder; 7 found gives the generic
                // multiple-folder message; 3 found shows nothing. In every unequal case the
                // current list is saved at the end, so the next run compares against it.
                if (allSources.size != allSourcesFromPrefs.size) {
                    val sourceDifference = allSources.size - allSourcesFromPrefs.size
                    if (sourceDifference == 1) {
                        // List subtraction drops every stored entry, leaving the folders not yet
                        // known; the first of these is the one named in the message.
                        val newFolder = allSources - allSourcesFromPrefs
                        val notificationMsg = getNotificationMessage(getFolderName(newFolder[0]), sourceType)
                        showNewFolderNotification(notificationMsg, sourceType)

                        preferencesEndPoint.putBoolean(PREF_KEY_SOURCES_NOTIFICATION_ACTIVE, true)
                    } else if (allSources.size > allSourcesFromPrefs.size) {
                        val notificationMsg =
                            context.getString(R.string.sources_selection_notification_message_multiple_folder)
                        showNewFolderNotification(notificationMsg, sourceType)
                        preferencesEndPoint.putBoolean(PREF_KEY_SOURCES_NOTIFICATION_ACTIVE, true)
                    }
                    saveSourcesToPrefs(allSourcesPrefsKey, allSources)
                } else {
                    log.d(TAG, "handleNewFolderInsert() folder already in")
                }
            }
        } else {
            log.d(TAG, "handleNewFolderInsert() refine path feature of %s is off", sourceType)
        }
    }

    /**
     * Here we show new folders notification to user.
     */
    private fun showNewFolderNotification(notificationMessageString: String, sourceType: String) {
        log.d(TAG, "showNewFolderNotification(%s)", notificationMessageString)
        notificationManager.showNotification(
            NOTIFICATION_NEWLY_ADDED_SOURCES,
            notificationMessageString,
            sourceType
        )
    }

    /**
     * Storing all source folders to the preference as JSON.
     */
    private fun saveSourcesToPrefs(allSourcesPrefsKey: String, allSources: List<String>) {
        // The list is stored as a JSON array string under the given key, the same key loadPathList
        // reads on the next scheduled check.
        val allSourcesString = gson.toJson(allSources)
        preferencesEndPoint.applyString(allSourcesPrefsKey, allSourcesString)
    }

    /**
     * Returns the text after the last slash, or the whole string when there is no slash, because
     * lastIndexOf then gives -1 and the substring starts at 0.
     */
    private fun getFolderName(folder: String): String = folder.substring(folder.lastIndexOf("/") + 1, folder.length)

    /**
     * Returns the generic multiple-folder text whenever the notification-active flag is true.
     * Otherwise it returns a photos or videos message carrying the folder's last path segment, and
     * an empty string for any other source type.
     */
    fun getNotificationMessage(folderName: String, sourceType: String): String {
        var message = ""
        val selectFolderEnabled = preferencesEndPoint.getBoolean2(
            PREF_KEY_SOURCES_NOTIFICATION_ACTIVE
        )
        if (selectFolderEnabled) {
            message = context.getString(R.string.sources_selection_notification_message_multiple_folder)
        } else {
            if (sourceType == "photosSources") {
                message = context.getString(
                    R.string
                        .sources_selection_notification_message_photos,
                    getFolderName(folderName)
                )
            } else if (sourceType == "videosSources") {
                message = context.getString(
                    R.string
                        .sources_selection_notification_message_videos,
                    getFolderName(folderName)
                )
            }
        }
        return message
    }

    companion object {
        const val PREF_KEY_SOURCES_NOTIFICATION_ACTIVE = "sourcesNotificationActive"
        private const val TAG = "b"
        /**
         * One id is passed for every notification shown from this class.
         */
        private const val NOTIFICATION_NEWLY_ADDED_SOURCES = 6567168
    }
}
