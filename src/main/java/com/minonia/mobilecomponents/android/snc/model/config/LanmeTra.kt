/*
 * Holds one read-only page count, 40000 by default, parsed from JSON.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

data class LanmeTra(

  @SerializedName("resumableSyncPageCount")
  val resumableSyncPageCount : Int = 40000
)
