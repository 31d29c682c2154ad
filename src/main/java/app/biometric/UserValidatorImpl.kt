/*
 * Runs user validation on the device. It first requires a secure lock screen, then either succeeds
 * at once or starts a validation screen that reports back later through complete, fail or cancel.
 * One listener field holds the current request's callbacks. Each outcome method notifies that
 * listener and then clears it, so only the first outcome of a request is delivered and later
 * outcome calls do nothing.
 */
package app.biometric

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import com.minonia.android.uservalidation.view.UserValidationActivity

class UserValidatorImpl : UserValidator {

    /**
     * Replaced by each validate call, so a second request made before an outcome takes over the
     * first request's callbacks.
     */
    private var listener: UserValidationListener? = null

    override fun isAvailable(context: Context): Boolean =
        when (BiometricManager.from(context).canAuthenticate()) {
            BIOMETRIC_ERROR_HW_UNAVAILABLE, BIOMETRIC_ERROR_NO_HARDWARE -> false
            // Hardware counts as available even when nothing is enrolled; isEnrolled is the
            // stricter check.
            BIOMETRIC_SUCCESS, BIOMETRIC_ERROR_NONE_ENROLLED -> true
            else -> false
        }

    override fun validate(context: Context, listener: UserValidationListener, autoFallback: Boolean) {
        this.listener = listener
        val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (!km.isKeyguardSecure) {
            this.listener?.onNotSecure()
            this.listener = null
            return
        }
        // Without auto fallback, a device that cannot authenticate biometrically is treated as
        // validated and no screen is shown.
        if (!autoFallback && BiometricManager.from(context).canAuthenticate() != BIOMETRIC_SUCCESS) {
            complete()
        } else {
            val i = Intent(context, UserValidationActivity::class.java)
                .apply { putExtra("auto_fallback", autoFallback) }
            context.startActivity(i)
        }
    }

    override fun complete() {
        listener?.onValidated()
        listener = null
    }

    override fun fail() {
        listener?.onFailed()
        listener = null
    }

    override fun cancel() {
        listener?.onCancelled()
        listener = null
    }

    override fun isEnrolled(context: Context): Boolean =
        BiometricManager.from(context).canAuthenticate() == BIOMETRIC_SUCCESS
}
