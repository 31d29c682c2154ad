package com.minonia.mobilecomponents.android.ixvavio.model.dv.async.error

import com.google.gson.annotations.SerializedName

/**
 * Error representation
 */
data class Error(
    @SerializedName("@code")
    val code: String?,
    @SerializedName("message")
    val message: ErrorMessage?
)
