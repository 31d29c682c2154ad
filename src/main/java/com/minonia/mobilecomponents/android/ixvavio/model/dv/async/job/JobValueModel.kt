/*
 * Gson reads the string under the "$" key into value.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.dv.async.job

import com.google.gson.annotations.SerializedName

data class JobValueModel(
    @field:SerializedName(value = "$") var value: String
)
