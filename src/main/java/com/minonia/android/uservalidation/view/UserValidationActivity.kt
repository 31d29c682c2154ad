/*
 * Runs user validation in a screen with no transition animation. onCreate injects dependencies and
 * shows a BiometricPrompt whose results go to BiometricAuthCallback. The auto_fallback extra, true
 * when absent, decides whether the prompt allows the device credential or shows its own negative
 * button. launchDeviceCredential opens the keyguard confirm screen under request code 11, and
 * onActivityResult completes validation only when that screen returns RESULT_OK.
 */
package com.minonia.android.uservalidation.view

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.Intent
import android.os.Bundle
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import dagger.android.AndroidInjection
import javax.inject.Inject
import app.biometric.UserValidator

class UserValidationActivity : FragmentActivity() {

    @set:Inject
    lateinit var userValidationManager: UserValidator

    @set:Inject
    lateinit var log: Logger
    /**
     * Set to true once the credential screen is launched and never reset; the callback reads it
     * through isLaunchingCredential.
     */
    private var launchedCredential = false

    val isLaunchingCredential: Boolean
        get() = launchedCredential

    fun launchDeviceCredential() {
        log.d(TAG, "Launching Device Credential Activity")
        launchedCredential = true
        val km: KeyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        val i: Intent? = km.createConfirmDeviceCredentialIntent(null, null)
        // Request code 11 is the one onActivityResult checks for.
        startActivityForResult(i!!, 11)
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        log.d(TAG, "onActivityResult requestCode = $requestCode, resultCode = $resultCode")
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for request 11 completes validation; every result, whatever its code,
        // closes the activity.
        if (11 == requestCode) {
            if (RESULT_OK == resultCode) {
                userValidationManager.complete()
            }
        }
        closeActivity()
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first because log and userValidationManager are lateinit and are
        // used right after.
        AndroidInjection.inject(this)
        log.d(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Zero for both animations turns off the opening transition.
        overridePendingTransition(0, 0)

        log.d(TAG, "Launching Device BiometricPrompt")
        val autoFallback = intent.getBooleanExtra(AUTO_FALLBACK, true)
        val promptInfoBuilder = BiometricPrompt.PromptInfo.Builder()
        promptInfoBuilder.setTitle(getString(R.string.auth_prompt_title))
        promptInfoBuilder.setDescription(getString(R.string.auth_prompt_description))
        if (autoFallback) {
            // A negative button may not be set when the device credential is allowed, and is
            // required when it is not, so each branch sets exactly what build() accepts.
            promptInfoBuilder.setDeviceCredentialAllowed(true)
        } else {
            promptInfoBuilder.setDeviceCredentialAllowed(false)
            promptInfoBuilder.setNegativeButtonText(getString(R.string.auth_prompt_button_text))
        }
        // The main executor delivers callbacks on the UI thread, where the callback can finish the
        // activity.
        BiometricPrompt(
            this, ContextCompat.getMainExecutor(this), BiometricAuthCallback(this)
        ).authenticate(promptInfoBuilder.build())
    }

    fun closeActivity() {
        finish()
        // Called after finish so the exit transition is also suppressed.
        overridePendingTransition(0, 0)
    }

    companion object {
        const val TAG = "UserValidationActivity"
        const val AUTO_FALLBACK = "auto_fallback"
    }
}
