/*
 * Hosts an authorization intent passed in as the "extra_auth_intent" extra, forwards its result to
 * the Id3Authenticator and then finishes. The nested intent is started on first creation only;
 * onActivityResult records that a result arrived, and onDestroy reports a cancellation when the
 * activity goes away without one.
 */
package com.minonia.android

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.minonia.android.util.Logger
import dagger.android.AndroidInjection
import app.id3auth.Id3Authenticator
import javax.inject.Inject

class Id3Activity : AppCompatActivity() {

    @Inject
    lateinit var log: Logger
    @Inject
    lateinit var id3Authenticator: Id3Authenticator
    private var resultReceived: Boolean = false

    /**
     * Any request code marks the result as received and finishes the activity; only code 0 with
     * non-null data reaches the authenticator, and for that code the transition animation is
     * suppressed.
     */
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        log.d(TAG, "onActivityResult requestCode: $requestCode")
        resultReceived = true
        if (requestCode == ID3_REQUEST_CODE) {
            data?.let { intent ->
                id3Authenticator.handleAuthorizationResponse(intent, this)
            }
            overridePendingTransition(0, 0)
        }
        finish()
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Dagger Android injection has to run before super.onCreate so the injected fields are set
        // when creation proceeds.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        log.d(TAG, "onCreate")
        val intent = this.intent.getParcelableExtra<Intent>("extra_auth_intent")
        // A recreated activity has a saved state, so the auth intent is not started a second time.
        if (savedInstanceState == null) {
            intent?.let { startActivityForResult(intent, ID3_REQUEST_CODE) }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        // Being destroyed without any result, other than for a configuration change, is reported as a cancellation.
        if (!resultReceived && !isChangingConfigurations) {
            log.d(TAG, "onDestroy handleAuthorizationAborted")
            id3Authenticator.onCancel()
        }
        super.onDestroy()
    }

    companion object {
        private const val TAG = "Id3Activity"
        private const val ID3_REQUEST_CODE = 0
    }
}
