package com.minonia.mobilecomponents.android.privatefolder.settings

import android.content.Context

/**
 * Supplies the setting options a settings screen lists, built for the given context.
 */
interface SettingOptionsProvider {
    fun getSettingOptions(context: Context): List<SettingOption>
}
