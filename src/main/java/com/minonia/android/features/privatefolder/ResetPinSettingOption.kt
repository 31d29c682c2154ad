/*
 * Settings entry that appears as a basic option with the reset-PIN title and message and, when
 * clicked, starts the manager's Id3 PIN reset using the context it was created with.
 */
package com.minonia.android.features.privatefolder

import android.content.Context
import androidx.annotation.StringRes

import com.minonia.mobilecomponents.android.privatefolder.settings.SettingOption
import com.minonia.pcloud.android.syncdrive.R

class ResetPinSettingOption(
        private val manager: PrivateFolderManager,
        private val context: Context
) : SettingOption {
    @StringRes override val title = R.string.private_folder_settings_options_2_title
    @StringRes override val description = R.string.private_folder_settings_options_2_message
    override val type = SettingOption.SettingType.BASIC

    override fun onClick() {
        manager.resetPin(context)
    }

    /**
     * Showing or hiding the option needs no work.
     */
    override fun onShow() {}

    override fun onHide() {}
}
