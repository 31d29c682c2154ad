/*
 * Holds one Gson-mapped detection of a tag in a file: its confidence, detection type, optional
 * coordinates and optional id.
 */
package com.minonia.android.tagging.api.model

import com.google.gson.annotations.SerializedName

data class Occurrence(
    @SerializedName("confidence")
    val confidence: Int,
    @SerializedName("coordinates")
    val coordinates: String?,
    @SerializedName("detectionType")
    val detectionType: String,
    @SerializedName("id")
    val id: String?
)
