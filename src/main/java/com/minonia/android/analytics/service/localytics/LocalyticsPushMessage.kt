/*
 * Reads push payload bundles and intents for the PushIntentHandler contract. parseBundle fills the
 * message, URL, attachment, action, button and feature fields, and the has/get accessors report
 * them afterwards, so they describe only the latest parsed bundle until reset clears them.
 * getCount and isLocalytics look at the "ll" payload, and handleIntent rewrites an incoming
 * intent's extras so that a push's url becomes a launch intent.
 */
package com.minonia.android.analytics.service.localytics

import app.analytics5.PushIntentHandler
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import clock.TextComparator
import com.localytics.androidx.Localytics
import com.minonia.android.util.Logger
import org.json.JSONException
import org.json.JSONObject

/**
 * Push payload parser. parseBundle assigns only the fields of the branch it takes, after reset has
 * cleared those of an earlier bundle (one instance parses every push).
 */
class LocalyticsPushMessage(private val log: Logger,
                            private val context: Context,
                            private var textUtils: TextComparator) : PushIntentHandler {

    private var message: String? = null
    private var url: String? = null
    private var attachmentUrl: String? = null
    private var action: String? = null
    private var buttonLabels: HashMap<String, String>? = null
    private var feature: String? = null
    private var bundle: Bundle? = null

    /**
     * Parses the "ll" extra as a JSON object and returns its "ca" integer, so a payload of
     * {"ca":3} gives 3. Without an "ll" key, defaultCount is returned; when the JSON is malformed
     * or lacks "ca", defaultCount is returned after logging.
     */
    override fun getCount(bundle: Bundle?, defaultCount: Int): Int {
        var count = defaultCount;
        if (isLocalytics(bundle))
            try {
                count = JSONObject(bundle!!.getString(LOCALYTICS_KEY)).getInt(CA)
            } catch (e: JSONException) {
                log.e(TAG, "JSONException:", e)
            }
        return count
    }

    override fun reset() {
        message = null
        url = null
        attachmentUrl = null
        action = null
        buttonLabels = null
        feature = null
        bundle = null
    }

    override fun getFeature(): String? {
        return feature;
    }

    override fun hasUrl(): Boolean {
        return !TextUtils.isEmpty(url);

    }
    override fun getUrl(): String? {
        return url;
    }

    override fun hasAction(): Boolean {
        return !TextUtils.isEmpty(action);
    }

    override fun getAction(): String? {
        return action;
    }

    override fun hasFeature(): Boolean {
        return !TextUtils.isEmpty(feature)
    }

    override fun getAttachmentUrl(): String? {
        return attachmentUrl;
    }

    override fun hasAttachmentUrl(): Boolean {
        return !TextUtils.isEmpty(attachmentUrl)
    }

    override fun getMessage(): String? {
        return message;
    }

    override fun getBundle(): Bundle? {
        return bundle;
    }

    /**
     * An empty map is reported as null, so callers need only check for null; the action branch of
     * parseBundle stores the map even when no button key was set.
     */
    override fun getButtonLabels(): Map<String, String>? {
        return if (buttonLabels != null && buttonLabels!!.size > 0) buttonLabels else null
    }

    /**
     * Branches are tried in order and only the first match runs: feature with message, then
     * action, then ll_attachment_url, then url, then message alone. For example, a bundle with
     * both action and url takes the action branch, so url stays null and hasUrl is false.
     */
    override fun parseBundle(pushBundle: Bundle?) {
        reset()
        this.bundle = pushBundle
        pushBundle?.let {
            when {
                it.containsKey("feature") && it.containsKey("message") -> {
                    message = it.getString("message")
                    // Feature is kept only when the message is non-empty, so a bundle with a
                    // feature but an empty message leaves hasFeature false.
                    if (!TextUtils.isEmpty(message)) {
                        feature = it.getString("feature")
                    }
                }
                it.containsKey("action") -> {
                    action = it.getString("action")
                    message = it.getString("message")
                    // Only non-empty button values are stored, trimmed, under the same key names
                    // they had in the bundle; a value of "  OK " is stored as "OK".
                    val buttonLabels = HashMap<String, String>()

                    val firstButtonLabel = it.getString("firstButtonLabel")
                    if (!TextUtils.isEmpty(firstButtonLabel)) {
                        buttonLabels["firstButtonLabel"] = firstButtonLabel!!.trim()
                    }

                    val firstButtonAction = it.getString("firstButtonAction")
                    if (!TextUtils.isEmpty(firstButtonAction)) {
                        buttonLabels["firstButtonAction"] = firstButtonAction!!.trim()
                    }

                    val secondButtonLabel = it.getString("secondButtonLabel")
                    if (!TextUtils.isEmpty(secondButtonLabel)) {
                        buttonLabels["secondButtonLabel"] = secondButtonLabel!!.trim()
                    }

                    val secondButtonAction = it.getString("secondButtonAction")
                    if (!TextUtils.isEmpty(secondButtonAction)) {
                        buttonLabels["secondButtonAction"] = secondButtonAction!!.trim()
                    }

                    val thirdButtonLabel = it.getString("thirdButtonLabel")
                    if (!TextUtils.isEmpty(thirdButtonLabel)) {
                        buttonLabels["thirdButtonLabel"] = thirdButtonLabel!!.trim()
                    }

                    val thirdButtonAction = it.getString("thirdButtonAction")
                    if (!TextUtils.isEmpty(thirdButtonAction)) {
                        buttonLabels["thirdButtonAction"] = thirdButtonAction!!.trim()
                    }
                    this.buttonLabels = buttonLabels
                }

                it.containsKey("ll_attachment_url") -> {
                    attachmentUrl = it.getString("ll_attachment_url")
                    // The URL is optional alongside an attachment; without it hasUrl stays false.
                    if (it.containsKey("url")) {
                        url = it.getString("url")
                    }
                    message = it.getString("message")
                }

                it.containsKey("url") -> {
                    url = it.getString("url")
                    message = it.getString("message")
                }

                it.containsKey("message") -> {
                    message = it.getString("message")
                }
            }
        }
    }

    /**
     * The "ll" payload is moved to a key prefixed with the package name, so package
     * "com.example.app" yields "com.example.app.ll". A non-null "url" extra, from any push, is
     * wrapped in an ACTION_VIEW intent with FLAG_ACTIVITY_NEW_TASK and stored as
     * "ll_launch_intent", with the install id as its token; "ll_deep_link_url" is removed in every
     * case.
     */
    override fun handleIntent(intent: Intent) {
        if (isLocalytics(intent.extras)) {
            // Move the Localytics payload to a package-qualified extra
            if (intent.hasExtra(LL)) {
                intent.putExtra(context.packageName + "." + LL, intent.getStringExtra(LL))
                intent.removeExtra(LL)
            }
            log.d(TAG, "feedContentIntent, after work around: %s", intent.extras)
        }
        val launchUrl = intent.extras?.getString("url")
        log.d(TAG, "feedContentIntent, url: %s", launchUrl)
        launchUrl?.let {
            intent.putExtra("ll_launch_intent", Intent(Intent.ACTION_VIEW, Uri.parse(it)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            intent.putExtra("ll_launch_intent_token", Localytics.getInstallId())
        }

        intent.removeExtra(LL_DEEP_LINK_URL)
    }

    override fun isLocalytics(bundle: Bundle?): Boolean {
        return null != bundle && bundle.containsKey(LOCALYTICS_KEY)
    }

    companion object {

        /**
         * LOCALYTICS_KEY and LL name the same "ll" extra, one used for detection and one for the
         * re-keying in handleIntent.
         */
        private const val LOCALYTICS_KEY = "ll"
        private const val LL = "ll"
        private const val LL_DEEP_LINK_URL = "ll_deep_link_url"
        private const val CA = "ca"
        private const val TAG = "com.minonia.android.analytics.service.localytics.a0"
    }
}
