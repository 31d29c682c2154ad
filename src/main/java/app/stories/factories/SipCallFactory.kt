/*
 * Builds, without executing, the Retrofit call for one event upload. Endpoint, key and version are
 * read from the analytics settings, and module, event type and OS are fixed strings.
 */
package app.stories.factories

import app.analytics.AnalyticsSettings
import javax.inject.Provider
import retrofit2.Call

class SipCallFactory constructor(
    private val sipApiProvider: Provider<SipApi>,
    private val sipConfigurable: AnalyticsSettings
) {

    fun postSipEvent(sipEvent: SipEvent, eventId: String, eventDate: Long): Call<EventsResponse>? {
        // The SipApi comes from the provider on every call rather than being held in a field.
        val sipApi = sipApiProvider.get()
        // The URL comes from appServiceId, the key from sessionId and the version from userId.
        val baseUrl = sipConfigurable.appServiceId
        val headerMap = mapOf(Pair("Content-Type", "application/json"))
        val appKey = sipConfigurable.sessionId
        val appVersion = sipConfigurable.userId
        // flush() runs only after the three settings above have been read.
        sipConfigurable.flush()
        // The event type passed here matches SipEvent's default body type.
        return sipApi.postEvent(
            baseUrl, headerMap,
            appKey, appVersion, "pcaClientEvents",
            "pcEvent", eventId, eventDate, "ANDROID", sipEvent
        )
    }
}
