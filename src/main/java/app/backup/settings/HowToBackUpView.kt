package app.backup.settings

import com.minonia.android.features.settings.backup.model.HowToBackUpSetting

/**
 * Implementations report user changes through Listener. onReady marks when setSetting can be
 * applied to the view.
 */
interface HowToBackUpView {

    /**
     * Set the setting
     */
    fun setSetting(setting: HowToBackUpSetting)

    /**
     * Interface to be implemented for the hosting component to obtain change callbacks.
     */
    interface Listener {
        /**
         * Called when the view is ready
         */
        fun onReady()
        /**
         * Called when the setting has been changed.
         * @param setting the new setting
         */
        fun onSettingChanged(setting: HowToBackUpSetting)
    }

    /**
     * Set the listener that [.onCheckedChanged] will use to inform when the setting has changed.
     *
     * @param listener the listener to be set
     */
    fun setListener(listener: Listener?)
}
