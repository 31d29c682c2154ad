/*
 * Dagger factory that returns whatever the typed provider yields on each get. The import alias
 * avoids a clash with the same-named view model factory it supplies.
 */
package com.minonia.android.di

import com.minonia.android.features.uxrefreshia.lorsavex.models.FlashbackViewModelFactory as FlashbackViewModelProviderFactory
import dagger.internal.Factory
import modules.ProvidersModule
import javax.inject.Provider

class FlashbackViewModelFactory(
    private val module: ProvidersModule,
    private val viewModelProvider: Provider<FlashbackViewModelProviderFactory>
) : Factory<Any> {
    override fun get(): Any = viewModelProvider.get()
}
