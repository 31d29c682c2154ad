/*
 * Dagger factory that exposes the RestoreTaskListenerImpl from its typed provider as an untyped
 * binding and returns it on each get.
 */
package com.minonia.android.di

import dagger.internal.Factory
import modules.ProvidersModule
import javax.inject.Provider
import app.task.RestoreTaskListenerImpl

class RestoreTaskListenerFactory(
    private val module: ProvidersModule,
    private val listenerProvider: Provider<RestoreTaskListenerImpl>
) : Factory<Any> {
    override fun get(): Any = listenerProvider.get()
}
