/*
 * Exposes the local description factory implementation to dependency injection. get() pulls an
 * instance from the wrapped provider, requires the module to be non-null, and returns that
 * instance unchanged.
 */
package app.assets.providers

import app.localdescription.LocalDescriptionFactoryImpl
import dagger.internal.Factory
import javax.inject.Provider
import java.util.Objects
import kotlinx.coroutines.channels.h

class LocalDescriptionFactoryProvider(module: h, localDescriptionFactory: Provider<LocalDescriptionFactoryImpl>) : Factory<LocalDescriptionFactoryImpl> {

    private val module: h = module
    private val localDescriptionFactory: Provider<LocalDescriptionFactoryImpl> = localDescriptionFactory

    override fun get(): LocalDescriptionFactoryImpl {
        val localDescriptionFactoryImpl: LocalDescriptionFactoryImpl = localDescriptionFactory.get()
        // A null module throws NullPointerException here, after the provider has already been
        // called, so any work the provider does still happens.
        Objects.requireNonNull(module)
        return localDescriptionFactoryImpl
    }
}
