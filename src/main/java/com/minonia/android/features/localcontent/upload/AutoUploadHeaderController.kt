/*
 * Shows or hides a backup header through ViewCallbacks, and turns on media sync when the header is
 * set up. setupBackupHeader removes the header, registers a one-shot settings listener and then
 * enables media sync. The next settings change unregisters the listener and calls
 * syncUtils.handleServerError(context, 1). updateBackupHeader shows the header only when the
 * feature flag is on and media sync is still off, and removes it otherwise.
 */
package com.minonia.android.features.localcontent.upload

import android.content.Context
import apiconfig.FeatureChecker
import app.callbacks4.ViewCallbacks
import clientsync.SyncSettingsManager
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager
import javax.inject.Provider
import sync.MediaSyncSettings

class AutoUploadHeaderController(featureManagerProvider: Provider<FeatureChecker>, syncUtils: SyncBackupManager, syncConfigurationPrefHelper: SyncSettingsManager) {

    private val syncUtils: SyncBackupManager
    private val backupPrefHelper: MediaSyncSettings
    private val featureManagerProvider: Provider<FeatureChecker>
    private val syncConfigurationPrefHelper: SyncSettingsManager

    init {
        this.featureManagerProvider = featureManagerProvider
        this.syncUtils = syncUtils
        this.syncConfigurationPrefHelper = syncConfigurationPrefHelper
        // Wraps the same SyncSettingsManager that setupBackupHeader later attaches its listener
        // to.
        backupPrefHelper = MediaSyncSettings(syncConfigurationPrefHelper)
    }

    fun setupBackupHeader(context: Context, backupHeaderPresentable: ViewCallbacks) {
        backupHeaderPresentable.removeBackupHeader()

        // The listener is added before enableMediaSync is called, so a settings change reported
        // after that call reaches it.
        syncConfigurationPrefHelper.addListener(object : SyncSettingsManager.SettingsListener {
            override fun onSettingsChanged(settingsChanged: MutableList<String>?): Boolean {
                // The listener removes itself first, so it runs once however many changes follow.
                syncConfigurationPrefHelper.removeListener(this)
                triggerSync(context)
                return true
            }

            // A reset leaves the listener registered and does not trigger a sync.
            override fun onSettingsReset() {
            }
        })

        backupPrefHelper.enableMediaSync()
    }

    fun updateBackupHeader(backupHeaderPresentable: ViewCallbacks) {
        // The provider is read on every update, so the header follows the current flag value.
        if (featureManagerProvider.get().isBackupHeaderEnabled()
            && !backupPrefHelper.isMediaSyncEnabled
        ) {
            backupHeaderPresentable.onLoadFinished()
        } else {
            backupHeaderPresentable.removeBackupHeader()
        }
    }

    private fun triggerSync(context: Context) {
        syncUtils.handleServerError(context, 1)
    }
}
