package com.minonia.android.tagging.api.model

import com.google.gson.annotations.SerializedName

/**
 *
 * Representation for tag entities from the tagging service response
 *
 * @prop nbOccurrences -- represents tag usage number
 * @prop hidden -- represents tag hidden status
 * @prop values -- tag values list
 * @prop tagKey -- tag unique identification string
 *
 */
data class MostUsedTag(
    @SerializedName("nbOccurrences")
    val nbOccurrences: Int,
    @SerializedName("hidden")
    val hidden: Boolean,
    @SerializedName("values")
    val values: List<String>,
    @SerializedName("defaultFile")
    val defaultFile: File,
    @SerializedName("type")
    val type: String,
    @SerializedName("tagKey")
    val tagKey: String
)
