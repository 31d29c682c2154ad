/*
 * Dagger factory that returns the provider's value typed as NabAuthErrorHandler for caseIndex 0
 * and as PrintServiceNabDataSource for any other index. It builds nothing itself.
 */
package com.minonia.android.di

import app.nab.auth.NabAuthErrorHandler
import com.minonia.android.features.printservice.sdk.PrintServiceNabDataSource
import dagger.internal.Factory
import modules.ProvidersModule
import javax.inject.Provider

class AuthenticationCallbackFactory(
    private val module: ProvidersModule,
    private val provider: Provider<*>,
    val caseIndex: Int
) : Factory<Any> {
    override fun get(): Any =
        when (caseIndex) {
            0 -> provider.get() as NabAuthErrorHandler
            else -> provider.get() as PrintServiceNabDataSource
        }
}
