/*
 * Gson model for retry settings. timeoutForRetry defaults to 10 * 1000 = 10000. maxRetry defaults
 * to 6 and snapMaxRetry to 1.
 */
package com.minonia.mobilecomponents.android.snc.model.config.att

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Polling (
  @Expose
  @SerializedName("timeoutForRetry")
  var timeoutForRetry: Long = 10 * SECOND,

  @Expose
  @SerializedName("maxRetry")
  var maxRetry: Int = 6,

  @Expose
  @SerializedName("snapMaxRetry")
  var snapMaxRetry: Int = 1
) {
  /**
   * This duplicates AttAuth's private SECOND, since neither class can see the other's copy.
   */
  companion object {
    private const val SECOND = 1000L
  }
}
