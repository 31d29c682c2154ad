/*
 * Caches the last UiPreferencesSetting read from the helper and passes a fresh read to every
 * observer only when it is not equal to the cached one. Config-change callbacks and direct
 * updateSetting calls both go through the same compare-and-notify path.
 */
package settings.prefs

import app.uipreferences.UiPreferencesSettingHelper
import apiconfig.SncConfigManager
import com.minonia.android.features.settings.uipreferences.model.UiPreferencesSetting

class UiPreferencesNotifier(private val helper: UiPreferencesSettingHelper) : SncConfigManager.ConfigListener {

    private val observers = mutableListOf<UiPreferenceObserver>()
    private var setting: UiPreferencesSetting? = null

    fun updateSetting() {
        val newSetting = helper.getSetting()
        if (newSetting != setting) {
            setting = newSetting
            observers.forEach { observer -> observer.onSettingChanged(newSetting) }
        }
    }

    fun addObserver(observer: UiPreferenceObserver) {
        // Adding an observer twice has no effect, so each observer is called once per change.
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    override fun onConfigChanged2() = updateSetting()
}
