package app.providers.sync

import app.inject.datalayer.NotificationServiceProvider
import input.text.TextFieldUtils
import n50.d_2
import q50.a_2

class NotificationHelperProvider(private val module: TextFieldUtils, private val provider: a_2<NotificationServiceProvider>) : d_2<NotificationServiceProvider> {
    override fun get(): NotificationServiceProvider {
        // Each call returns whatever the wrapped provider yields; nothing is cached here.
        val notificationHelper = provider.get()
        return notificationHelper
    }
}
