/*
 * Backs HowToBackUpSettingStore with HowToBackUpSettingHelper for reads and writes and with
 * HowToBackUpNotifier for change notices. setSetting does not notify anyone, so observers learn of
 * a change only when publishChange is called.
 */
package app.context.factories

import com.minonia.android.features.settings.backup.model.HowToBackUpSetting

import app.cloud.HowToBackUpNotifier

class HowToBackUpSettingRepository(
    private val settingHelper: HowToBackUpSettingHelper,
    private val howToBackUpSettingPublisher: HowToBackUpNotifier,
) : HowToBackUpSettingStore {
    override fun publishChange() {
        howToBackUpSettingPublisher.notifyObservers()
    }

    override fun getSetting(): HowToBackUpSetting {
        return settingHelper.readSetting()
    }

    override fun setSetting(setting: HowToBackUpSetting) {
        settingHelper.writeSetting(setting)
    }
}
