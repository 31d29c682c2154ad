/*
 * Forwards FeatureListener events to AuthSdkCallbackWrapper: an error becomes an authentication
 * failure, and completion becomes an authentication success.
 */
package app.auth

import app.feature3.FeatureListener

class AuthSdkCallbackAdapter(private var authSdkCallbackWrapper: AuthSdkCallbackWrapper) : FeatureListener {
    override fun onError(error: Throwable) {
        authSdkCallbackWrapper.notifyAuthenticationFailed(error)
    }

    override fun onComplete() {
        authSdkCallbackWrapper.notifyAuthenticationSucceeded()
    }
}
