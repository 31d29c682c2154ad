/*
 * Pairs a notification id with the Notification to pass to startForeground, as a value: two
 * instances are equal only when both the id and the notification are equal.
 */
package com.minonia.android.common.service

import android.app.Notification

class ForegroundInfo(val notificationId: Int, val notification: Notification) {
    override fun toString(): String {
        return ("ForegroundInfo(notificationId=" + notificationId + ", notification=" + notification +
                ')')
    }

    override fun hashCode(): Int {
        val notificationId: Int = this.notificationId
        var result: Int = notificationId
        // The hash is id times 31 plus the notification hash, so id 7 with notification hash 100
        // gives 317, and overflow wraps as ordinary Int arithmetic.
        result = ((result * 31) + notification.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForegroundInfo) return false
        if (notificationId != other.notificationId) return false
        if (notification != other.notification) return false
        return true
    }
}
