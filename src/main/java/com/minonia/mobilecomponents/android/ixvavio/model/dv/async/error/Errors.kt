/*
 * Wraps the one Error that Gson reads from JsonErrorResult's "errors" object.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.dv.async.error

import com.google.gson.annotations.SerializedName

/**
 * The field stays null when the JSON has no "error" key.
 */
data class Errors(
    @SerializedName("error")
    val error: Error?
)
