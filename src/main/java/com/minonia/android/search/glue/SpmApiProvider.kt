/*
 * Exposes the tagging enrollment API to the storage layer by delegating to the injected Provider.
 */
package com.minonia.android.search.glue

import auth2.AuthSession
import app.http2.AuthHeaderBuilder
import javax.inject.Provider
import app.storage.provider.TaggingServiceProvider
import tagging.api.TaggingEnrollmentApi

class SpmApiProvider(
    private val authenticationManager: AuthSession,
    private val spmApiProvider: Provider<TaggingEnrollmentApi>,
    requestHeaderBuilder: AuthHeaderBuilder
) : TaggingServiceProvider {
    /**
     * Every read calls get(), so whether the same instance comes back depends on the provider's
     * binding.
     */
    override val api: TaggingEnrollmentApi
        get() = spmApiProvider.get()
}
