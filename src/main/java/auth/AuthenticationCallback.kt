/*
 * Declares callbacks for authentication success, failure and errors.
 */
package auth

interface AuthenticationCallback {
    fun onAuthSucceed()
    fun onAuthFailure()
    fun onAuthError(exception: Exception?): Boolean
}
