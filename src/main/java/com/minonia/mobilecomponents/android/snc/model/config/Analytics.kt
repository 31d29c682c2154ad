/*
 * Analytics settings mapped from JSON by Gson.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

class Analytics {
  /**
   * Interval in days, seven unless the JSON supplies another.
   */
  @SerializedName("backUpSkippedEventTriggerIntervalInDays")
  var backUpSkippedEventTriggerIntervalInDays: Int = 7
  @SerializedName("blockedEvents")
  var blockedEvents: MutableList<BlockedEvents> = mutableListOf()
}
