/*
 * Dagger factory that serves five bindings from one Provider, chosen by caseIndex. The provider's
 * value is either an already built object that is passed through by cast, or a Context. The
 * Context is used to look up a system service, to build a session store, or to read the app's
 * target SDK level.
 */
package com.minonia.android.di

import android.accounts.AccountManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import app.sync.video.LocalVideoChecksumSource
import dagger.internal.Factory
import javax.inject.Provider
import app.session4.SharedPreferencesSessionStore

class AppServiceFactory(
    private val module: Any,
    private val provider: Provider<*>,
    val caseIndex: Int
) : Factory<Any> {
    override fun get(): Any =
        when (caseIndex) {
            0 -> {
                val context = provider.get() as Context
                // Looks up the account service by name, and throws if the lookup returns null.
                context.getSystemService("account") as AccountManager?
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            1 -> provider.get() as Application?
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            2 -> SharedPreferencesSessionStore(provider.get() as Context)
            3 -> {
                val context = provider.get() as Context
                var targetSdkVersion = -1
                // If the package was built with targetSdkVersion 33, the result is 33. If the
                // package manager cannot find the app's own package, the initial -1 is returned
                // instead.
                try {
                    targetSdkVersion = context.packageManager
                        .getApplicationInfo(context.packageName, 0).targetSdkVersion
                } catch (e: PackageManager.NameNotFoundException) {
                    // Own package not found: report -1
                }
                targetSdkVersion
            }
            else -> provider.get() as LocalVideoChecksumSource
        }
}
