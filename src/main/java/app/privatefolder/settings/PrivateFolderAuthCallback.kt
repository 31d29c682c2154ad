/*
 * Authorization callback used by SettingsModelImpl when it opens the settings. On success it
 * switches the stored preferred method and refreshes the settings view; errors are only logged.
 */
package app.privatefolder.settings

import app.privatefolder.AuthorizationCallback
import com.minonia.mobilecomponents.android.privatefolder.auth.AuthorizationException

internal class PrivateFolderAuthCallback(private val settingsModel: SettingsModelImpl) :
    AuthorizationCallback {

    override fun onSessionValid() {}

    /**
     * Reads settingsPresentable from the model, so openSettings must have set it before authorize
     * calls back here.
     */
    override fun onAuthorized() {
        settingsModel.log.d("SettingsModelImpl", "onAuthSuccess for id3 login")

        settingsModel.updatePreferredAuthorization()
        settingsModel.settingsPresentable.refreshSettings()
    }

    override fun onRegistered() {}

    override fun onError(e: AuthorizationException) {
        settingsModel.log.e("SettingsModelImpl", "onAuthFailure for id3 login", e)
    }
}
