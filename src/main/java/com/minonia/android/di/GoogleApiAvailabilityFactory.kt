/*
 * Dagger factory that returns the shared GoogleApiAvailability instance from Play services on
 * every get.
 */
package com.minonia.android.di

import com.google.android.gms.common.GoogleApiAvailability
import dagger.internal.Factory
import modules.ProvidersModule

class GoogleApiAvailabilityFactory(private val module: ProvidersModule) : Factory<Any> {
    override fun get(): Any = GoogleApiAvailability.getInstance()
}
