/*
 * Holds one page of files from a tagging response, tied to a person id or a tag key, and adapts it
 * to SearchFilesResult.
 */
package com.minonia.android.tagging.api.model

import com.google.gson.annotations.SerializedName
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchFilesResult
import com.minonia.android.search.api.provider.SearchResultContent

/**
 *
 * Representation for file entities from the tagging service response
 *
 * @prop personId -- unique ID for associated person
 *
 */
class FileList : SearchFilesResult() {

    @SerializedName("files")
    var filesEx: List<File> = emptyList()

    @SerializedName("personId")
    var personId: String? = null

    @SerializedName("tagKey")
    var tagKey: String? = null

    @SerializedName("nextPage")
    var page: String? = null

    /**
     * Copies filesEx into a new ArrayList so the File entries can serve as the SearchFile content.
     */
    override fun getContent(): SearchResultContent<SearchFile> =
        SearchResultContent(ArrayList(filesEx))

    /**
     * Returns the value that Gson reads from the JSON key nextPage.
     */
    override fun getNextPage(): String? = page

    /**
     * Checks only the files, so a page with no files counts as empty even when a next page marker
     * is set.
     */
    override fun isEmpty(): Boolean =
        filesEx.isEmpty()
}
