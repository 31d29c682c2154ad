/*
 * The contract a settings screen fulfils: redraw rows, react to switch selection, prompt for
 * biometrics, and expose its Context.
 */
package app.settings.ui

import android.content.Context
import app.settings.options.SwitchSettingOption

interface SettingsView {
    fun refreshSettings()
    fun onSettingSelected(settingOption: SwitchSettingOption)
    fun showEnableBiometricsDialog()
    fun getHostContext(): Context?
}
