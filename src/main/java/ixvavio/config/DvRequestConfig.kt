/*
 * Declares the base URL and client header values that a request needs.
 */
package ixvavio.config

interface DvRequestConfig {
    val baseUrl: String
    val applicationIdentifier: String
    val clientIdentifier: String
    val clientPlatform: String
    val userAgent: String
    val accept: String
}
