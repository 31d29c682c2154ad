/*
 * Picks one of four dependencies by caseIndex from a single provider. Indexes 0 to 2 require
 * module to be an AppModule and reject a null provider result with NullPointerException. Any other
 * index requires a ProvidersModule and returns a DownloadFileActionFactory unchecked. Casting
 * module only checks the wiring, since its value is never used.
 */
package com.minonia.android.di

import com.bridato.syncdrive.android.ui.application.AppModule

import dagger.internal.Factory
import modules.ProvidersModule
import javax.inject.Provider
import java.util.Objects

class SwitchingServiceProvider(
    private val module: Any,
    private val provider: Provider<*>,
    val caseIndex: Int
) : Factory<Any> {
    override fun get(): Any? {
        return when (caseIndex) {
            0 -> {
                module as AppModule
                // A null AuthenticationHelper passes the nullable cast and then fails in
                // requireNonNull with the given message.
                val `instance` = provider.get() as auth.AuthenticationHelper?
                Objects.requireNonNull(`instance`, "Cannot return null from a non-@Nullable @Provides method")
            }
            1 -> {
                module as AppModule
                val `instance` = provider.get() as preferences.SharedPreferenceStore?
                Objects.requireNonNull(`instance`, "Cannot return null from a non-@Nullable @Provides method")
            }
            2 -> {
                module as AppModule
                val `instance` = provider.get() as com.bridato.syncdrive.android.model.thumbnails.ThumbnailRequestConfig?
                Objects.requireNonNull(`instance`, "Cannot return null from a non-@Nullable @Provides method")
            }
            else -> {
                module as ProvidersModule
                val `instance` = provider.get() as download.action.DownloadFileActionFactory
                `instance`
            }
        }
    }
}
