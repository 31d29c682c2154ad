package network

/**
 * Marks a method of a Retrofit service interface as a request of the app's API.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiRequest
