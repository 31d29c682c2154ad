/*
 * Gson model of a PWA notification: JSON keys messageBody and messageType fill these fields, left
 * null when absent.
 */
package com.minonia.mobilecomponents.android.pwalauncher.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NotifyPwa(
    @SerializedName("messageBody")
    @Expose
    val pwaMessageBody: PwaMessageBody?,
    @SerializedName("messageType")
    @Expose
    val pwaMessageType: PwaMessageType?
)
