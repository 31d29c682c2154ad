/*
 * Declares the authentication state contract: the current response stage, credentials,
 * remember-me, login and session checks, token expiry, retries and reset.
 */
package auth

import callback.AuthCallback
import com.bridato.syncdrive.android.model.Constants.AuthResponseStage

interface AuthStateManager {

    var authResponseStage: AuthResponseStage

    fun authenticate(loginName: String?, password: String?, route: String?): Boolean

    fun clearCredentials()
    fun setRememberMe(rememberMe: Boolean)
    fun checkAuthAllowed(retry: Boolean, authenticationListener: AuthCallback?): Boolean
    fun isLoggedIn(): Boolean
    fun handleAuthRetry(forceCheck: Boolean): Boolean
    fun isTokenExpired(): Boolean
    fun isSessionValid(): Boolean
    fun resetAuth()
}
