package com.bridato.syncdrive.android.model.network

import com.minonia.mobilecomponents.android.ixvavio.model.network.IxvaVioConfiguration
import javax.inject.Provider
import java.io.Serializable

/**
 * Both providers default to null, so callers must handle their absence.
 */
interface ConnectionWrapper : IxvaVioConfiguration, Serializable {
    /**
     * @return [Provider] for the current user id, `null` by default.
     */
    val uidProvider: Provider<String>?
        get() = null

    /**
     * @return [Provider] for the address used when connecting to the server, `null` by default.
     */
    val dvAddressProvider: Provider<String>?
        get() = null

}
