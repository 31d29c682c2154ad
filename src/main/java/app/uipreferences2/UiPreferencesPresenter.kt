/*
 * Connects a UiPreferencesView to the UI preferences controller. attachView stores the view and
 * registers the presenter as its listener. onViewReady shows the current setting.
 * onSettingSelected saves the new setting, calls notifyChange, then tells the optional callback.
 * Because view and callback are nullable, calls made before attachView or setCallback skip the
 * view or callback part.
 */
package app.uipreferences2

import app.uipreferences.UiPreferencesSettingController
import fuji.touch.UiPreferencesView
import com.minonia.android.features.settings.uipreferences.model.UiPreferencesSetting

class UiPreferencesPresenter(
    private val interactor: UiPreferencesSettingController
) : UiPreferencesView.Listener {

    private var view: UiPreferencesView? = null
    private var callback: UiPreferencesCallback? = null

    fun attachView(view: UiPreferencesView) {
        this.view = view
        this.view?.setListener(this)
    }

    override fun onViewReady() {
        view?.showSetting(interactor.getSetting())
    }

    /**
     * is called when the user selects a new [setting].
     *
     * @param setting the [UiPreferencesSetting]
     */
    override fun onSettingSelected(setting: UiPreferencesSetting) {
        interactor.apply {
            this.setSetting(setting)
            // notifyChange runs after setSetting, and the callback fires last, once the controller
            // already holds the new value.
            notifyChange()
        }
        callback?.onUiPreferencesSettingsChanged()
    }

    fun setCallback(callback: UiPreferencesCallback) {
        this.callback = callback
    }

    interface UiPreferencesCallback {
        fun onUiPreferencesSettingsChanged()
    }
}
