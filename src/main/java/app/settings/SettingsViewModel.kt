/*
 * Keeps a list of settings rows that callers fill. addDeleteAccountRow appends row 401, with the
 * localized label, only while the feature checker reports "deleteAccountEnabled".
 */
package app.settings

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import apiconfig.FeatureChecker
import com.bridato.syncdrive.android.ui.nab.model.SettingsRow
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Provider

class SettingsViewModel(
    private val resources: Resources,
    private val featureManagerProvider: Provider<FeatureChecker>,
) : ViewModel() {

    private val settingsRows = ArrayList<SettingsRow>()

    /**
     * Returns the backing list itself, so rows added later show through it.
     */
    fun getSettingsRows(): List<SettingsRow> = settingsRows

    /**
     * Each call appends another row when the feature is enabled, so repeated calls add duplicates.
     */
    fun addDeleteAccountRow() {
        if (featureManagerProvider.get().isFeatureEnabled("deleteAccountEnabled")) {
            val string = resources.getString(R.string.delete_my_account)
            settingsRows.add(SettingsRow(401, string))
        }
    }
}
