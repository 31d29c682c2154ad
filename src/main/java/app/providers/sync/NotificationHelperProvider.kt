/*
 * Dagger factory that hands out NotificationServiceProvider by delegating to an injected provider,
 * alongside a held TextFieldUtils module.
 */
package app.providers.sync

import app.inject.datalayer.NotificationServiceProvider
import input.text.TextFieldUtils
import dagger.internal.Factory
import javax.inject.Provider

class NotificationHelperProvider(private val module: TextFieldUtils, private val provider: Provider<NotificationServiceProvider>) : Factory<NotificationServiceProvider> {
    /**
     * Calls the wrapped provider on every request, so scoping follows it.
     */
    override fun get(): NotificationServiceProvider {
        val notificationHelper = provider.get()
        return notificationHelper
    }
}
