/*
 * Exposes the current user's identifier and the request headers as a key-value map.
 */
package app.session5

interface UserSession {

    fun getUserUid(): String

    fun getHeaders(): Map<String, String>

}
