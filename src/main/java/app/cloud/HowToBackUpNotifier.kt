/*
 * Broadcasts the backup setting: each notifyObservers call reads it once from the helper and
 * passes that one value to every registered observer, in registration order; an observer added
 * twice is still called only once.
 */
package app.cloud

import app.context.factories.HowToBackUpSettingHelper
import com.minonia.android.features.settings.backup.model.HowToBackUpSetting

class HowToBackUpNotifier(private val helper: HowToBackUpSettingHelper) {

    private val observers = ArrayList<HowToBackUpObserver>()

    fun notifyObservers() {
        val explicitNotificationCall = helper.readSetting()
        for (observer in observers) {
            observer.onSettingChanged(explicitNotificationCall)
        }
    }

    fun addObserver(observer: HowToBackUpObserver) {
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }
}
