/*
 * Reads, writes and clears the refresh, nab and sl/dv session tokens, each allowed to be null.
 */
package session

interface TokenStore {
    fun getRefreshToken(): String?
    fun getNabToken(): String?
    fun getSlToken(): String?
    fun setDvToken(dvToken: String?)
    fun setRefreshToken(refreshToken: String?)
    fun setNabToken(nabToken: String?)
    fun clearNabToken()
    fun clearTokens()
}
