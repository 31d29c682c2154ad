package com.minonia.mobilecomponents.android.ixvavio.model.network

import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import javax.inject.Provider
import java.io.Serializable

/**
 * Both providers default to null, so an implementation overrides only those it can supply.
 */
interface IxvaVioConfiguration : Serializable {
    /** [Provider] to provide [IxvaVio] for the current configuration. */
    val ixvaVioProvider: Provider<IxvaVio>?
        get() = null

    /** [Provider] to provide the short lived token for the current configuration. */
    val tokenProvider: Provider<String?>?
        get() = null
}
