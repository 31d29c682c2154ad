/*
 * Runs the three TaggingEnrollmentApi enrollment calls for a user: get, enroll and delete. Each
 * call passes a mutable copy of the headers and returns the raw Retrofit response.
 */
package app.storage.provider

import enrollment.EnrollmentResponse
import retrofit2.Response

class TaggingApiClient(private val configurable: TaggingServiceProvider) {

    fun fetchStatus(
        headers: Map<String, String>, user: String
    ): Response<EnrollmentResponse> {
        val get = configurable.api.getEnrollment(headers.toMutableMap(), user)
        // execute blocks the calling thread until the reply arrives. HTTP errors come back inside
        // the Response, and network failures throw.
        return get.execute()
    }

    fun submitStatus(
        headers: Map<String, String>, user: String
    ): Response<EnrollmentResponse> {
        val post = configurable.api.enroll(headers.toMutableMap(), user)
        return post.execute()
    }

    fun deleteStatus(
        headers: Map<String, String>, user: String
    ): Response<EnrollmentResponse> {
        val delete = configurable.api.deleteEnrollment(headers.toMutableMap(), user)
        return delete.execute()
    }
}
