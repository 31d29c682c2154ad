package configuration

/**
 * Where a service is reached and for which user: the service's base address and the uid of the
 * signed-in user.
 */
interface ServiceConfiguration {
    val serviceUrl: String
    val userUid: String
}
