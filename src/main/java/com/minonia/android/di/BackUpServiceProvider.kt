/*
 * A Dagger Factory that, for switchId 0, builds a DigitalVaultBackUpService from `instance` cast
 * to UriFileUtils and the provider's value cast to DigitalVaultBackUpServiceFactory. For any other
 * id it returns DeviceRouter.getInstance for the application context of the Context the provider
 * yields.
 */
package com.minonia.android.di

import android.content.Context
import app.cast.DeviceRouter
import app.transfer.DataClassTransferObservers
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpServiceFactory
import app.contacts.UriFileUtils
import dagger.internal.Factory
import javax.inject.Provider

class BackUpServiceProvider(
    private val instance: Any,
    private val provider: Provider<*>,
    val switchId: Int
) : Factory<Any> {

    override fun get(): Any? {
        when (switchId) {
            DIGITAL_VAULT_BACKUP_SERVICE_OBJECT ->
                return (provideDigitalVaultBackUpService(instance as UriFileUtils, provider.get()
                        as
                        DigitalVaultBackUpServiceFactory)
                    ) as Any
            else ->
                return DeviceRouter.getInstance((provider.get() as Context).applicationContext)
                        as Any
        }
    }

    companion object {
        private const val DIGITAL_VAULT_BACKUP_SERVICE_OBJECT: Int = 0

        @JvmStatic
        fun provideDigitalVaultBackUpService(module: UriFileUtils, factory:
        DigitalVaultBackUpServiceFactory): DigitalVaultBackUpService {
            // The factory receives four observers, in the order 32, 64, 16, 4, each with 0 as its
            // second argument. Changing this order or the list changes what the factory's create
            // is given.
            val observers = arrayListOf<DataClassTransferObservers>(DataClassTransferObservers(32, 0),
                DataClassTransferObservers(64, 0),DataClassTransferObservers(16, 0),
                DataClassTransferObservers(4, 0))
            return factory.create(observers)
        }
    }

}
