/*
 * A Gson target for one page of persons, which exposes the persons and the next-page token through
 * SearchPersonsResult.
 */
package com.minonia.android.tagging.api.model

import com.google.gson.annotations.SerializedName
import com.minonia.android.search.api.provider.SearchPerson
import com.minonia.android.search.api.provider.SearchPersonsResult
import com.minonia.android.search.api.provider.SearchResultContent

class PersonList : SearchPersonsResult() {

    @SerializedName("nextPage")
    var page: String? = null

    @SerializedName("persons")
    var personsEx: List<Person> = emptyList()

    override fun getContent(): SearchResultContent<SearchPerson> {
        // The list is copied into a new mutable list, so changes to the content leave personsEx
        // untouched.
        return SearchResultContent(personsEx.toMutableList())
    }

    override fun getNextPage(): String? = page

    override fun isEmpty(): Boolean = personsEx.isEmpty()
}
