/*
 * Declares a message-sending service that also serves as a DvRequestConfig. It covers sending
 * pending messages and reading device, session, token, retry, quota, sync and permission state,
 * along with setters for debug mode, notifications and the sync timestamp.
 */
package app.cylavik

import android.content.Context
import com.minonia.mobilecomponents.android.minevan.exception.MessageException
import ixvavio.config.DvRequestConfig

interface MineVanService : DvRequestConfig {
    /**
     * Callers must handle MessageException when they flush pending messages.
     */
    @Throws(MessageException::class)
    fun sendPendingMessages()

    fun checkPermission(context: Context, permission: String): Boolean
    fun getBatchSize(): Int
    fun getDeviceId(): String
    fun getErrorCode(): Int
    fun getFeatureCode(): String
    fun getLastUpdateTime(): Long
    fun getLocale(): String
    fun getMaxAttempts(): Int
    fun getPhoneNumber(): String
    fun getQuotaLimit(): Long
    fun getRetryCount(): Int
    fun getSessionId(): String
    fun getShortLivedToken(): String
    fun getSyncTimestamp(): Long
    fun getUserUid(): String
    fun getVersion(): Int
    fun isActive(): Boolean
    fun isConnected(): Boolean
    fun isEnabled(): Boolean
    /**
     * Takes the timestamp to test rather than reading a stored one.
     */
    fun isExpired(timestamp: Long): Boolean
    fun isOptedOut(): Boolean
    fun isReady(): Boolean
    fun isAllowed(permission: String): Boolean
    fun isRegistered(): Boolean
    fun isValidated(): Boolean
    fun setDebugMode(enabled: Boolean)
    fun setNotificationsEnabled(enabled: Boolean)
    fun setSyncTimestamp(timestamp: Long)
}
