package com.minonia.android.features.sharedstorage

import auth2.AuthSession
import app.http2.AuthHeaderBuilder

/**
 * Implementation of [AuthHeadersProvider] backed by [AuthHeaderBuilder]. It returns a [Map]
 * with an `Authorization` entry together with the client headers.
 */
class AuthorizationHeadersProvider(
    private val authenticationManager: AuthSession,
    private val requestHeaderBuilder: AuthHeaderBuilder
) : AuthHeadersProvider {

    /**
     * Recomputed on every access, so each caller gets a fresh map and nothing is cached here.
     */
    override val headers: Map<String, String> get() {
        return HashMap<String, String>().also { headers ->
            headers["Authorization"] = requestHeaderBuilder.buildAuthorization()
            requestHeaderBuilder.addClientHeaders(headers)
        }
    }

}
