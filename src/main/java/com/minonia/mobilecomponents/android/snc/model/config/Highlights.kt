package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * Highlights settings read from config JSON by Gson. The interval keeps its default when the key
 * is absent.
 */
data class Highlights(
    /**
     * How many hours must pass after a failed local highlights migration before it is tried
     * again.
     */
    @SerializedName("localHighlightsMigrationIntervalInHours")
    var localHighlightsMigrationIntervalInHours: Long = 24L,
)
