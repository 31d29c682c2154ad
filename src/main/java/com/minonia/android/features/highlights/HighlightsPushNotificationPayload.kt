/*
 * Gson model of a highlights push payload. @SerializedName maps each JSON key, including the
 * hyphenated "content-available", and the nested fields object uses its own model.
 */
package com.minonia.android.features.highlights

import com.google.gson.annotations.SerializedName

public data class HighlightsPushNotificationPayload(

    @SerializedName("code") val code: Int?,

    @SerializedName("uid") val uid: String?,

    @SerializedName("creationTime") val creationTime: Float,

    @SerializedName("userId") val userId: String?,

    @SerializedName("appId") val appId: String?,

    @SerializedName("fields") val fields: com.minonia.android.features.highlights.HighlightsPushNotificationPayloadFields,

    @SerializedName("content-available") val contentAvailable: Boolean
)
