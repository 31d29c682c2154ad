/*
 * Supplies the private-folder settings with its options, building a new list on each call from the
 * shared manager and the given context, with the reset-PIN option placed first.
 */
package com.minonia.android.features.privatefolder

import android.content.Context

import com.minonia.mobilecomponents.android.privatefolder.settings.SettingOption
import com.minonia.mobilecomponents.android.privatefolder.settings.SettingOptionsProvider

class PrivateFolderSettingsProvider(private val manager: PrivateFolderManager) : SettingOptionsProvider {
    override fun getSettingOptions(context: Context): List<SettingOption> {
        return ArrayList<SettingOption>().apply {
            add(ResetPinSettingOption(manager, context))
            add(WlPrivateFolderSettingOption(manager, context))
        }
    }
}
