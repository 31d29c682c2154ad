/*
 * Downloads configuration files, stores them with their signatures, merges the requested files
 * into the merged store and tells weakly held listeners the outcome. Construction re-merges the
 * last saved merge order. requestConfig first moves legacy local or global config out of
 * preferences on the caller's thread, once per file while the store lacks it. It then starts
 * downloadAndApplyConfig on the default dispatcher. Success and failure both merge the requested
 * identifiers and save that merge order before observers are called with an updated flag and an
 * optional exception. The observer set is guarded by synchronizing on the set itself.
 */
package com.minonia.mobilecomponents.android.snc.manager

import com.bridato.syncdrive.android.model.util.AppPreferences
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier
import com.minonia.mobilecomponents.android.snc.model.SignatureResponseHolder
import com.minonia.mobilecomponents.android.snc.store.MergeOrderStore
import com.minonia.mobilecomponents.android.snc.store.SncConfigStore
import app.concurrency.DispatcherProvider
import app.snc.SncNetworkManager
import config.update.ConfigurationListener
import config.update.SncConfiguration
import snc.settings.SncSettings
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Config downloader & installator.
 *
 * <p>
 * The gateway to get config data.
 */
class ConfigurationManager(
    private val sncConfig: SncSettings,
    private val log: Logger,
    private val sncConfigStore: SncConfigStore,
    private val mergeOrderStore: MergeOrderStore,
    private val contextPool: DispatcherProvider,
    private val preferenceManager: AppPreferences,
    private val sncNetworkManager: SncNetworkManager,
) {
    /**
     * Weak references let listeners be garbage collected without unregistering, and LinkedHashSet
     * notifies them in registration order. WeakReference uses identity equality, so the set alone
     * cannot stop duplicates, and registerObserver checks the referents instead.
     */
    private var observers =
        LinkedHashSet<WeakReference<ConfigurationListener>>()
    /**
     * Bound to the main dispatcher, but every launch here overrides it with the default
     * dispatcher, so downloads and registration run off the main thread.
     */
    private val coroutineScope =
        CoroutineScope(contextPool.mainDispatcher)

    /**
     * An empty saved order skips merging, so on first use nothing is merged until a request
     * finishes.
     */
    init {
        // Create the configs in merged store for the current merge order.
        val lastMergeOrderKeys = mergeOrderStore.getMergeOrder()
        if (lastMergeOrderKeys.isNotEmpty()) {
            sncConfigStore.mergeConfigs(lastMergeOrderKeys)
        }
    }

    /**
     * Downloads requested configuration only if newer. If newer configuration is successfully
     * downloaded, signature files are also downloaded when required. Downloaded files are stored.
     * Observers are notified of the result.
     */
    private fun downloadAndApplyConfig(sncConfigurable: SncConfiguration,
        configMigrated: Boolean
    ) {
        // Starts as the migration result and is set to true once newer files are stored, so
        // observers see true if legacy data was moved, new files were stored, or both.
        var isSncConfigMigrated = configMigrated
        log.d(
            TAG, "config is migrated from old version to new: $isSncConfigMigrated"
        )
        // The stored version is passed to the network manager along with the configurable.
        val currentVersion = sncConfigStore.getConfigVersionForConfigurable(sncConfigurable)
        try {
            val sncConfig = sncNetworkManager.downloadSncConfig(
                sncConfigurable, currentVersion
            )
            log.d(
                TAG,
                "downloadConfig: checkVersion=%b, opCo==%s, currentVersion==%d, sncConfig==%s",
                true,
                sncConfigurable.getBaseUrl2(),
                currentVersion,
                this.sncConfig
            )
            val version = sncConfig.version
            // The store compares the downloaded version with what it holds; if no update is
            // needed, nothing is stored, but merging and notification still follow.
            val downloadNeeded = sncConfigStore.isConfigUpdateNeeded(version, sncConfigurable)
            log.d(
                TAG,
                "downloadConfig: newVersion=%d, download==%b",
                version,
                downloadNeeded
            )
            if (downloadNeeded) {
                // The empty holder is what gets stored with the files when the configurable is not
                // enabled for signatures.
                var signatureHolder = SignatureResponseHolder()
                if (sncConfigurable.isEnabled) {
                    val signature =
                        sncConfig.signature
                    // When signatures are required but the config carries none, handleFailure
                    // still merges the existing files, and the return stops the success
                    // notification, so each observer is called exactly once.
                    if (signature != null) {
                        signatureHolder = sncNetworkManager.downloadSignatures(
                            signature, sncConfigurable
                        )
                    } else {
                        val notNullException =
                            SncException(
                                "err_url", "SNC config signature is null"
                            )
                        log.e(TAG, notNullException.message, notNullException)
                        handleFailure(isSncConfigMigrated, notNullException, sncConfigurable.configIdentifiers)
                        return
                    }
                }
                sncNetworkManager.storeConfigurationFiles(
                    sncConfig, signatureHolder, sncConfigurable
                )
                isSncConfigMigrated = true
            }
            // Runs whether or not a download happened, so an unchanged version still reports
            // success, with false unless a migration took place.
            sncConfigStore.mergeConfigs(sncConfigurable.configIdentifiers)
            mergeOrderStore.saveMergeOrder(sncConfigurable.configIdentifiers)
            log.d(
                TAG, "onSuccess notifyConfigUpdate %b",
                isSncConfigMigrated
            )
            notifyObservers(isSncConfigMigrated, null)
        } catch (exception: SncException) {
            log.e(TAG, exception.message, exception)
            handleFailure(isSncConfigMigrated, exception, sncConfigurable.configIdentifiers)
        }
    }

    /**
     * Keeps the previously stored files in effect by merging and saving the given identifiers
     * anyway, then passes the exception, which may be null, to observers.
     */
    fun handleFailure(configUpdated: Boolean, exception: SncException?,
        configIdentifiers: Array<ConfigIdentifier>
    ) {
        sncConfigStore.mergeConfigs(configIdentifiers)
        mergeOrderStore.saveMergeOrder(configIdentifiers)
        notifyObservers(configUpdated, exception)
    }

    /**
     * Uses the same lock as registerObserver. References that have been cleared return null and
     * are skipped but stay in the set. Listeners are called on the calling thread while the lock
     * is held.
     */
    private fun notifyObservers(updated: Boolean, exception: SncException?) {
        synchronized(observers) {
            for (weakReference in observers) {
                val observer = weakReference.get()
                observer?.configurationUpdated(updated, exception)
            }
        }
    }

    /**
     * Only updates configuration(download and apply) if newer version is available.
     */
    fun requestConfig(sncConfigurable: SncConfiguration) {
        var localSncConfigMigrated = false
        var globalSncConfigMigrated = false
        var isConfigMigrated = false
        // The file-key constants double as service names, so membership decides which files are
        // requested and migrated.
        val isGlobalSncConfig = sncConfigurable.serviceNames.contains(GLOBAL_FILE_KEY)
        if (sncConfigurable.serviceNames.contains(LOCAL_FILE_KEY)) { //check and update local config
            // Migration is tried only while the store has no local file for this baseUrl, so once
            // data exists from a migration or a download this check is skipped.
            if (!sncConfigStore.hasConfig(
                    sncConfigurable.baseUrl, LOCAL_FILE_KEY
                )
            ) { // We check only once for local migration, when the store is empty
                localSncConfigMigrated =
                    fetchOldLocalConfigDataAndMigrate(sncConfigurable)
                log.d(
                    TAG,
                    "Local config migrated: $localSncConfigMigrated"
                )
            }
        }
        if (isGlobalSncConfig) {
            if (!sncConfigStore.hasConfig(
                    sncConfigurable.baseUrl, GLOBAL_FILE_KEY
                )
            ) {
                globalSncConfigMigrated =
                    fetchOldGlobalConfigDataAndMigrate(sncConfigurable)
                log.d(
                    TAG,
                    "Global config migrated: $globalSncConfigMigrated"
                )
            }
        }
        // Either migration is enough to report the config as updated, even if the later download
        // finds nothing newer.
        isConfigMigrated = localSncConfigMigrated || globalSncConfigMigrated


        // Migration has already finished synchronously at this point, so the download sees the
        // migrated version as current.
        coroutineScope.launch(contextPool.defaultDispatcher) {
            downloadAndApplyConfig(sncConfigurable, isConfigMigrated)
        }
    }

    /**
     * Values come from the settings object, not directly from the merged store.
     */
    fun getConfigValue(key: String): Any? {
        return sncConfig.getValue(key)
    }

    /**
     * Registration is itself launched asynchronously, so the listener is added only when that
     * block runs on the default dispatcher.
     */
    fun registerObserver(configurationObserver: ConfigurationListener) {
        coroutineScope.launch(contextPool.defaultDispatcher) {
            synchronized(observers) {
                // add only unique objects
                val observerExists = observers.find {
                    // Compares the live referent with the listener using equals, so an equal
                    // listener registered again is ignored.
                    it.get() == configurationObserver
                }
                if (observerExists == null) {
                    // allow to be garbage collected
                    observers.add(WeakReference(configurationObserver))
                }
            }
        }
    }

    /**
     * To check and fetch old local config and migratedIfNeeded with new one
     * @return true if old local config files got migrated, false otherwise
     */
    private fun fetchOldLocalConfigDataAndMigrate(sncConfigurable: SncConfiguration): Boolean {
        var configDataMigrated = false
        //check and add old local config to new flow
        var oldLocalVersion: String = preferenceManager.getStringPreference(LOCAL_VERSION_KEY, "0")
        // The "0" default means the newer key is missing or zero, so the older client key is
        // tried. For example, if the local key is absent and the client key is "5", the version
        // becomes 5.
        if ("0" == oldLocalVersion) {
            oldLocalVersion = preferenceManager.getStringPreference(
                CLIENT_VERSION_KEY, "0"
            ) //try to get it from old key
        }
        // The stored string must parse as an Int, and the "0" defaults give version 0.
        val oldLocalVersionNumber = oldLocalVersion.toInt()
        val oldLocalConfig = sncConfigStore.getConfigPref(LOCAL_CONFIG_STORE, null)
        // With no legacy data the version read above is not used and the method returns false.
        if (oldLocalConfig != null) {
            log.d(
                TAG,
                "fetchOldLocalConfigDataAndMigrate : oldLocalConfig is not null, update cache with old data"
            )
            // Saved under the same baseUrl and file key that requestConfig checks with hasConfig.
            // Only after the data and version are stored are the legacy entries removed.
            sncConfigStore.saveConfig(
                sncConfigurable.baseUrl, LOCAL_FILE_KEY,
                oldLocalConfig
            )
            sncConfigStore.setConfigVersion(
                sncConfigurable.baseUrl,
                LOCAL_FILE_KEY,
                oldLocalVersionNumber
            )
            // Remove old local config from pref
            sncConfigStore.removeConfigPref(LOCAL_CONFIG_STORE)
            preferenceManager.removePreference(LOCAL_VERSION_KEY)
            configDataMigrated = true
            log.d(
                TAG,
                "fetchOldLocalConfigDataAndMigrate : fetch old local snc config and stored"
            )
        }
        return configDataMigrated
    }

    /**
     * To check and fetch old global config and migratedIfNeeded with new one
     * @return true if old global config files got migrated, false otherwise
     */
    private fun fetchOldGlobalConfigDataAndMigrate(sncConfigurable: SncConfiguration): Boolean {
        var configDataMigrated = false
        //check and add old global config to new flow
        val oldGlobalVersion = preferenceManager.getStringPreference(
            GLOBAL_VERSION_KEY, "0"
        ).toInt()
        val oldGlobalConfig = sncConfigStore.getConfigPref(GLOBAL_CONFIG_STORE, null)
        if (oldGlobalConfig != null) {
            log.d(
                TAG,
                "fetchOldGlobalConfigDataAndMigrate : oldGlobalConfig is not null, update cache with old data"
            )
            sncConfigStore.saveConfig(
                sncConfigurable.baseUrl, GLOBAL_FILE_KEY,
                oldGlobalConfig
            )
            sncConfigStore.setConfigVersion(
                sncConfigurable.baseUrl, GLOBAL_FILE_KEY,
                oldGlobalVersion
            )
            // Remove Old global config from pref
            sncConfigStore.removeConfigPref(GLOBAL_CONFIG_STORE)
            preferenceManager.removePreference(GLOBAL_VERSION_KEY)
            configDataMigrated = true
            log.d(
                TAG,
                "fetchOldGlobalConfigDataAndMigrate : fetch old global snc config and stored"
            )
        }
        return configDataMigrated
    }

    /**
     * Registers the key with its type and default in the settings object and returns nothing;
     * values are then read through getConfigValue.
     */
    fun <T> getPreferenceValue(clazz: Class<T>, key: String, defaultValue: Any) {
        sncConfig.register(clazz, key, defaultValue)
    }

    /**
     * The two file keys name both the services and the store entries, while the version and store
     * keys name the legacy preference entries read only during migration.
     */
    companion object {
        private const val TAG = "ConfigurationManager"
        private const val LOCAL_FILE_KEY = "localconfig.json"
        private const val GLOBAL_FILE_KEY = "globalconfig.json"
        private const val LOCAL_VERSION_KEY = "snc_local_version_key"
        private const val CLIENT_VERSION_KEY = "snc_client_version_key"
        private const val GLOBAL_VERSION_KEY = "snc_global_version_key"
        private const val LOCAL_CONFIG_STORE = "local_config_store"
        private const val GLOBAL_CONFIG_STORE = "global_config_store"
    }
}
