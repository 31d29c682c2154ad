package app.settings.presenter

import android.content.Context
import com.minonia.mobilecomponents.android.privatefolder.settings.SettingOption

/**
 * The presenter behind the settings screen.
 */
interface SettingsPresentable {

    /**
     * The rows the settings list shows; the screen's adapter keeps this same list.
     */
    val settingOptions: List<SettingOption>

    /**
     * Called when the settings screen starts.
     */
    fun onStart(context: Context)

    /**
     * Called when the user turns a switch setting off.
     */
    fun onSettingDisabled(context: Context)

    /**
     * Called when the user confirmed the dialog shown for turning a setting on.
     */
    fun handleDialogResult(context: Context)
}
