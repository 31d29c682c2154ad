/*
 * Handles authentication callbacks by handing the work to an AuthController from the provider or
 * to NabUtil.
 */
package app.nab.auth

import android.content.Context
import auth.AuthenticationCallback
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import javax.inject.Provider
import offlinemode.auth.AuthController

class NabAuthErrorHandler(
    private val intentActivityManagerProvider: Provider<AuthController>,
    private val nabUtil: NabUtil,
    private val context: Context
) : AuthenticationCallback {

    /**
     * Calls onAppStart first, then lets the controller decide whether the exception counts as an
     * auth error. That boolean is returned to the caller.
     */
    override fun onAuthError(exception: Exception?): Boolean {
        intentActivityManagerProvider.get().onAppStart()
        return intentActivityManagerProvider.get().isAuthError(exception)
    }

    override fun onAuthFailure() {
        // Opens the wifi activity and passes "Token expiration" as the reason.
        nabUtil.launchWifiActivity(
            context,
            "Token expiration"
        )
    }

    override fun onAuthSucceed() {
        // A successful authentication triggers the controller's reauthentication.
        intentActivityManagerProvider.get().reauthenticate()
    }
}
