package com.minonia.mobilecomponents.android.ixvavio.model.dv.async.error

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Object represents {"errors":{}}
 */
@Keep
data class JsonErrorResult(
    @SerializedName("errors")
    val errors: Errors?
)
