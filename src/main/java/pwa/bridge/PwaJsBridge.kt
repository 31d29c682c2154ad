/*
 * Receives numeric message codes from the web page through a JavaScript interface and acts on
 * three of them. An auth-token request with a non-empty access token gets a JSON payload of tokens
 * and the feature URL, passed to the page's notifyPWA function. A new-token request asks the model
 * for authorization, and a navigate-back request finishes the hosting activity. The @Provided
 * dependencies come from the generated factory, while the view and model are supplied for each
 * instance.
 */
package pwa.bridge

import android.webkit.JavascriptInterface
import app.auth7.AccessTokenProvider
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.pwalauncher.model.NotifyPwa
import com.minonia.mobilecomponents.android.pwalauncher.model.PwaAnalytics
import com.minonia.mobilecomponents.android.pwalauncher.model.PwaMessageBody
import com.minonia.mobilecomponents.android.pwalauncher.model.PwaMessageType
import com.minonia.mobilecomponents.android.pwalauncher.ui.PwaModel
import com.minonia.mobilecomponents.android.pwalauncher.ui.PwaView

@AutoFactory
class PwaJsBridge(
    @Provided private val logger: Logger,
    @Provided private val gson: Gson,
    @Provided private val accessTokenProvider: AccessTokenProvider,
    private val pwaView: PwaView,
    private val pwaModel: PwaModel
) {

    @JavascriptInterface
    fun notifyProviderCallback(s: String?) {
        logger.d("a", "notifyProviderCallback(%s) called", s)
        logger.d("a", "getProviderMessageType(%s)", s)
        // Parsed as a decimal number, so "3" becomes 3; a null argument stays null instead of
        // being parsed.
        val value = s?.toInt()
        var messageType: PwaMessageType? = null
        // The first enum constant whose value matches the message type number
        PwaMessageType::class.java.enumConstants?.forEach {
            // forEach cannot break, so the null check keeps the first matching constant when
            // several share a value.
            if (messageType == null && it.value == value) {
                messageType = it
            }
        }
        val accessToken: String? = accessTokenProvider.getAccessToken()
        // A REQUEST_AUTH_TOKEN with a null or empty token falls into the else-if chain, matches
        // neither branch there, and is ignored.
        if (messageType == PwaMessageType.REQUEST_AUTH_TOKEN && accessToken?.isNotEmpty() == true ) {
            logger.d("a", "doNotifyPwa(), accessToken: %s", "***")
            val uid = pwaModel.pwaFeatureSncModel.url
            val id = accessTokenProvider.getToken()
            accessTokenProvider.invalidate()
            val refreshToken = accessTokenProvider.getRefreshToken()
            val localytics = PwaAnalytics("LocalyticsService", refreshToken)
            val messageBody = PwaMessageBody(uid, accessToken, id, localytics)
            val message = NotifyPwa(messageBody, messageType!!)
            // The object is converted to a tree so that addProperty can replace whatever Gson
            // wrote for the messageType field with the enum's numeric value.
            val gsonJsonObject = gson.toJsonTree(message) as JsonObject
            gsonJsonObject.addProperty("messageType", messageType!!.value)
            val json: String = gson.toJson(gsonJsonObject)
            logger.d("a", "doNotifyPwa(), jsonString: %s", "***")
            // The JSON is inlined as a JavaScript object literal and JSON.stringify turns it back
            // into text, so notifyPWA receives a JSON string.
            val js = "notifyPWA(JSON.stringify($json));"
            pwaView.evaluate(js)
        }
        else if (messageType == PwaMessageType.REQUEST_NEW_TOKEN) {
            pwaModel.onAuthorizationNeeded()
        }
        else if (messageType == PwaMessageType.REQUEST_NAVIGATE_BACK) {
            // When no activity is attached, getActivity returns null and nothing is closed.
            pwaView.getActivity()?.finish()
        }
    }

}
