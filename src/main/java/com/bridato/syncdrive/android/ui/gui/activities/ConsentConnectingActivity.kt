/*
 * Spinner screen that runs an auth check, gathers consent choices, applies the analytics choice
 * and then hands control on through AuthController. onCreate reads a follow-up intent and a flag
 * from its own intent and calls checkAuthAllowed. On success, OnResultListener delivers the
 * selected policy map; on failure, an empty map is used. Either way, onPoliciesSelected updates
 * the analytics opt-out, and finishWithResult forwards the stored intent with authStarted, then
 * closes the screen. A result for request code 1000 follows the same route, with the map read from
 * the result intent.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import app.analytics5.AnalyticsService
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import auth.AuthStateManager
import callback.AuthCallback
import com.minonia.pcloud.android.syncdrive.R
import app.listener.OnResultListener
import dagger.android.AndroidInjection
import javax.inject.Inject
import offlinemode.auth.AuthController

class ConsentConnectingActivity : AppCompatActivity() {

    @Inject
    lateinit var consentSdkApi: OnResultListener

    @Inject
    lateinit var authenticationHelper: AuthStateManager

    @Inject
    lateinit var intentActivityManager: AuthController
    @Inject
    lateinit var analytics: AnalyticsService

    private var progressBar: ProgressBar? = null

    private var continueAuthFlowIntent: Intent? = null

    /**
     * Holds the return value of checkAuthAllowed; if the callback runs before that call returns,
     * finishWithResult still sees false.
     */
    private var authStarted = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.consent_connecting_layout)
        progressBar = findViewById(R.id.progressSplash)
        progressBar?.setVisibility(View.VISIBLE)

        continueAuthFlowIntent = intent.getParcelableExtra("continue_auth_flow_intent")

        val noAuthIfSucceedEarlier =
            intent.getBooleanExtra("no_auth_if_succeed_earlier", false)

        authStarted = authenticationHelper.checkAuthAllowed(
            noAuthIfSucceedEarlier,
            object: AuthCallback {
                override fun onSuccess() {
                    consentSdkApi.onResult { selectedPolicyMap ->
                        onPoliciesSelected(selectedPolicyMap)
                    }
                }

                override fun onFailure() {
                    // An empty map leaves analytics untouched, but the follow-up intent is still
                    // forwarded.
                    onPoliciesSelected(mapOf())
                }
            }
        )
    }


    private fun updateAnalyticsConsent(selectedPolicyMap: Map<String, Boolean>) {
        // Only a map holding this key changes the opt-out, which is set to the inverse of the
        // consent: consent true gives opt-out false.
        if (selectedPolicyMap.isNotEmpty() && selectedPolicyMap.containsKey("ANALYTICS_DATA_COLL")) {
            analytics.setOptOut(
                selectedPolicyMap["ANALYTICS_DATA_COLL"] ?.not())
        }
    }

    private fun finishWithResult() {
        progressBar?.setVisibility(View.GONE)
        intentActivityManager.navigateWithIntent(continueAuthFlowIntent, authStarted)
        finish()
    }


    fun onPoliciesSelected(selectedPolicyMap: Map<String, Boolean>) {
        updateAnalyticsConsent(selectedPolicyMap)
        finishWithResult()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other code, or a result that is not OK, closes the screen without forwarding the
        // follow-up intent.
        if (1000 == requestCode && Activity.RESULT_OK == resultCode) {
            val selectedPolicyMap = data?.getSerializableExtra("selectedPolicyMap") as Map<String, Boolean>
            updateAnalyticsConsent(selectedPolicyMap)
            finishWithResult()
        } else {
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
