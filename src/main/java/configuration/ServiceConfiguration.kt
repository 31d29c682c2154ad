package configuration

/**
 * Where a service is reached and for which user: the service's base address, the uid of the
 * signed-in user and the headers each call sends.
 */
interface ServiceConfiguration {
    val serviceUrl: String
    val userUid: String
    val headers: Map<String, String>
}
