/*
 * Answers a need for fresh authorization by asking the token provider for a token. When a token
 * arrives, it builds a REQUEST_NEW_TOKEN message and hands it to the presenter, which posts it
 * into the WebView. The message holds the dashboard URL, the new token, the token held before the
 * reset, and analytics data. Both lateinit fields are filled in by PwaPresenter.loadUrl, so
 * onAuthorizationNeeded must not run before that call.
 */
package com.minonia.mobilecomponents.android.pwalauncher.ui

import app.auth7.AccessTokenProvider
import app.config.DashboardConfig
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.pwalauncher.model.NotifyPwa
import com.minonia.mobilecomponents.android.pwalauncher.model.PwaAnalytics
import com.minonia.mobilecomponents.android.pwalauncher.model.PwaMessageBody
import com.minonia.mobilecomponents.android.pwalauncher.model.PwaMessageType

class PwaModel(
    private val log: Logger,
    private val pwaConfigurable: AccessTokenProvider,
) {
    lateinit var pwaFeatureSncModel: DashboardConfig
    lateinit var pwaPresenter: PwaPresenter

    fun onAuthorizationNeeded() {
        // Everything below runs in the provider's callback, so the message is only built once a
        // fetch reports back.
        pwaConfigurable.fetchToken { newAccessToken, exception ->
            log.d(TAG, "authorizationNeeded() newAccessToken received: %s, exception: %s", newAccessToken != null, exception)
            if (newAccessToken != null) {
                val originalUrl = pwaFeatureSncModel.url
                // The current token is read before invalidate(), so lcid carries the value held
                // before the reset.
                val originalToken = pwaConfigurable.getToken()
                pwaConfigurable.invalidate()
                val pwaAnalytics = PwaAnalytics(
                    "LocalyticsService",
                    pwaConfigurable.getRefreshToken()
                )
                val bodyObj = PwaMessageBody(
                    host = originalUrl,
                    accessToken = newAccessToken,
                    lcid = originalToken,
                    analytics = pwaAnalytics
                )
                val pwa = NotifyPwa(
                    pwaMessageBody = bodyObj,
                    pwaMessageType = PwaMessageType.REQUEST_NEW_TOKEN
                )
                pwaPresenter.sendNotification(pwa)
            } else {
                // With no token, nothing is sent to the page; only the exception is logged.
                log.e(TAG, "ERROR in authorizationNeeded()", exception)
            }
        }
    }

    companion object {
        private val TAG = PwaModel::class.java.simpleName
    }
}
