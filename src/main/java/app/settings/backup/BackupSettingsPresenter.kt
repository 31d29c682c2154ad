/*
 * Links a HowToBackUpView to the setting store. attachView makes this presenter the view's
 * listener, and onReady pushes the stored setting into the view. Each change from the view is
 * saved, published, then reported to the optional callback.
 */
package app.settings.backup

import app.backup.settings.HowToBackUpView
import app.context.factories.HowToBackUpSettingStore
import com.minonia.android.features.settings.backup.model.HowToBackUpSetting

class BackupSettingsPresenter(
    private val settingStore: HowToBackUpSettingStore
): HowToBackUpView.Listener {

    private var view: HowToBackUpView? = null
    private var callback: SettingsChangedListener? = null

    override fun onSettingChanged(setting: HowToBackUpSetting) {
        settingStore.setSetting(setting)
        settingStore.publishChange()
        callback?.onSettingsChanged()
    }

    fun attachView(view: HowToBackUpView) {
        this.view = view
        view.
            setListener(this)
    }

    override fun onReady() {
        // Has no effect until attachView has been called.
        view?.setSetting(settingStore.getSetting())
    }

    fun setCallback(callback: SettingsChangedListener){
        this.callback = callback
    }

    interface SettingsChangedListener {
        fun onSettingsChanged()
    }
}
