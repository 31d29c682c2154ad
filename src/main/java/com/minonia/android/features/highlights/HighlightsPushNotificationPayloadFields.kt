/*
 * Gson model of the payload's nested "fields" object, naming a collection and a cover by checksum
 * and content token; every value is nullable.
 */
package com.minonia.android.features.highlights

import com.google.gson.annotations.SerializedName

public data class HighlightsPushNotificationPayloadFields(

    @SerializedName("collectionUid") val collectionUid: String?,

    @SerializedName("coverChecksum") val coverChecksum: String?,

    @SerializedName("coverContentToken") val coverContentToken: String?
)
