/*
 * Nullable collection-manager URL from JSON; null when the key is absent.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

data class CollectionManager(

  @SerializedName("url")
  var url : String? = null
)
