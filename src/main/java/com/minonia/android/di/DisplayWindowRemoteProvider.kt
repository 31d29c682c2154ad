/*
 * A Dagger Factory that returns the secondary integer setting from SncConfigManager for switchId 0
 * and the WindowManager system service for 1. For any other id it creates a task from the
 * provider's UploadTaskFactory.
 */
package com.minonia.android.di

import android.content.Context
import android.view.WindowManager
import apiconfig.SncConfigManager
import app.transfer.upload.UploadTaskFactory
import dagger.internal.Factory
import javax.inject.Provider
import java.util.Objects

class DisplayWindowRemoteProvider(
    private val instance: Any,
    private val provider: Provider<*>,
    val switchId: Int
) : Factory<Any> {

    override fun get(): Any? {
        when (switchId) {
            WINDOW_OBJECT -> {
                val context = provider.get() as Context
                return Objects.requireNonNull(context.getSystemService("window") as WindowManager?,
                        "Cannot return null from a non-@Nullable @Provides method")
            }
            CONFIG_INTEGER_OBJECT ->
                return Objects.requireNonNull((provider.get() as SncConfigManager).getSecondaryIntegerSetting(),
                        "Cannot return null from a non-@Nullable @Provides method")
            else ->
                return (provider.get() as UploadTaskFactory).create( null)
        }
    }

    /**
     * WINDOW_OBJECT is 1 and CONFIG_INTEGER_OBJECT is 0, the reverse of their order in get(). Ids
     * 2 and up go to the upload task.
     */
    private companion object {
        const val WINDOW_OBJECT: Int = 1
        const val CONFIG_INTEGER_OBJECT: Int = 0
    }
}
