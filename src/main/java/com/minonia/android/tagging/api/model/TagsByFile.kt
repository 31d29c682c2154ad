/*
 * A Gson-mapped page of a file's tags, with an optional next-page token.
 */
package com.minonia.android.tagging.api.model

import com.google.gson.annotations.SerializedName

data class TagsByFile(
    @SerializedName("tags")
    val tags: List<TagByFile>,
    @SerializedName("nextPage")
    val nextPage: String?
)
