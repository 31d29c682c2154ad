/*
 * Dagger factory that returns the ContentTypeListener from its typed provider each time get is
 * called, with no logic of its own.
 */
package com.minonia.android.di

import app.description.factory2.ContentTypeListener
import dagger.internal.Factory
import modules.ProvidersModule
import javax.inject.Provider

class LocalContentsInfoUpdaterFactory(
    private val module: ProvidersModule,
    private val updaterProvider: Provider<ContentTypeListener>
) : Factory<Any> {
    override fun get(): Any = updaterProvider.get()
}
