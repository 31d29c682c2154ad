/*
 * Dagger factory with two bindings chosen by caseIndex. Index 0 casts the provided Application to
 * ApplicationBridge. Any other index wraps the provided Context's application context in a new
 * DescriptionMapper.
 */
package com.minonia.android.di

import android.app.Application
import android.content.Context
import bridge.ApplicationBridge
import dagger.internal.Factory
import app.media.list.DescriptionMapper
import modules.ProvidersModule
import javax.inject.Provider

class ApplicationContextFactory(
    private val module: ProvidersModule,
    private val provider: Provider<*>,
    val caseIndex: Int
) : Factory<Any> {
    override fun get(): Any =
        when (caseIndex) {
            0 -> (provider.get() as Application) as ApplicationBridge
            else -> DescriptionMapper((provider.get() as Context).applicationContext)
        }
}
