/*
 * Account-deletion config from JSON: a url and a csrPhoneNumber, each empty if absent.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

data class DeleteMyAccount (
  @SerializedName("url")
  var url: String = "",

  @SerializedName("csrPhoneNumber")
  var csrPhoneNumber: String = ""
)
