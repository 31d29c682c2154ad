package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * Without maxMembersAllowed in the config, the limit stays at 5.
 */
class VDrive {
    /**
     * The maximum number of members allowed.
     */
    @SerializedName("maxMembersAllowed")
    var maxMembersAllowed: Int = 5
}
