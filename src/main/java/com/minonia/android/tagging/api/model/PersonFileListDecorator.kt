/*
 * Wraps a FileList as a SearchFilesResult. Paging and emptiness are delegated unchanged, and the
 * content pairs the optional face file with the list's items.
 */
package com.minonia.android.tagging.api.model

import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchFilesResult
import com.minonia.android.search.api.provider.SearchResultContent
import com.minonia.android.search.api.provider.SearchResultPersonContent

/**
 * Adds the picture of a person to the content of a file list.
 */
data class PersonFileListDecorator(
    private val defaultFace: SearchFile?,
    private val fileList: FileList
) : SearchFilesResult() {

    override fun getContent(): SearchResultContent<SearchFile> {
        return SearchResultPersonContent(defaultFace,fileList.getContent().getItems())
    }

    override fun getNextPage(): String? = fileList.getNextPage()

    /**
     * Only the file list is checked, so a present face alone does not make the result non-empty.
     */
    override fun isEmpty(): Boolean = fileList.isEmpty()
}
