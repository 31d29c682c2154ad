package com.minonia.mobilecomponents.android.ixvavio.model.dv.async.error

import com.google.gson.annotations.SerializedName

/**
 * Error message representation
 */
data class ErrorMessage(
    @SerializedName("$")
    val value: String?
)
