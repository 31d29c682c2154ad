/*
 * Forwards each checked-state change to the option's onSwitchChanged, ignoring which button fired
 * and the new checked value.
 */
package app.settings.ui

import android.widget.CompoundButton
import com.minonia.mobilecomponents.android.privatefolder.settings.SettingOption

class SwitchCheckListener(val settingOption: SettingOption) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        settingOption.onSwitchChanged()
    }
}
