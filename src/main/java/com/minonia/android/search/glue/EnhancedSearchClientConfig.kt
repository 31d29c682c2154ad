/*
 * Supplies the enhanced-search client with the user id, API, JSON parser, auth headers and an
 * optional locale, all taken from injected app services. The API and the feature checker are
 * reached through providers, so each call asks its provider at that moment. Only getLocale depends
 * on a feature flag.
 */
package com.minonia.android.search.glue

import android.content.Context
import app.di.dependency.EnhancedSearchConfig
import apiconfig.FeatureChecker
import app.http2.AuthHeaderBuilder
import auth2.AuthSession
import com.google.gson.Gson
import com.minonia.android.search.enhanced.api.retrofit.EnhancedSearchApi
import com.minonia.pcloud.android.syncdrive.R

class EnhancedSearchClientConfig(private val gson: Gson,
                                 private val authenticationManager: AuthSession,
                                 private val enhancedSearchApiProvider: javax.inject.Provider<EnhancedSearchApi>,
                                 private val requestHeaderBuilder: AuthHeaderBuilder,
                                 private val featureManagerProvider: javax.inject.Provider<FeatureChecker>,
                                 private val context: Context) : EnhancedSearchConfig {

    override fun getUserUid() = authenticationManager.getUserUid()

    override fun getApi(): EnhancedSearchApi {
        return enhancedSearchApiProvider.get()
    }

    override fun getGson() = gson

    override fun getHeaders(): MutableMap<String, String> {
        // The header builder builds these on each call, and they carry authentication headers
        // only.
        return requestHeaderBuilder.buildAuthOnlyHeaders()
    }

    /**
     * A locale is returned only when the multilingual tagging flag is on and the search_locale
     * string is non-empty. For example, an empty resource string gives null even with the flag on.
     */
    override fun getLocale(): String? {
        return if (featureManagerProvider.get().isFeatureEnabled("taggingMultilingualEnabled")) {
            context.getString(R.string.search_locale).takeIf { it.isNotEmpty() }
        } else {
            null
        }
    }

}
