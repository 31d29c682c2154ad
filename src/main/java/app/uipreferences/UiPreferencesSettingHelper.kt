/*
 * Reads and writes the thumbnail corner style as an int preference under "ui_thumbnail_type",
 * gated by the roundedCornersEnabled feature flag. When the flag is off, reads always yield NORMAL
 * whatever is stored, while writes are still persisted.
 */
package app.uipreferences

import android.content.Context
import apiconfig.FeatureChecker
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore
import com.minonia.android.features.settings.uipreferences.model.UiPreferencesSetting
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Provider

class UiPreferencesSettingHelper(private val context: Context,
                                 private val preferenceManager: SyncPreferenceStore,
                                 private val featureManagerProvider: Provider<FeatureChecker>) {
    fun getSetting(): UiPreferencesSetting = if (featureManagerProvider.get().isFeatureEnabled("roundedCornersEnabled")) {
        val type = preferenceManager.getIntPreference(
            "ui_thumbnail_type",
            if (context.resources.getBoolean(R.bool.default_thumbnail_round_enabled)) {
                settingToValue(UiPreferencesSetting.ROUNDED)
            } else {
                settingToValue(UiPreferencesSetting.NORMAL)
            }
        )

        // Any stored value other than 1, such as 0 or a stray 2, maps to NORMAL.
        if (type == 1) UiPreferencesSetting.ROUNDED else UiPreferencesSetting.NORMAL
    } else {
        UiPreferencesSetting.NORMAL
    }

    fun setSetting(setting: UiPreferencesSetting) {
        preferenceManager.saveInt("ui_thumbnail_type", settingToValue(setting))
    }

    // Stored preference value: 1 for rounded thumbnails, 0 otherwise.
    private fun settingToValue(setting: UiPreferencesSetting) =
        if (setting == UiPreferencesSetting.ROUNDED) {
            1
        } else {
            0
        }
}
