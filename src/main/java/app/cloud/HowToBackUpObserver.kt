package app.cloud

import com.minonia.android.features.settings.backup.model.HowToBackUpSetting

/**
 * An interface that should be implemented by observers
 * interested in the 'How To Back Up' setting.
 */
interface HowToBackUpObserver {
    /**
     * Notifies the observer of the current
     * 'How To Back Up' setting.
     */
    fun onSettingChanged(setting: HowToBackUpSetting)
}
