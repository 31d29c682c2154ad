/*
 * Receives the new UiPreferencesSetting whenever UiPreferencesNotifier detects that the setting
 * has changed.
 */
package settings.prefs

import com.minonia.android.features.settings.uipreferences.model.UiPreferencesSetting

interface UiPreferenceObserver {
    fun onSettingChanged(setting: UiPreferencesSetting)
}
