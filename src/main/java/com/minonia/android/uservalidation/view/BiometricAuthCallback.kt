/*
 * Maps BiometricPrompt results onto the activity's UserValidator and closes the activity. Errors
 * fall into four groups: unavailable, missing or unenrolled biometric hardware; lockout;
 * cancellation; and all other errors. Success completes validation, while a single rejected
 * attempt is only logged and leaves the prompt running.
 */
package com.minonia.android.uservalidation.view

import androidx.biometric.BiometricPrompt

class BiometricAuthCallback(
    private val activity: UserValidationActivity
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // Missing extra counts as true, the same default the activity uses when it builds the
        // prompt.
        val autoFallback = activity.intent.getBooleanExtra(UserValidationActivity.AUTO_FALLBACK, true)
        activity.log.d(UserValidationActivity.TAG, "onAuthenticationError errorCode = $errorCode, errorString = $errString")
        if (BiometricPrompt.ERROR_HW_UNAVAILABLE == errorCode
            || BiometricPrompt.ERROR_NO_BIOMETRICS == errorCode
            || BiometricPrompt.ERROR_HW_NOT_PRESENT == errorCode) {
            if (autoFallback) {
                // The activity stays open here; the result of the credential screen arrives later
                // in onActivityResult.
                activity.launchDeviceCredential()
            } else {
                activity.userValidationManager.fail()
                activity.closeActivity()
            }
        } else if (BiometricPrompt.ERROR_LOCKOUT == errorCode
            || BiometricPrompt.ERROR_LOCKOUT_PERMANENT == errorCode) {
            activity.closeActivity()
            activity.userValidationManager.fail()
        } else if (BiometricPrompt.ERROR_CANCELED == errorCode
            || BiometricPrompt.ERROR_USER_CANCELED == errorCode
            || BiometricPrompt.ERROR_NEGATIVE_BUTTON == errorCode
        ) {
            activity.closeActivity()
            activity.userValidationManager.cancel()
        } else {
            // Once the credential screen has been launched, further errors are ignored so they
            // neither close the activity beneath it nor fail validation.
            if (!activity.isLaunchingCredential) {
                activity.closeActivity()
                activity.userValidationManager.fail()
            }
        }
    }

    override fun onAuthenticationFailed() {
        activity.log.e(UserValidationActivity.TAG, "onAuthenticationFailed")
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        activity.userValidationManager.complete()
        activity.closeActivity()
    }
}
