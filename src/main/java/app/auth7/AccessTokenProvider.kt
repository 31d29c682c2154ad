/*
 * Declares a source for access and refresh tokens, invalidation, and callback-based token
 * fetching.
 */
package app.auth7

import kotlin.jvm.functions.Function2
import kotlin.Unit

interface AccessTokenProvider {
    fun getAccessToken(): String
    fun getRefreshToken(): String
    fun invalidate()
    fun fetchToken(callback: (String?, Throwable?) -> Unit)
    fun getToken(): String
}
