package app.auth7

import callback.p_2
import v50.g_2

/**
 * Provides access and refresh tokens, and can invalidate them.
 */
interface AccessTokenProvider {
    fun getAccessToken(): String
    fun getRefreshToken(): String
    fun invalidate()
    fun fetchToken(callback: p_2<in String, in Throwable, g_2>)
    fun getToken(): String
}
