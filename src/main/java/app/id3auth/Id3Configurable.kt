/*
 * Supplies the client id, redirect URI, and the base URL from which authorization and token
 * endpoints are built.
 */
package app.id3auth

interface Id3Configurable {
    val clientId: String
    val redirectUri: String
    val baseUrl: String
}
