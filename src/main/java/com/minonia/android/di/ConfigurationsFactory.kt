/*
 * Dagger factory that casts the provider's value to DefaultSmsAppHelper when caseIndex is 0 and to
 * NabSyncNotifier otherwise, without creating any object.
 */
package com.minonia.android.di

import app.restore.scan.DefaultSmsAppHelper
import dagger.internal.Factory
import modules.ProvidersModule
import app.notification.NabSyncNotifier
import javax.inject.Provider

class ConfigurationsFactory(
    private val module: ProvidersModule,
    private val provider: Provider<*>,
    val caseIndex: Int
) : Factory<Any> {
    override fun get(): Any =
        when (caseIndex) {
            0 -> provider.get() as DefaultSmsAppHelper
            else -> provider.get() as NabSyncNotifier
        }
}
