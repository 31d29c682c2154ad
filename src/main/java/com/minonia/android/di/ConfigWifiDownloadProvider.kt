/*
 * A Dagger Factory: switchId 0 reads the primary integer setting from SncConfigManager, 1 gets the
 * WifiManager system service, and any other id returns the provider's DownloadControllerImpl.
 */
package com.minonia.android.di

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import apiconfig.SncConfigManager
import download2.DownloadControllerImpl
import dagger.internal.Factory
import javax.inject.Provider
import java.util.Objects

class ConfigWifiDownloadProvider(
    private val instance: Any,
    private val provider: Provider<*>,
    val switchId: Int
) : Factory<Any> {

    override fun get(): Any? {
        when (switchId) {
            CONFIG_INTEGER_OBJECT ->
                return Objects.requireNonNull((provider.get() as SncConfigManager).getPrimaryIntegerSetting(),
                        "Cannot return null from a non-@Nullable @Provides method")
            WIFI_MANAGER_INSTANCE -> {
                // For this id the provider must yield an Application, not just any Context, or the
                // cast throws.
                val context: Context = provider.get() as Application
                return Objects.requireNonNull(context.getSystemService("wifi") as WifiManager?,
                        "Cannot return null from a non-@Nullable @Provides method")
            }
            else ->
                return provider.get() as DownloadControllerImpl
        }
    }

    private companion object {
        const val CONFIG_INTEGER_OBJECT: Int = 0
        const val WIFI_MANAGER_INSTANCE: Int = 1
    }
}
