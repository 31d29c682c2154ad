/*
 * Delegates to the injected provider to supply a TabbedViewModelFactory, typed as such; the stored
 * module is unused.
 */
package com.minonia.android.di

import com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities.TabbedViewModelFactory
import dagger.internal.Factory
import modules.ProvidersModule
import javax.inject.Provider

class TabbedViewModelProvider(
    private val module: ProvidersModule,
    private val viewModelFactory: Provider<TabbedViewModelFactory>
) : Factory<TabbedViewModelFactory> {
    /**
     * Calls the provider again on every request.
     */
    override fun get(): TabbedViewModelFactory =
    viewModelFactory.get()
}
