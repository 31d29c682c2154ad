/*
 * Backs the private-folder settings. openSettings stores the view and then requests authorization.
 * On success, the callback calls updatePreferredAuthorization, which flips the saved method
 * between "biometric" and "id3". A missing context turns both capability checks into false.
 */
package app.privatefolder.settings

import android.content.Context
import app.privatefolder.PrivateFolderAuthorizer
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore
import com.minonia.android.util.Logger
import app.settings.ui.SettingsView

class SettingsModelImpl(
    internal val log: Logger,
    private val authorizationManager: PrivateFolderAuthorizer,
    private val preferenceManager: SyncPreferenceStore
) : SettingsModel {

    lateinit var settingsPresentable: SettingsView

    override fun canAuthorizeBiometric(context: Context?): Boolean {
        return context != null && authorizationManager.isBiometricAvailable(context)
    }

    override fun canAuthorizeId3(context: Context?): Boolean {
        return context != null && authorizationManager.isPinSetUp(context)
    }

    override fun openSettings(settingsPresentable: SettingsView, context: Context?) {
        // The view is stored before the null-context return. This way settingsPresentable is set
        // even when no authorization runs.
        this.settingsPresentable = settingsPresentable
        if (context == null) return
        authorizationManager.authorize(PrivateFolderAuthCallback(this), context, true)
    }

    override fun isBiometricPreferred(): Boolean {
        // If no value is saved, the default "id3" is used, so biometric counts as preferred only
        // after "biometric" has been stored.
        return "biometric" == preferenceManager.getStringPreference("private_folder_preferred_authorization", "id3")
    }

    /**
     * Toggles the preference. If "biometric" is stored and a PIN is set up, it saves "id3". In
     * every other case it saves "biometric", including when the preference is already "id3".
     */
    fun updatePreferredAuthorization() {
        val context = settingsPresentable.getHostContext()
        if (isBiometricPreferred() && context != null && authorizationManager.isPinSetUp(context)) {
            preferenceManager.savePrivateFolderAuthorization("id3")
        } else {
            preferenceManager.savePrivateFolderAuthorization("biometric")
        }
    }

}
