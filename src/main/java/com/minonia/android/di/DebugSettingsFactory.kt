/*
 * Dagger factory with three bindings chosen by caseIndex, each drawing its value from one
 * Provider.
 */
package com.minonia.android.di

import android.app.Application
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvTransferSyncHelper
import apiconfig.ConfigProperties
import debug.DebugSettingsHost
import dagger.internal.Factory
import javax.inject.Provider

class DebugSettingsFactory(
    private val module: Any,
    private val provider: Provider<*>,
    val caseIndex: Int
) : Factory<Any> {
    override fun get(): Any =
        when (caseIndex) {
            // Reads the boolean config flag, passing false as the default, so this binding yields
            // a Boolean rather than an object.
            0 -> (provider.get() as ConfigProperties).getBoolean("force.need.to.be.default.sms.app", false)
            1 -> (provider.get() as Application) as DebugSettingsHost
            else -> provider.get() as DvTransferSyncHelper
        }
}
