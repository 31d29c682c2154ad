/*
 * Coordinates downloads of the global and local SNC config sets through ConfigurationFacade and
 * lets callers block until one finishes. fetchSncConfig uses the local provider when a location
 * URI is configured and otherwise hands off to fetchGlobalConfig. Either path adds the caller's
 * listener, sets that provider's configUpdating flag, may reset stored config versions and
 * launches requestConfig on the main dispatcher. As a facade observer, this object receives
 * configurationUpdated, forwards it to the provider flagged as updating, and signals the condition
 * that awaitDownloadLock waits on for at most five seconds.
 */
package com.minonia.android.snc

import android.text.TextUtils
import app.analytics5.AnalyticsService
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import com.bridato.syncdrive.android.model.util.AppPreferences
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.DataConverter
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationFacade
import com.minonia.pcloud.android.syncdrive.R
import app.concurrency.DispatcherProvider
import config.update.ConfigurationListener
import javax.inject.Provider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

class SncConfigRequest
/**
 * featureManagerProvider is resolved through get() at each use instead of being held as one
 * FeatureChecker.
 */
constructor(
    private val log: Logger,
    private val apiConfigManager: SncConfigManager,
    private val featureManagerProvider: Provider<FeatureChecker>,
    private val globalSncConfiguration: GlobalSncConfiguration,
    private val localSncConfiguration: LocalSncConfiguration,
    private val coroutineContextProvider: DispatcherProvider,
    private val configurationSdk: ConfigurationFacade,
    private val converter: DataConverter,
    private val authenticationStorage: AuthenticationStorage,
    private val analyticsService: AnalyticsService,
    private val preferenceManager: AppPreferences
) : ConfigurationListener {
    companion object {
        private const val TAG = "SncConfigRequest"

        /**
         * Acts only when the error code is "err_url", a user uid is stored and the failed file
         * keys include the local file name; a null key list counts as no match. The re-fetch
         * blocks the calling coroutine for up to five seconds.
         */
        private fun resetOnUrlError(localConfig: SncConfigRequest, e: SncException?) {
            // On a URL failure of the local config file, disable the local config and fetch again
            if (e != null && e.code == "err_url" &&
                !TextUtils.isEmpty(localConfig.authenticationStorage.getDvUserUid())
            ) {
                val fileKey = localConfig.localSncConfiguration.localConfigFileName
                if (e.failedFileKeys?.contains(fileKey) == true) {
                    localConfig.localSncConfiguration.localConfigDisabled.set(true)
                    localConfig.fetchSncConfigAndWait(false)
                }
            }
        }
    }

    // One lock and condition serve both downloads, so a waiter is woken when either the global or
    // the local fetch completes.
    private val downloadLock = ReentrantLock()
    private val downloadCondition: Condition = downloadLock.newCondition()

    init {
        init()
    }

    /**
     * Registers this object and the config manager with the facade (done at construction; the
     * application calls it again at start-up, and the facade keeps each observer only once).
     */
    fun init() {
        configurationSdk.registerObserver(this)
        configurationSdk.registerObserver(apiConfigManager)
    }

    // Returns at once, and the request runs later in a GlobalScope coroutine, so completion is
    // seen only through configurationUpdated or awaitDownloadLock.
    private fun fetchConfig(serviceProvider: AbstractSncConfigProvider) {
        log.d(
            TAG,
            "fetchConfig(%s)",
            serviceProvider::class.simpleName
        )
        GlobalScope.launch(coroutineContextProvider.getMainDispatcher()) {
            fetchConfigWithSuspend(serviceProvider)
        }
    }

    private suspend fun fetchConfigWithSuspend(serviceProvider: AbstractSncConfigProvider) {
        withContext(coroutineContextProvider.getMainDispatcher()) {
            configurationSdk.requestConfig(serviceProvider)
        }
    }

    // Resets the facade's stored version for each default identifier of the given provider; an
    // empty list does nothing.
    private fun applyConfigIdentifiers(serviceProvider: AbstractSncConfigProvider) {
        for (configIdentifier in serviceProvider.defaultConfigIdentifiers) {
            configurationSdk.resetConfigVersion(configIdentifier)
        }
    }

    // acquire lock manually
    fun awaitDownloadLock() {
        try {
            log.d(TAG, "Before downloadLock.awaitLock()")
            downloadLock.lock()
            // adding timeout so that lock would be automatically released if callback not received
            // for any unexpected failure
            downloadCondition.await(5000L, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            // Ignore exception
            log.e(TAG, "Ignored Exception at:", e)
        } finally {
            try {
                // Unconditionally unlock in finally
                log.d(TAG, "downloadLock.unlock()")
                downloadLock.unlock()
            } catch (e: Exception) {
                log.e(TAG, "Ignored Exception at:", e)
            }

            log.d(TAG, "After downloadLock.awaitLock()")
        }
    }

    // Example: a parsed major version of 1800 gives true, while 1801 or higher gives false. A
    // NumberFormatException is logged and treated as false; any other exception from the converter
    // reaches the caller.
    fun isDownloadRequiredForVersion(oldVersion: String?): Boolean {
        var isDownloadRequired = false
        try {
            val majorVersion = converter.parseMajorVersion(oldVersion)
            if (majorVersion < 1801) {
                isDownloadRequired = true
            }
        } catch (e: NumberFormatException) {
            log.e(TAG, "Exception ::", e)
        }
        if (!isDownloadRequired) {
            log.d(TAG, "Download global config not required version :: %s", oldVersion)
        }
        return isDownloadRequired
    }

    // The callback is added even when a global download is already running, so it joins that
    // download; the early return then skips the reset and the wait.
    fun fetchGlobalConfig(resetCache: Boolean, callback: ConfigurationListener?) {
        globalSncConfiguration.addListener(callback)
        if (globalSncConfiguration.configUpdating.get()) {
            return
        }

        // Wait for a running local config download to finish
        if (localSncConfiguration.configUpdating.get()) {
            awaitDownloadLock()
        }
        globalSncConfiguration.configUpdating.set(true)
        // resetCache on its own resets versions but never drops pins. Dropping pins also needs
        // isSslPinningRequired() to be true, and that check runs a second time.
        if (isSslPinningRequired() || resetCache) {
            // reset the global config identifiers before fetching
            applyConfigIdentifiers(globalSncConfiguration)
            if (isSslPinningRequired() &&
                preferenceManager.getBooleanPreference("sslPinMismatchStateOccurredWithCurrentPins", false)
            ) {
                // drop the current pins if a pin mismatch occurred with them
                apiConfigManager.dropPins()
            }
        }
        fetchConfig(globalSncConfiguration)
    }

    // Only isSslPinningActive decides. True means a global fetch was started or the callback
    // joined one already running; false means nothing was done.
    fun fetchGlobalConfigIfPinsExpired(callback: ConfigurationListener?): Boolean {
        val isSslPinningActive = featureManagerProvider.get().isSslPinningActive

        if (isSslPinningActive) {
            log.d(TAG, "Pins are expired and fetch snc Config started")
            fetchGlobalConfig(false, callback)
            return true
        }
        return false
    }

    // No callback is passed, so only the wait sees completion, and the calling thread is blocked
    // for up to five seconds.
    fun fetchSncConfigAndWait(reset: Boolean) {
        fetchSncConfig(reset, null)
        awaitDownloadLock()
    }

    // Unlike the global path, the local path never drops pins and resets config versions only when
    // resetCache is true.
    fun fetchSncConfig(resetCache: Boolean, callback: ConfigurationListener?) {
        if (!apiConfigManager.hasLocationUri()) {
            // if LocationUri is not configured, fetch global
            fetchGlobalConfig(resetCache, callback)
            return
        }
        localSncConfiguration.addListener(callback)
        if (localSncConfiguration.configUpdating.get()) {
            return
        }

        // Wait for a running global config download to finish
        if (globalSncConfiguration.configUpdating.get()) {
            awaitDownloadLock()
        }
        localSncConfiguration.configUpdating.set(true)
        if (resetCache) {
            applyLocalConfig()
        }
        fetchConfig(localSncConfiguration)
    }

    // global chooses which provider's listener list is changed; unregisterObserver makes the same
    // choice and passes a null listener through as it is.
    fun registerObserver(global: Boolean, sncConfigUpdateObserver: ConfigurationListener) {
        if (global) {
            globalSncConfiguration.addListener(sncConfigUpdateObserver)
        } else {
            localSncConfiguration.addListener(sncConfigUpdateObserver)
        }
    }

    fun unregisterObserver(global: Boolean, sncConfigUpdateObserverImpl: ConfigurationListener?) {
        if (global) {
            globalSncConfiguration.removeListener(sncConfigUpdateObserverImpl)
        } else {
            localSncConfiguration.removeListener(sncConfigUpdateObserverImpl)
        }
    }

    // Both version numbers are only logged and never compared. Each check reads the first default
    // identifier, so each provider needs at least one.
    fun reloadConfigsOnUpdate(newVersion: Int, oldVersion: Int) {
        log.d(
            TAG,
            "reloadSncConfigsOnUpdate :newVersion: %d : oldVersion : %d",
            newVersion,
            oldVersion
        )
        log.d(
            TAG,
            "reloadSncConfigsOnUpdate newVersion > oldVersion , check for update"
        )

        if (!configurationSdk.hasConfig(
                globalSncConfiguration.defaultConfigIdentifiers[0]
            )
        ) {
            log.d(
                TAG,
                "checkUpgradeGlobalConfig : isConfigAvailable is false, fetch global snc config"
            )
            fetchGlobalConfig(false, null)
            // Waiting here lets the global download finish, or time out, before the local check
            // begins.
            awaitDownloadLock()
        }
        if (apiConfigManager.hasLocationUri() &&
            !configurationSdk.hasConfig(
                    localSncConfiguration.defaultConfigIdentifiers[0]
                )
        ) {
            log.d(
                TAG,
                "checkUpgradeLocalConfig : isConfigAvailable is false, fetch Local snc config"
            )
            fetchSncConfigAndWait(false)
        } else {
            log.d(
                TAG,
                "checkUpgradeLocalConfig : isLocationUriAvailable is null"
            )
        }
    }

    /*
     * Removes the config store preferences left by an older version
     * and resets the local config when the local store was present.
     */

    fun downloadLocalConfigOnUpgrade() {
        // Each key is removed only when present, so a repeated call does nothing. Only the local
        // store also triggers a version reset; the global store is just removed. apply() writes
        // the change asynchronously.
        if (apiConfigManager.hasPreference("local_config_store")) {
            log.d(
                TAG,
                "downloadLocalConfigOnUpgrade() : LOCAL_CONFIG_STORE preference is removed"
            )
            apiConfigManager.getPreferences()
                .edit()
                .remove("local_config_store")
                .apply()
            applyLocalConfig()
        }
        if (apiConfigManager.hasPreference("global_config_store")) {
            log.d(
                TAG,
                "downloadLocalConfigOnUpgrade() : GLOBAL_CONFIG_STORE preference is removed"
            )
            apiConfigManager.getPreferences()
                .edit()
                .remove("global_config_store")
                .apply()
        }
    }

    // requiredVersion is used only in the log. The cutoff actually applied is the 1801 inside
    // isDownloadRequiredForVersion, so changing one does not change the other. Only versions are
    // reset here; no fetch starts.
    fun checkGlobalDownloadRequired(oldVersion: String?) {
        val requiredVersion = 1801
        log.d(
            TAG,
            "check Global Snc Download Required :requiredClientVersion: %d : oldVersion : %s",
            requiredVersion,
            oldVersion
        )
        val isDownloadRequiredForVersion = isDownloadRequiredForVersion(oldVersion)
        if (isDownloadRequiredForVersion) {
            applyConfigIdentifiers(globalSncConfiguration)
        }
    }

    // Local versions are reset only when the old version is below the cutoff and both
    // sncLocationUri and dvAddr parse as URLs with different hosts. A value that does not parse
    // yields null and skips the reset.
    fun checkLocalDownloadRequired(oldVersion: String?) {
        val requiredVersion = 1801

        if (!apiConfigManager.hasLocationUri()) {
            // no need to check the local config as the location uri is not configured
            return
        }
        log.d(
            TAG,
            "check Local Snc Download Required :requiredClientVersion: %d : oldVersion : %s",
            requiredVersion,
            oldVersion
        )
        val localHost = if (apiConfigManager.hasLocationUri()) {
            apiConfigManager.sncLocationUri.toHttpUrlOrNull()
        } else null

        val dvHost = if (!apiConfigManager.dvAddr.isNullOrEmpty()) {
            apiConfigManager.dvAddr.toHttpUrlOrNull()
        } else null

        val isDownloadRequiredForVersion = isDownloadRequiredForVersion(oldVersion)
        // Example: an old major version of 1800 with a location host that differs from the dv host
        // resets the local versions and sends the analytics event; matching hosts do neither.
        if (isDownloadRequiredForVersion &&
            localHost != null && dvHost != null &&
            localHost.host != dvHost.host
        ) {
            applyLocalConfig()

            // track reset local config version analytics event
            analyticsService.trackEvent(R.string.event_reset_local_config_version, null)
        }
    }

    // The lock must be held to call signalAll. Every waiter in awaitDownloadLock wakes, whichever
    // download it was waiting for.
    fun signalDownloadLock() {
        try {
            log
                .d(
                    TAG,
                    "Before downloadLock.signalAllLock()"
                )
            downloadLock.lock()
            downloadCondition.signalAll()
        } catch (e: Exception) {
            // Ignore exception
            log
                .e(
                    TAG,
                    "Ignored Exception at:",
                    e
                )
        } finally {
            try {
                // Unconditionally unlock in finally
                log
                    .d(
                        TAG,
                        "downloadLock.unlock()"
                    )
                downloadLock.unlock()
            } catch (e: Exception) {
                log
                    .e(
                        TAG,
                        "Ignored Exception at:",
                        e
                    )
            }

            log
                .d(
                    TAG,
                    "After downloadLock.signalAllLock()"
                )
        }
    }

    // Runs on the default dispatcher. The local provider takes precedence, so when both flags are
    // set only the local listeners are notified. The signal is sent in every branch, but only
    // after resetOnUrlError returns, so a re-fetch there delays waking the waiters.
    override fun configurationUpdated(
        hasChange: Boolean,
        sncException: SncException?
    ) {
        // Notify the listeners of the updating configuration
        GlobalScope.launch(coroutineContextProvider.getDefaultDispatcher()) {
            if (localSncConfiguration.configUpdating.get()) {
                log.d(
                    TAG,
                    "notifyConfigUpdate() for localConfig"
                )
                localSncConfiguration.notifyConfigurationUpdated(
                    hasChange,
                    sncException
                )

                resetOnUrlError(this@SncConfigRequest, sncException)
            } else if (globalSncConfiguration.configUpdating.get()) {
                log.d(
                    TAG,
                    "notifyConfigUpdate() for globalConfig"
                )
                globalSncConfiguration.notifyConfigurationUpdated(
                    hasChange,
                    sncException
                )
            } else {
                log.d(
                    TAG,
                    "notifyConfigUpdate ignored()"
                )
            }
            signalDownloadLock()
        }
    }

    // This and isLocalConfigLoaded return the provider's configUpdating flag, so they report true
    // while that provider is marked as updating.
    fun isGlobalConfigLoaded(): Boolean = globalSncConfiguration.configUpdating.get()

    fun isLocalConfigLoaded(): Boolean = localSncConfiguration.configUpdating.get()

    fun applyLocalConfig() {
        applyConfigIdentifiers(localSncConfiguration)
    }

    // && binds tighter than ||, so this reads as (flag off and pins present) or pinning active.
    // Example: flag on, pins present and pinning inactive gives false; flag off, no pins and
    // pinning active gives true.
    fun isSslPinningRequired(): Boolean {
        val isSslPinningRequired =
            !featureManagerProvider.get().isFeatureEnabled(
                "sslPinningEnabled"
            ) &&
                apiConfigManager.allCertPins.isNotEmpty() ||
                featureManagerProvider.get().isSslPinningActive

        return isSslPinningRequired
    }
}
