/*
 * Contract for reading, writing and announcing changes to the how-to-back-up setting.
 */
package app.context.factories

import com.minonia.android.features.settings.backup.model.HowToBackUpSetting

interface HowToBackUpSettingStore {
    fun publishChange()
    fun getSetting(): HowToBackUpSetting
    fun setSetting(setting: HowToBackUpSetting)
}
