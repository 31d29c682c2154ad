/*
 * Gson model for auth settings: several endpoint URLs, a deep link, nested Polling settings and
 * two timeouts. Defaults apply when a key is missing. The snap timeout defaults to 7 * 1000 = 7000
 * and the EAP timeout to 10 * 1000 = 10000.
 */
package com.minonia.mobilecomponents.android.snc.model.config.att

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AttAuth (

  @Expose
  @SerializedName("provisioningUrl")
  var provisioningUrl: String = "",

  @Expose
  @SerializedName("authUrl")
  var authUrl: String = "",

  @Expose
  @SerializedName("snapUrl")
  var snapUrl: String = "",

  @Expose
  @SerializedName("myAttDeeplink")
  var myAttDeeplink: String = "",

  @Expose
  @SerializedName("polling")
  var polling: Polling = Polling(),

  @Expose
  @SerializedName("mustShowHaloCOnce")
  var mustShowHaloCOnce: Boolean = true,

  @Expose
  @SerializedName("sntSnapTimeout")
  var sntSnapTimeout: Long = 7 * SECOND,

  @Expose
  @SerializedName("eapTimeout")
  var eapTimeout: Long = 10 * SECOND

) {
  /**
   * SECOND is 1000, so each timeout default is a count of seconds multiplied by 1000.
   */
  companion object {
    private const val SECOND = 1000L
  }
}
