/*
 * Gson request body for an upload, pairing an event type with the batched event maps.
 */
package app.stories.factories

import com.google.gson.annotations.SerializedName

data class SipEvent(
    @SerializedName("EVENT_TYPE") val eventType: String = "pcEvent",
    @SerializedName("payload") val payload: List<Map<String, Any?>>
)
