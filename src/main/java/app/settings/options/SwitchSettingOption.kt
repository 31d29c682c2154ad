package app.settings.options

import com.minonia.mobilecomponents.android.privatefolder.settings.SettingOption

/**
 * A settings entry shown with a switch; isChecked is the stored on/off state the switch displays.
 */
interface SwitchSettingOption : SettingOption {
    val isChecked: Boolean
}
