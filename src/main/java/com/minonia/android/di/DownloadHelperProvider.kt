/*
 * Resolves one dependency chosen by caseIndex. Each branch first casts module to the module type
 * it expects, then casts the provider's result, and one branch turns a Context into a localized
 * string instead of returning the object itself.
 */
package com.minonia.android.di

import com.bridato.syncdrive.android.ui.application.AppModule
import com.minonia.pcloud.android.syncdrive.R
import dagger.internal.Factory
import modules.ProvidersModule
import javax.inject.Provider
import java.util.Objects

class DownloadHelperProvider(
    private val module: Any,
    private val provider: Provider<*>,
    val caseIndex: Int
) : Factory<Any> {
    override fun get(): Any? {
        return when (caseIndex) {
            0 -> {
                // The cast only asserts the module type, since its value is not read; a module of
                // another type throws ClassCastException.
                module as ProvidersModule
                val `instance` = provider.get() as app.dialog3.DownloadToastHandler
                `instance`
            }
            1 -> {
                module as ProvidersModule
                val `instance` = provider.get() as android.content.Context
                // Case 1 returns the error dialog title text, not the Context.
                `instance`.getString(R.string.error_dialog_title)
            }
            else -> {
                module as AppModule
                // Every index other than 0 or 1 lands here; the nullable cast lets null through to
                // requireNonNull, which throws NullPointerException with the given message.
                val `instance` = provider.get() as auth.AuthenticationListenerImpl?
                Objects.requireNonNull(`instance`, "Cannot return null from a non-@Nullable @Provides method")
            }
        }
    }
}
