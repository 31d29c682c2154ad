/*
 * Declares how private folder access is authorized through a callback, plus biometric-availability
 * and PIN-setup checks.
 */
package app.privatefolder

import android.content.Context

interface PrivateFolderAuthorizer {

    fun authorize(authorizationCallback: AuthorizationCallback, context: Context, forceAuth: Boolean)

    fun isBiometricAvailable(context: Context): Boolean

    fun isPinSetUp(context: Context): Boolean
}
