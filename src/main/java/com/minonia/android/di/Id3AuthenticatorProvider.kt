/*
 * A Dagger Factory that casts the provider's value to Id3AuthenticatorImpl for switchId 0 and to
 * StorageReceiverRegistrar for any other id.
 */
package com.minonia.android.di

import app.id3auth.Id3AuthenticatorImpl
import app.injection.service.StorageReceiverRegistrar
import dagger.internal.Factory
import javax.inject.Provider

class Id3AuthenticatorProvider(private val instance: Any,
                               private val provider: Provider<*>,
                               val switchId: Int
): Factory<Any> {

    /**
     * Only the cast checks the value's type, so switchId must match what the provider supplies.
     */
    override fun get(): Any? {
        when (switchId) {
            ID3_INSTANCE_PROVIDER_OBJECT ->
                return provider.get() as Id3AuthenticatorImpl
            else ->
                return provider.get() as StorageReceiverRegistrar
        }
    }

    private companion object {
        const val ID3_INSTANCE_PROVIDER_OBJECT: Int = 0
    }
}
