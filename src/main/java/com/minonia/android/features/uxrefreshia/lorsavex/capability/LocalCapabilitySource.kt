package com.minonia.android.features.uxrefreshia.lorsavex.capability

import android.content.res.AssetManager
import app.capability2.CapabilityList
import app.capability2.CapabilityListener
import app.concurrency.DispatcherProvider
import com.google.gson.Gson
import com.minonia.android.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listitems.ListItem

/**
 * Load Capabilities from json file
 */
class LocalCapabilitySource(private val assetManager: AssetManager, private val log: Logger, coroutineContextProvider: DispatcherProvider) :
    CapabilityListener {
    /**
     * All cached capabilities by class
     */
    private val capabilities = HashMap<Class<*>, List<String>>()

    private val scope: CoroutineScope = androidx.compose.foundation.h.d(coroutineContextProvider.getMainDispatcher())

    /**
     * Gets the cached list of capabilities for list items.
     *
     * @return List containing the capability name
     */
    override fun getCachedCapabilities(): List<String> {
        // Empty until a non-empty list has been cached, including while the load launched by
        // initialize is still running.
        return capabilities.get(ListItem::class.java) ?: listOf()
    }

    /**
     * Reads the capabilities asset file and caches its non-empty capability list.
     */
    fun loadCapabilities() {
        // The reader is closed even if parsing throws; a missing asset or bad JSON throws out of
        // this method.
        assetManager.open("capabilities.json").bufferedReader().use {
            val capabilityList = Gson().fromJson(it.readText(), CapabilityList::class.java)

            // An empty list stores nothing, so any earlier cached entry stays.
            if (capabilityList.homescreencardcapability.isNotEmpty()) {
                capabilities.put(ListItem::class.java, capabilityList.homescreencardcapability)
            }
        }

    }

    /**
     * Loads the capabilities in the background scope.
     */
    override fun refresh() {
        // Returns before loading finishes, so an immediate cache read may be empty.
        scope.launch {
            withContext(Dispatchers.IO) {
                loadCapabilities()
            }
        }
    }
}
