/*
 * Contract between the preferences screen and its controller: the view shows a setting, and the
 * listener learns of readiness and of each selection.
 */
package fuji.touch

import com.minonia.android.features.settings.uipreferences.model.UiPreferencesSetting

interface UiPreferencesView {

    fun showSetting(setting: UiPreferencesSetting)
    fun setListener(listener: Listener?)

    interface Listener {
        fun onViewReady()
        fun onSettingSelected(setting: UiPreferencesSetting)
    }
}
