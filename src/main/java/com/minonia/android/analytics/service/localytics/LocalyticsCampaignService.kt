/*
 * Forwards push registration and push open and receive events to Localytics, and logs each call
 * first. Before an opened notification is handed on, its extra stored under the package-prefixed
 * key is moved to the plain "ll" key.
 */
package com.minonia.android.analytics.service.localytics

import app.analytics5.CampaignService
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.localytics.androidx.Localytics
import com.minonia.android.util.Logger

/**
 * Implementation of CampaignService for Localytics
 */
class LocalyticsCampaignService(
    private val context: Context,
    private val log: Logger,
) : CampaignService {

    override fun setPushRegistrationId(registrationId: String?) {
        log.d(TAG, "setPushRegistrationId : registrationId = %s", registrationId)
        Localytics.setPushRegistrationId(registrationId)
    }

    override fun tagPushNotificationOpened(intent: Intent?) {
        log.d(TAG, "tagPushNotificationOpened: %s", if (intent == null) "null" else intent.extras)
        intent?.let {
            // For a package named com.example.app the key is com.example.app.ll. Its value is
            // copied to "ll" and the prefixed extra is removed, which changes the caller's intent
            // in place.
            val namespacedKey = "${context.packageName}.ll"
            if (it.hasExtra(namespacedKey)) {
                //FROM: <packageName>.ll
                //TO: ll
                val namespacedValue = it.getStringExtra(namespacedKey)
                it.putExtra("ll", namespacedValue)
                it.removeExtra(namespacedKey)
            }
            log.d(TAG, "tagPushNotificationOpened, after work around: %s", it.extras)
        }
        // Runs even for a null intent, in which case the rewrite above is skipped.
        Localytics.handlePushNotificationOpened(intent)
    }

    override fun tagPushNotificationReceived(bundle: Bundle?) {
        log.d(TAG, "tagPushNotificationReceived: %s", bundle)
        Localytics.tagPushReceivedEvent(bundle)
    }

    companion object {
        private const val TAG = "LocalyticsCampaignService"
    }
}
