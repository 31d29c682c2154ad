/*
 * A Dagger Factory that returns the provider's Id3AuthenticatorDelegate for switchId 0. For any
 * other id it reads the local_assets_date_text string from the provider's Resources.
 */
package com.minonia.android.di

import android.content.res.Resources
import app.id3auth.Id3AuthenticatorDelegate
import com.minonia.pcloud.android.syncdrive.R
import dagger.internal.Factory
import javax.inject.Provider

class Id3ServiceProvider(private val instance: Any,
                         private val provider: Provider<*>,
                         val switchId: Int
): Factory<Any> {

    override fun get(): Any? {
        when (switchId) {
            ID3_SERVICE_PROVIDER_OBJECT ->
                return provider.get() as Id3AuthenticatorDelegate
            else ->
                return (provider.get() as Resources
                        ).getString( R.string.local_assets_date_text
                        ) as Any
        }
    }

    private companion object {
        const val ID3_SERVICE_PROVIDER_OBJECT: Int = 0
    }
}
