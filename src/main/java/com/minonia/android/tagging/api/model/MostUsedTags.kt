package com.minonia.android.tagging.api.model

import com.google.gson.annotations.SerializedName

/**
 *
 * Representation for most used tags entity from the tagging service response
 *
 * @prop tags -- list of tag objects with detailed description
 *
 */
class MostUsedTags(
    @SerializedName("tags")
    val tags: List<MostUsedTag>
)
