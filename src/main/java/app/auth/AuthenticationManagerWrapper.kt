/*
 * Thin delegate over AuthSdkController. Registering a FeatureView configures ATP on the
 * controller, and auth SDK observers are added or removed by passing them straight through.
 */
package app.auth

import app.feature3.FeatureView
import app.sync.AuthSdkController
import callbacks2.ResultCallback2

class AuthenticationManagerWrapper(private var authenticationManager: AuthSdkController) {

    fun registerAtpConfigurable(atpConfigurable: FeatureView) {
        authenticationManager.configureAtp(atpConfigurable)
    }

    fun addAuthSdkObserver(authSdkObserver: ResultCallback2) {
        authenticationManager.registerAuthSdkObserver(authSdkObserver)
    }

    fun removeAuthSdkObserver(authSdkObserver: ResultCallback2) {
        authenticationManager.unregisterAuthSdkObserver(authSdkObserver)
    }
}
