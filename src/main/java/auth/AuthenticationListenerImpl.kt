/*
 * Reacts to authentication start and stop by updating preferences, the sync timer, the backup
 * service and the download queue. On start it records that authentication happened once and
 * restarts the sync timer. It then calls isItemQueued(4) on a paused backup service and isReady(4)
 * on a downloading queue. On stop it notifies the callback, then calls isItemActive(4) or
 * pause(4). Each collaborator is fetched from its Provider at call time, not held.
 */
package auth

import clientsync.SyncSettingsManager
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import javax.inject.Provider
import app.download3.DownloadQueue
import preferences.PreferenceStore

class AuthenticationListenerImpl(
        private val digitalVaultBackUpServiceProvider: Provider<DigitalVaultBackUpService>,
        private val downloadQueueProvider: Provider<DownloadQueue>,
        private val log: Logger,
        private val preferencesEndPoint: PreferenceStore,
        private val authenticationCallback: AuthenticationCallback,
        private val syncConfigurationPrefHelperProvider: Provider<SyncSettingsManager>
) : AuthLifecycle {

    override fun onAuthStart() {
        log.d(TAG, "onAuthSuccess()")
        preferencesEndPoint.putBoolean("authenticated_once", true)
        syncConfigurationPrefHelperProvider.get().restartTimer(false)

        digitalVaultBackUpServiceProvider.get().also {
            if (it.isUploadPausedState()) {
                it.isItemQueued(4)
            }
        }
        if (downloadQueueProvider.get().isDownloading()) {
            downloadQueueProvider.get().isReady(4)
        }
    }

    override fun onAuthStop() {
        log.d(TAG, "onAuthFailure()")
        authenticationCallback.onAuthFailure()
        digitalVaultBackUpServiceProvider.get().also {
            // The test is the opposite of onAuthStart: isItemActive(4) runs only when the upload
            // is not in the paused state.
            if (!it.isUploadPausedState()) {
                it.isItemActive(4)
            }
        }
        if (downloadQueueProvider.get().isDownloading()) {
            downloadQueueProvider.get().pause(4)
        }
    }

    companion object {
        private const val TAG = "AuthenticationListenerImpl"
    }
}
