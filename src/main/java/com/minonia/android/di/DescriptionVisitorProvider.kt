/*
 * Returns the wrapped provider's object, cast to a type chosen by caseIndex; the module is kept
 * but never used.
 */
package com.minonia.android.di

import dagger.internal.Factory
import modules.ProvidersModule
import javax.inject.Provider

class DescriptionVisitorProvider(
    private val module: ProvidersModule,
    private val provider: Provider<*>,
    val caseIndex: Int
) : Factory<Any> {
    override fun get(): Any? {
        // Index 0 yields a DescriptionBinder; every other value, negatives included, is cast to
        // NabSyncNotifier, and an object of another type throws ClassCastException.
        return when (caseIndex) {
            0 -> {
                val `instance` = provider.get() as app.thumbnails.DescriptionBinder
                `instance`
            }
            else -> {
                val `instance` = provider.get() as app.notification.NabSyncNotifier
                `instance`
            }
        }
    }
}
