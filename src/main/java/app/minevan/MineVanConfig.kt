/*
 * Supplies the message service with addresses, identities, limits and counters, most of them read
 * fresh from the API configuration, auth session, user agent and account helpers on each call. Its
 * own state is a cached usage record and two flags. sendPendingMessages fills the usage record,
 * which getSyncTimestamp, isExpired, isConnected and setSyncTimestamp then read. setDebugMode sets
 * one flag and isRegistered reads it. The other flag is seeded from the stored wifi setting at
 * construction, then overwritten through setNotificationsEnabled and read by isOptedOut. Until one
 * fetch succeeds, the usage checks behave as if no usage exists.
 */
package app.minevan

import android.content.Context
import android.os.Build
import apiconfig.ConfigProperties
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import apiconfig.UserAgentProvider
import app.features.FeatureAvailability
import app.features.UsageProvider
import app.cylavik.MineVanService
import auth2.AuthSession
import clientsync.SyncSettingsManager
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.util.DataStorage
import com.minonia.android.model.usage.Usage
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.minevan.exception.MessageException
import javax.inject.Provider
import permission.PermissionManager
import preferences.PreferenceStore

class MineVanConfig constructor(
    private val apiConfigManager: SncConfigManager,
    private val featureManagerProvider: Provider<FeatureChecker>,
    private val authenticationManager: AuthSession,
    private val syncConfigurationPrefHelper: SyncSettingsManager,
    private val log: Logger,
    private val permissionManager: PermissionManager,
    private val userAccount: FeatureAvailability,
    private val usageManager: UsageProvider,
    debugProperties: ConfigProperties,
    private val client: UserAgentProvider,
    private val dataStorage: DataStorage,
    private val nabUtil: NabUtil,
    private val preferencesEndPoint: PreferenceStore,
) : MineVanService {

    /**
     * Null until sendPendingMessages succeeds, and left unchanged when a fetch fails.
     */
    private var usage: Usage? = null
    /**
     * Seeded once in init from the stored setting; later changes to that setting do not reach it,
     * only setNotificationsEnabled does.
     */
    private var wifiOnSetting: Boolean
    private var wifiEnabled = false
    private val className: String = MineVanConfig::class.java.simpleName

    /**
     * True when any listed entry equals the manufacturer and model joined by a slash, ignoring
     * case. For example, manufacturer Acme and model X1 give Acme/X1, which matches acme/x1. An
     * empty list gives false.
     */
    override fun isEnabled(): Boolean {
        var manufacturer = false
        for (item in apiConfigManager.rcsSupportedDevices) {
            if (item.equals(Build.MANUFACTURER + "/" + Build.MODEL, ignoreCase = true)) {
                manufacturer = true
            }
        }
        return manufacturer
    }

    override val baseUrl: String
        get() = apiConfigManager.mmAddr
    // The attachment requests take this address as their base URL.
    override fun getSessionId(): String = apiConfigManager.osgAddr
    override val clientIdentifier: String
        get() = client.baseUserAgent
    override val clientPlatform: String
        get() = client.deviceType
    override fun getDeviceId(): String = nabUtil.getDeviceMdn()
    override fun getFeatureCode(): String = userAccount.getFeatureCode()
    override fun getLocale(): String = apiConfigManager.uriUser
    override fun getLastUpdateTime(): Long = apiConfigManager.messageDateDelta2
    override fun getPhoneNumber(): String = dataStorage.getFilesDirPath()
    override fun getQuotaLimit(): Long = apiConfigManager.maxChunkSizeBytes.toLong()
    override fun getShortLivedToken(): String = authenticationManager.getShortLivedToken()
    override val userAgent: String
        get() = client.userAgent
    override val applicationIdentifier: String
        get() = apiConfigManager.appIdentifier
    // The message server answers in JSON, as the other request configurations ask.
    override val accept: String
        get() = "application/json"
    override fun getUserUid(): String = authenticationManager.getUserUid()
    /**
     * Returns the cached used amount, or 0 before any usage has been fetched.
     */
    override fun getSyncTimestamp(): Long = if (usage == null) 0 else usage!!.used

    @Throws(MessageException::class)
    override fun sendPendingMessages() {
        // Forces a fresh usage fetch. A failure is logged and rethrown wrapped in
        // MessageException.
        try {
            log.d(className, "getUsage - requesting usage update")
            usage = usageManager.fetchUsage(true, null)
        } catch (e: ModelException) {
            log.e(className, "getUsage - exception getting the usage: $e")
            throw MessageException(e)
        }
    }

    override fun isAllowed(feature: String): Boolean {
        // Two feature names go to dedicated checks and every other name goes to the generic
        // lookup; the checker is taken from its provider on each call.
        return when (feature) {
            "featureCodeReporting" -> {
                featureManagerProvider.get().isFeatureCodeReportingEnabled()
            }
            "restoreTimeRange" -> {
                featureManagerProvider.get().isRestoreTimeRangeEnabled()
            }
            else -> {
                featureManagerProvider.get().isFeatureEnabled(feature)
            }
        }
    }

    override fun isExpired(fileSize: Long): Boolean {
        // Remaining is totalAllowed minus used, or null when no usage is cached. The result is
        // true only when usage exists and the size fits: with totalAllowed 100 and used 40, a size
        // of 60 gives true and 61 gives false.
        val remaining = usage?.let { it.totalAllowed - it.used }
        return remaining != null && remaining >= fileSize
    }

    override fun isConnected(): Boolean {
        return usage != null
    }

    override fun setSyncTimestamp(timestamp: Long) {
        // Overwrites used on the cached record, which shifts later getSyncTimestamp and isExpired
        // results; does nothing before the first fetch.
        usage?.let { it.used = timestamp }
    }

    override fun checkPermission(context: Context, permission: String): Boolean {
        return permissionManager.isGranted(context, permission)
    }

    override fun setDebugMode(value: Boolean) {
        // Only isRegistered reads this flag; MineVanController calls this with its wifi state
        // before requesting stats.
        wifiEnabled = value
    }

    override fun isRegistered(): Boolean {
        return wifiEnabled
    }

    override fun isOptedOut(): Boolean {
        return wifiOnSetting
    }

    override fun setNotificationsEnabled(value: Boolean) {
        wifiOnSetting = value
    }

    override fun isActive(): Boolean {
        return authenticationManager.isAuthenticated()
    }

    /**
     * Reads the stored setting on every call, so its answer can differ from isOptedOut once either
     * value has changed.
     */
    override fun isValidated(): Boolean {
        return syncConfigurationPrefHelper.isSettingEnabled("is.wifi.on")
    }

    override fun isReady(): Boolean {
        return userAccount.isAvailable()
    }

    override fun getErrorCode(): Int = apiConfigManager.smsBackupDaysSince2
    override fun getVersion(): Int = apiConfigManager.messageListCount
    override fun getRetryCount(): Int = apiConfigManager.rcsBackupDaysSince2
    override fun getBatchSize(): Int = apiConfigManager.mmsBackupDaysSince2
    override fun getMaxAttempts(): Int = apiConfigManager.messagesDbCount

    /**
     * Runs after the property initializers and gives wifiOnSetting its required first value before
     * any method can read it.
     */
    init {
        wifiOnSetting = syncConfigurationPrefHelper.isSettingEnabled("is.wifi.on")
    }
}
