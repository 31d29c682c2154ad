/*
 * Dagger factory that returns the provider's value cast to ErrorListener for caseIndex 0 and to
 * AnalyticsSessionProvider for any other index.
 */
package com.minonia.android.di

import network.ErrorListener
import dagger.internal.Factory
import modules.ProvidersModule
import javax.inject.Provider
import app.analytics4.AnalyticsSessionProvider

class PwaConfigurationFactory(
    private val module: ProvidersModule,
    private val provider: Provider<*>,
    val caseIndex: Int
) : Factory<Any> {
    override fun get(): Any =
        when (caseIndex) {
            0 -> provider.get() as ErrorListener
            else -> provider.get() as AnalyticsSessionProvider
        }
}
