/*
 * Contract for reading and writing a UiPreferencesSetting and announcing that it changed.
 */
package app.uipreferences

import com.minonia.android.features.settings.uipreferences.model.UiPreferencesSetting

interface UiPreferencesSettingController {

    fun notifyChange()

    fun getSetting(): UiPreferencesSetting

    fun setSetting(setting: UiPreferencesSetting)

}
