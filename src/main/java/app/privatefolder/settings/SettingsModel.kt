/*
 * Settings operations for the private folder: availability checks, opening and preference lookup.
 */
package app.privatefolder.settings

import android.content.Context
import app.settings.ui.SettingsView

interface SettingsModel {

    fun canAuthorizeBiometric(context: Context?): Boolean

    fun canAuthorizeId3(context: Context?): Boolean

    fun openSettings(settingsPresentable: SettingsView, context: Context?)

    fun isBiometricPreferred(): Boolean
}
