/*
 * Turns analytics calls into flat event maps handed to the event store. Each map carries an
 * EVENT_NAME, a TIMESTAMP taken at call time and fields specific to the call, with names and most
 * string values converted to lower camel case. Screen and event ids are first resolved to strings
 * through the context. Error dialog details go to the error report builder and are returned, not
 * stored. Service setup, customer id, logging and blocked events calls only log.
 */
package app.analytics

import android.app.Application
import android.content.Context
import app.analytics5.AnalyticsService
import app.analytics5.ErrorReportBuilder
import app.stories.factories.EventStore
import app.stories.factories.SipEventReporter
import com.google.common.base.CaseFormat
import com.minonia.android.util.Logger
import java.util.Calendar

class AnalyticsTagger(private val log: Logger,
                      private val utils: ErrorReportBuilder,
                      private val context: Context,
                      batchScheduler: SipEventReporter,
                      private val eventStore: EventStore) : AnalyticsService {

    /**
     * Each tagger that is constructed calls startTimer() on the reporter it receives; the reporter
     * is not kept as a field.
     */
    init {
        batchScheduler.startTimer()
    }

    override fun setUpService(application: Application) {
        log.d(TAG, "setUpService()")
    }

    override fun setOptOut(optedOut: Boolean) {
        log.d(TAG, "setOptedOut(privacyOptedOut = $optedOut)")
        // The opt-out flag is stored as a Boolean under "value", and the fixed event name is not
        // camel-cased.
        eventStore.storeEvent2(mutableMapOf<String, Any>("EVENT_NAME" to "OptedOut", "TIMESTAMP" to currentTimeMillis, "value" to optedOut))
    }

    override fun tagScreen(id: Int) {
        val pageName = context.getString(id)
        log.d(TAG, "tagScreen(pageName = $pageName)")
        eventStore.storeEvent2(mutableMapOf<String, Any>("EVENT_NAME" to pageName.toCamelCaseName(), "TIMESTAMP" to currentTimeMillis))
    }

    override fun tagEvent(eventId: Int, attributeMap: Map<String, String>?) {
        val eventName = context.getString(eventId).toCamelCaseName()
        log.d(TAG, "tagEvent(eventName = $eventName, attributeMap = $attributeMap)")
        val attrMap = mutableMapOf<String, Any>("EVENT_NAME" to eventName, "TIMESTAMP" to currentTimeMillis)
        // Keys are converted but values are kept. Converted keys start lowercase, so they cannot
        // replace EVENT_NAME or TIMESTAMP. However, "Item Count" and "item_count" both become
        // "itemCount", and the later key wins. A null map gives an event with only a name and a
        // timestamp.
        for ((key, value) in attributeMap.orEmpty()) attrMap[key.toCamelCaseName()] = value
        eventStore.storeEvent2(attrMap)
    }

    override fun tagEvent(eventName: String, attributeMap: Map<String, String>) {
        log.d(TAG, "tagEvent(eventName = $eventName, attributeMap = $attributeMap)")
        val convertedName = eventName.toCamelCaseName()
        val attrMap = mutableMapOf<String, Any>("EVENT_NAME" to convertedName, "TIMESTAMP" to currentTimeMillis)
        for ((key, value) in attributeMap) attrMap[key.toCamelCaseName()] = value
        eventStore.storeEvent2(attrMap)
    }

    override fun tagErrorDialogTitleAndMessage(title: String, message: String, errorCode: Int):Map<String, String?> {
        log.v(TAG,
            "tagErrorDialogTitleAndMessage with errorTitle %s , errorMessage %s and errorCode %d",
            title,
            message,
            errorCode)
        // The builder's map goes back to the caller, and no event is stored for error dialogs.
        return utils.buildErrorDetails(title, message, errorCode)
    }

    override fun setCustomerId(lcid: String) {
        log.d(TAG, "tagCustomerId(lcid = $lcid)")
    }

    override fun tagDimensionDirect(id: Int, value: String) {
        log.d(TAG, "tagDimension(num = $id, value = $value)")
        // The camel-cased value becomes the event name, with the numeric id under "dimension".
        // tagDimension instead names the event by its key and puts the converted value under
        // "value".
        eventStore.storeEvent2(mutableMapOf<String, Any>("EVENT_NAME" to value.toCamelCaseName(), "TIMESTAMP" to currentTimeMillis, "dimension" to id))
    }

    override fun tagDimension(id: Int, key: String, value: String) {
        log.d(TAG, "tagDimensionIfRequired(id = $id, key = $key, value = $value)")
        eventStore.storeEvent2(
            mutableMapOf<String, Any>(
                "EVENT_NAME" to key.toCamelCaseName(),
                "TIMESTAMP" to currentTimeMillis,
                "dimension" to id,
                "value" to value.toCamelCaseName()))
    }

    /**
     * Only logs; the tagger's own logging is not switched by it.
     */
    override fun setLoggingEnabled(enabled: Boolean?) {
        log.d(TAG, "setLoggingEnabled(enabled = $enabled)")
    }

    override fun setBlockedEvents(blockedEventList: List<String>) {
        log.d(TAG, "setBlockedEventList blockedEventList", blockedEventList)
    }

    override fun tagProfileAttribute(attribute: String, value: String) {
        log.d(TAG, "tagProfileAttribute(attribute = $attribute, value = $value)")
        // String attribute values are camel-cased, while the Long overload below stores its value
        // unchanged.
        eventStore.storeEvent2(mutableMapOf<String, Any>("TIMESTAMP" to currentTimeMillis, "EVENT_NAME" to attribute.toCamelCaseName(), "value" to value.toCamelCaseName()))
    }

    override fun updateProfileAttribute(attribute: String, delta: Long, action: String) {
        log.d(TAG, "tagUpdatedProfileAttribute(attribute = $attribute, value = $delta, action = $action)")
        // delta stays a Long; only action is camel-cased.
        eventStore.storeEvent2(
            mutableMapOf<String, Any>(
                "EVENT_NAME" to attribute.toCamelCaseName(),
                "TIMESTAMP" to currentTimeMillis,
                "action" to action.toCamelCaseName(),
                "value" to delta))
    }

    override fun tagProfileAttribute(attribute: String, value: Long) {
        log.d(TAG, "tagProfileAttribute(attribute = $attribute, value = $value)")
        eventStore.storeEvent2(mutableMapOf<String, Any>("TIMESTAMP" to currentTimeMillis, "EVENT_NAME" to attribute.toCamelCaseName(), "value" to value))
    }

    // "Items Deleted" -> "itemsDeleted"
    private fun String.toCamelCaseName(): String {
        // The replacements run before the Guava conversion, which splits on underscores: "Sign-in
        // & Out" becomes "Signin_And_Out", then "signinAndOut".
        return this
            .replace(" ", "_")
            .replace("-", "")
            .replace("/", "_")
            .replace("(", "")
            .replace(")", "")
            .replace("&", "And")
            .let {
                CaseFormat.UPPER_UNDERSCORE.to(CaseFormat.LOWER_CAMEL, it)
            }
    }

    /**
     * A new Calendar is built on each read, so each map gets epoch milliseconds from when it was
     * built.
     */
    val currentTimeMillis: Long
        get() = Calendar.getInstance().timeInMillis

    companion object {
        private const val TAG = "a"
    }
}
