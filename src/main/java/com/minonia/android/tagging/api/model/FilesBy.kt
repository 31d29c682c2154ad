package com.minonia.android.tagging.api.model

import com.google.gson.annotations.SerializedName

/**
 *
 * Representation for file list entities from the tagging service response
 *
 * @prop etag -- entity tag of the response
 * @prop nextPage -- marker for next request
 *
 */
abstract class FilesBy {

    @SerializedName("etag")
    var etag: String? = null

    @SerializedName("nextPage")
    var nextPage: String? = null

    @SerializedName("fileLists")
    var fileLists: List<FileList> = emptyList()

    /**
     * True only when there are no file lists. Lists with zero files each still count, and nextPage
     * is ignored.
     */
    val isEmpty: Boolean
        get() = fileLists.isEmpty()
}
