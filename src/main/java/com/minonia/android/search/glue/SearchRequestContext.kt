/*
 * Gives search requests the current user id from the auth session, plus auth-only headers that the
 * header builder builds on each getHeaders call.
 */
package com.minonia.android.search.glue

import app.session5.UserSession
import app.http2.AuthHeaderBuilder
import auth2.AuthSession

class SearchRequestContext(private val authenticationManager: AuthSession,
                           private val requestHeaderBuilder: AuthHeaderBuilder) : UserSession {

    override fun getHeaders(): MutableMap<String, String> {
        return requestHeaderBuilder.buildAuthOnlyHeaders()
    }

    override fun getUserUid() = authenticationManager.getUserUid()

}
