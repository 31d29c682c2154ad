/*
 * Implements the controller by passing get and set to UiPreferencesSettingHelper and notification
 * to UiPreferencesNotifier. setSetting does not notify, so listeners hear of a change only when
 * notifyChange is called separately.
 */
package app.uipreferences

import com.minonia.android.features.settings.uipreferences.model.UiPreferencesSetting
import settings.prefs.UiPreferencesNotifier

class UiPreferencesSettingManager(
    private val settingHelper: UiPreferencesSettingHelper,
    private val uiPreferencesSettingPublisher: UiPreferencesNotifier
) : UiPreferencesSettingController {

    override fun notifyChange() {
        uiPreferencesSettingPublisher.updateSetting()
    }

    override fun getSetting(): UiPreferencesSetting = settingHelper.getSetting()

    override fun setSetting(setting: UiPreferencesSetting) {
        settingHelper.setSetting(setting)
    }
}
