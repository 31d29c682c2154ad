/*
 * Supplies the access token that ObtaZoManager formats into its NWB authorization header.
 */
package app.obtazo

interface AccessTokenSource {
    fun getAccessToken(): String
}
