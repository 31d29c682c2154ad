/*
 * A single instance, reached through getInstance, answers every call at once inside the call
 * itself, with nothing run in the background. Searches and cache queries report empty successes,
 * while every person change reports an UnsupportedOperationException with the same message. The
 * file and person pages are anonymous result objects whose provider is set to this instance before
 * the callback receives them.
 */
package com.minonia.android.search.api.provider

import android.content.Context
import callback.AlbumCallback

/**
 * The provider used when no provider supports a search or has the id asked for: it supports no search,
 * finds nothing and fails every change to persons.
 */
class SearchProviderEmpty private constructor() : SearchProvider() {

    override val id: Int
        get() = 0

    override val titleId: Int
        get() = 0

    /**
     * An empty list means neither the tag search (0) nor the person search (1) is offered.
     */
    override fun supportedFeatures(): List<Int> = emptyList()

    override fun searchFiles(params: SearchFileByParams, callback: AlbumCallback<SearchFilesResult>) {
        // The page has no items and a null next-page token, so there is no token to request a
        // further page with.
        callback.onSuccess(object : SearchFilesResult() {
            override fun getContent(): SearchResultContent<SearchFile> = SearchResultContent(ArrayList())
            override fun getNextPage(): String? = null
            override fun isEmpty(): Boolean = true
        }.also { it.provider = this })
    }

    override fun searchPersons(query: SearchQuery, param: SearchParam, callback: AlbumCallback<SearchPersonsResult>) {
        callback.onSuccess(object : SearchPersonsResult() {
            override fun getContent(): SearchResultContent<SearchPerson> = SearchResultContent(ArrayList())
            override fun getNextPage(): String? = null
            override fun isEmpty(): Boolean = true
        }.also { it.provider = this })
    }

    override fun getMostUsedTags(count: Int, callback: AlbumCallback<List<SearchMostUsedTag>>) {
        callback.onSuccess(emptyList())
    }

    override fun removeImageFromPerson(imageFile: SearchFile, person: SearchPerson, callback: AlbumCallback<Void?>) {
        // The failure goes through the callback rather than being thrown, so callers handle it
        // like any other failed request.
        callback.onFailure(UnsupportedOperationException(NO_PROVIDER))
    }

    override fun updatePersonAlbumCover(file: SearchFile, person: SearchPerson, callback: AlbumCallback<SearchFace>) {
        callback.onFailure(UnsupportedOperationException(NO_PROVIDER))
    }

    override fun updatePersonName(personId: String, name: String?, callback: AlbumCallback<SearchErrorCodeResult>) {
        callback.onFailure(UnsupportedOperationException(NO_PROVIDER))
    }

    override fun mergePersons(targetPersonId: String, personIds: MutableList<String>, callback: AlbumCallback<SearchErrorCodeResult>) {
        callback.onFailure(UnsupportedOperationException(NO_PROVIDER))
    }

    /** There is no cache to refresh: reports success at once. */
    override fun refreshCache(context: Context, callback: AlbumCallback<SearchErrorCodeResult>?) {
        // A null callback makes this a no-op; otherwise the success carries error code 0.
        callback?.onSuccess(SearchErrorCodeResult(this, 0))
    }

    override fun queryInCache(context: Context, query: String): List<SearchCacheItem> = emptyList()

    override fun queryInCache(context: Context, query: String, callback: AlbumCallback<SearchCacheResult>) {
        callback.onSuccess(SearchCacheResult(emptyList()))
    }

    companion object {
        private const val NO_PROVIDER = "no search provider"
        /**
         * With the private constructor, this holds the only instance; it keeps no state, so every
         * caller shares it.
         */
        private val INSTANCE = SearchProviderEmpty()

        @JvmStatic
        fun getInstance(): SearchProviderEmpty = INSTANCE
    }
}
