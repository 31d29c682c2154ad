package app.api

/**
 * Provides access to API credentials and endpoint configuration for authentication and requests.
 */
interface ApiCredentials {

    /** API Client ID */
    val clientId: String

    /** API Client Secret */
    val clientSecret: String

    /** Access Token */
    val accessToken: String

    /** Base URL for API */
    val baseUrl: String
}
