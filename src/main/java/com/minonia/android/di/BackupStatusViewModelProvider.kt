/*
 * Supplies a BackUpStatusCardViewModelFactory by delegating to the injected provider; the module
 * argument is stored but never read.
 */
package com.minonia.android.di

import com.minonia.android.features.uxrefreshia.lorsavex.models.BackUpStatusCardViewModelFactory
import dagger.internal.Factory
import modules.ProvidersModule
import javax.inject.Provider

class BackupStatusViewModelProvider(
    private val module: ProvidersModule,
    private val viewModelFactory: Provider<BackUpStatusCardViewModelFactory>
) : Factory<Any> {
    /**
     * Each call asks viewModelFactory again, so whether instances repeat depends on that provider.
     */
    override fun get(): BackUpStatusCardViewModelFactory =
    viewModelFactory.get()
}
