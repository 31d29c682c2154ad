/*
 * Dagger factory with four bindings on one Provider, chosen by caseIndex. It returns a string
 * resource, a config object, a count read from SncConfigManager, or a cleaner passed through by
 * cast.
 */
package com.minonia.android.di

import android.content.res.Resources
import com.bridato.syncdrive.android.ui.application.PlayNowCleaner
import com.minonia.pcloud.android.syncdrive.R
import apiconfig.SncConfigManager
import dagger.internal.Factory
import app.minevan.MineVanConfig
import javax.inject.Provider

class ResourceStringFactory(
    private val module: Any,
    private val provider: Provider<*>,
    val caseIndex: Int
) : Factory<Any> {
    override fun get(): Any =
        when (caseIndex) {
            // Indices 0 to 2 throw NullPointerException with the @Provides message rather than
            // return null; index 3 and above only cast.
            0 -> (provider.get() as Resources).getString(R.string.action_settings)
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            1 -> provider.get() as MineVanConfig?
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            2 -> (provider.get() as SncConfigManager).smsDeleteCount
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            else -> provider.get() as PlayNowCleaner
        }
}
