/*
 * Get/set pairs for a session token and user id; getters may return null.
 */
package quaroza

interface QuaroZaSessionStore {
    fun getToken(): String?
    fun setToken(token: String)
    fun getUserId(): String?
    fun setUserId(userId: String)
}
