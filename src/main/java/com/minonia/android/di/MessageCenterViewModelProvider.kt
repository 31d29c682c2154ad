/*
 * Supplies a MessageCenterViewModelFactory straight from the injected provider, declared with its
 * concrete type rather than Any; the module argument is stored and unused.
 */
package com.minonia.android.di

import com.minonia.android.features.uxrefreshia.lorsavex.models.MessageCenterViewModelFactory
import dagger.internal.Factory
import modules.ProvidersModule
import javax.inject.Provider

class MessageCenterViewModelProvider(
    private val module: ProvidersModule,
    private val viewModelFactory: Provider<MessageCenterViewModelFactory>
) : Factory<MessageCenterViewModelFactory> {
    /**
     * A fresh lookup happens on each call.
     */
    override fun get(): MessageCenterViewModelFactory =
    viewModelFactory.get()
}
