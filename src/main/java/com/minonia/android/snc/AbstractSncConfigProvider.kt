/*
 * Supplies the config loader with its endpoints and request values, and relays update results to
 * registered listeners. configIdentifiers pairs the API base URL with the bundled global file
 * names. When a location URI exists, it also pairs that URI with either a per-user file or a
 * bundled local list. Listeners are added and removed under a lock on the list.
 * notifyConfigurationUpdated calls every listener and then clears configUpdating.
 */
package com.minonia.android.snc

import android.content.res.Resources
import android.text.TextUtils
import apiconfig.SncConfigManager
import apiconfig.UserAgentProvider
import app.http2.AuthHeaderBuilder
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier
import com.minonia.pcloud.android.syncdrive.R
import config.update.ConfigurationListener
import config.update.SncConfiguration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

abstract class AbstractSncConfigProvider(
    protected val apiConfigManager: SncConfigManager,
    private val authenticationStorage: AuthenticationStorage,
    private val resources: Resources,
    private val client: UserAgentProvider,
    requestHeaderBuilder: AuthHeaderBuilder
)  : SncConfiguration {

    /**
     * Copy-on-write list, yet every access in this class also locks it, so the contains-then-add
     * and contains-then-remove checks cannot interleave.
     */
    private val listeners: CopyOnWriteArrayList<ConfigurationListener> = CopyOnWriteArrayList()
    /**
     * Cleared in notifyConfigurationUpdated only after every listener has returned.
     */
    val configUpdating = AtomicBoolean (false)
    /**
     * When true, localConfigFiles ignores the user id and returns the bundled local list.
     */
    val localConfigDisabled = AtomicBoolean(false)

    // The user-specific local config file is used only when a user id is known and local config is not disabled.
    protected val localConfigFiles: Array<String>
        get() = if (TextUtils.isEmpty(authenticationStorage.dvUserUid) || localConfigDisabled.get()) {
            resources.getStringArray(R.array.local_snc)
        } else
        {
            arrayOf(localConfigFileName)
        }

    fun notifyConfigurationUpdated(success: Boolean, exception: SncException?) {
        // Listeners run while the lock is held, so concurrent add or remove calls wait until every
        // listener has returned.
        synchronized(listeners) {
            for (listener in listeners) {
                listener.configurationUpdated(success, exception)
            }
        }
        configUpdating.set(false)
    }

    fun addListener(listener: ConfigurationListener?) {
        // A null listener is ignored, and a listener already in the list is not added a second
        // time.
        if (listener == null) {
            return
        }
        synchronized(listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }

    fun removeListener(listener: ConfigurationListener?) {
        if (listener == null) {
            return
        }
        synchronized(listeners) {
            if (listeners.contains(listener)) {
                listeners.remove(listener)
            }
        }
    }

    final override val configIdentifiers: Array<ConfigIdentifier>
        get() {
            val ids: MutableList<ConfigIdentifier> = ArrayList()
            val sncConfigUrl = apiConfigManager.sncConfigUrl
            val globalBase = resources.getStringArray(R.array.global_snc)
            // Global identifiers come first. Duplicates are removed only within each call to
            // buildConfigIdentifiers, so the same pair could appear once in each part.
            ids.addAll(buildConfigIdentifiers(sncConfigUrl, globalBase))
            if (apiConfigManager.hasLocationUri()) {
                val locationUri = apiConfigManager.locationUri
                ids.addAll(buildConfigIdentifiers(locationUri, localConfigFiles))
            }
            return ids.toTypedArray()
        }

    fun buildConfigIdentifiers(baseUrl: String, configurationFiles: Array<String>): List<ConfigIdentifier> {
        val configIds: MutableList<ConfigIdentifier> = ArrayList()
        for (fileName in configurationFiles) {
            // Pairs with an empty base URL or file name are skipped, and ConfigIdentifier equality
            // drops repeats: base u with files a, empty, a yields the single pair (u, a).
            if (baseUrl.isNotEmpty() && fileName.isNotEmpty()) {
                val configIdentifier = ConfigIdentifier(baseUrl, fileName)
                if (!configIds.contains(configIdentifier)) {
                    configIds.add(configIdentifier)
                }
            }
        }
        return configIds
    }

    final override fun getBaseUrl2(): String = apiConfigManager.opcoKey

    // The request values come from the client description, like the other request configs.
    final override val applicationIdentifier: String
        get() = apiConfigManager.appIdentifier
    final override val clientIdentifier: String
        get() = client.baseUserAgent
    final override val clientPlatform: String
        get() = client.deviceType
    final override val userAgent: String
        get() = client.userAgent
    final override val accept: String
        get() = apiConfigManager.acceptHeaderValue

    val defaultConfigIdentifiers: List<ConfigIdentifier>
        get() = buildConfigIdentifiers(baseUrl, serviceNames)

    protected val globalConfigFiles: Array<String>
        get() = resources.getStringArray(R.array.global_snc)

    val localConfigFileName: String
        get() = String.format("localconfig-%s.json", authenticationStorage.dvUserUid)

}
