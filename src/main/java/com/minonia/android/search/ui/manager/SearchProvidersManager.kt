/*
 * Picks a search provider from the injected list, either by supported feature or by id, and takes
 * the first match in list order. When nothing matches, each lookup logs a warning and returns the
 * SearchProviderEmpty instance, so callers never receive null.
 */
package com.minonia.android.search.ui.manager

import android.content.Context
import com.minonia.android.search.api.provider.SearchProvider
import com.minonia.android.search.api.provider.SearchProviderEmpty
import com.minonia.android.util.Logger

class SearchProvidersManager(
    context: Context,
    private val log: Logger,
    private val searchProviders: List<@JvmSuppressWildcards SearchProvider>,
) {

    fun getFirstPersonProvider(): SearchProvider {
        // The order of searchProviders decides which provider wins when several support the same
        // feature.
        for (provider in searchProviders) {
            // feature 1: person search
            if (provider.supportedFeatures().contains(1)) {
                return provider
            }
        }
        log.w(TAG, "getFirstPersonProvider, no provider found, return empty instance")
        return SearchProviderEmpty.getInstance()
    }

    fun getFirstTagProvider(): SearchProvider {
        for (provider in searchProviders) {
            // feature 0: tag search
            if (provider.supportedFeatures().contains(0)) {
                return provider
            }
        }
        log.w(TAG, "getFirstTagProvider, no provider found, return empty instance")
        return SearchProviderEmpty.getInstance()
    }

    fun getProvider(id: Int): SearchProvider {
        for (provider in searchProviders) {
            // Ids are compared one at a time, so if two providers share an id, the earlier one in
            // the list is returned.
            if (provider.id == id) {
                return provider
            }
        }
        log.w(TAG, "getProvider($id), no provider found, return empty instance")
        return SearchProviderEmpty.getInstance()
    }

    companion object {
        private const val TAG = "SearchProvidersManager"
    }
}
