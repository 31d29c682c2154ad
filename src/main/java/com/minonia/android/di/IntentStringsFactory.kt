/*
 * Dagger factory with three bindings on one Provider, chosen by caseIndex. Indices 0 and 1 only
 * cast the provided object.
 */
package com.minonia.android.di

import com.minonia.android.features.uxrefreshia.lorsavex.capability.LocalCapabilitySource
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreServiceFactory
import dagger.internal.Factory
import app.datahelper.BroadcastActionNames
import javax.inject.Provider
import app.transfer.DataClassTransferObservers

class IntentStringsFactory(
    private val module: Any,
    private val provider: Provider<*>,
    val caseIndex: Int
) : Factory<Any> {
    /**
     * For index 2 and above, the provided restore service factory is asked to create a result, and
     * a new DataClassTransferObservers is built from fixed values on each call.
     */
    override fun get(): Any =
        when (caseIndex) {
            0 -> provider.get() as BroadcastActionNames
            1 -> provider.get() as LocalCapabilitySource
            else ->
                (provider.get() as DigitalVaultRestoreServiceFactory)
                    .create(DataClassTransferObservers(116L, 1L))
        }
}
