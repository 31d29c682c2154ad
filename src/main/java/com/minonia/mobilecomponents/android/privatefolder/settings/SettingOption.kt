package com.minonia.mobilecomponents.android.privatefolder.settings

import androidx.annotation.StringRes

/**
 * One entry of a settings list: its row type, title and description (string resources), and
 * what happens when the user taps it. The lifecycle and switch hooks do nothing unless an entry
 * overrides them.
 */
interface SettingOption {

    /** The kinds of rows a settings list can show. */
    enum class SettingType {
        BASIC,
        SWITCH,
    }

    val type: SettingType

    @get:StringRes
    val title: Int

    @get:StringRes
    val description: Int

    /** Called when the row is tapped. */
    fun onClick()

    /** Called when the entry becomes available. */
    fun onEnabled() {}

    /** Called when the entry stops being available. */
    fun onDisabled() {}

    /** Called when the row is shown. */
    fun onShow() {}

    /** Called when the row is hidden. */
    fun onHide() {}

    /** Called when the row's switch is bound to a view. */
    fun onBindSwitch() {}

    /** Called when the row's switch is toggled. */
    fun onSwitchChanged() {}
}
