/*
 * Holds blocked service levels from JSON key blockedServiceLevels, empty list when absent.
 */
package com.minonia.mobilecomponents.android.snc.model

import com.google.gson.annotations.SerializedName

class VerizonTagAndSearch {

    @SerializedName("blockedServiceLevels")
    var blockedServiceLevels: List<String> = emptyList()
}
