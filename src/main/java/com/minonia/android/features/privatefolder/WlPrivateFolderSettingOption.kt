/*
 * A basic option in the private folder settings that shows a fixed title and message from string
 * resources. Clicking it asks the private folder manager to change the email with the held
 * context; enabling and disabling do nothing.
 */
package com.minonia.android.features.privatefolder

import android.content.Context
import androidx.annotation.StringRes
import com.minonia.mobilecomponents.android.privatefolder.settings.SettingOption
import com.minonia.pcloud.android.syncdrive.R

class WlPrivateFolderSettingOption(
    private val wlPrivateFolderManager: PrivateFolderManager,
    private val context: Context
) : SettingOption {

    override val type = SettingOption.SettingType.BASIC

    @StringRes
    override val title = R.string.private_folder_settings_options_3_title

    @StringRes
    override val description = R.string.private_folder_settings_options_3_message

    override fun onClick() {
        wlPrivateFolderManager.changeEmail(context)
    }

    override fun onEnabled() {}

    override fun onDisabled() {}
}
