/*
 * Receives either a typed response on success, or a failure signal.
 */
package app.cloud2

interface ResponseCallback<in ResponseType> {
    fun onSuccess(response: ResponseType)
    fun onFailure()
}
