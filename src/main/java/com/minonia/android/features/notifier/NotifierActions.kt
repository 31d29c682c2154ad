/*
 * Contract for registering a notifier, checking registration, and handling received or dismissed
 * notifications.
 */
package com.minonia.android.features.notifier

interface NotifierActions {
    fun onRegisterNeeded()
    fun removeNotifications()
    fun register()
    fun dismissNotification()
    fun onNotificationReceived()
    fun onNotificationDismissed()
    fun isRegistered(): Boolean
}
