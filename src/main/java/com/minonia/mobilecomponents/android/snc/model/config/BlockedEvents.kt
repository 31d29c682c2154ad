/*
 * One blocked analytics event, parsed by Gson from a JSON name.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

class BlockedEvents {
  @SerializedName("name")
  var blockedEventName : String = ""
}
