package com.minonia.android.search.api.provider

import android.content.Context
import callback.AlbumCallback

/**
 * A source of search results: files by tag or by person, persons, most used tags, and the management of
 * persons (names, covers, merges). Each provider says which searches it supports; results come back
 * through the callbacks.
 */
abstract class SearchProvider {

    /** The provider's id, which [SearchQuery.getProviderId] refers to. */
    abstract val id: Int

    /** The string resource of the provider's name. */
    abstract val titleId: Int

    /** The searches this provider runs: 0 tag search, 1 person search. */
    abstract fun supportedFeatures(): List<Int>

    /** Runs a file search by tag or by person, one page at a time. */
    abstract fun searchFiles(params: SearchFileByParams, callback: AlbumCallback<SearchFilesResult>)

    /** Lists persons, one page at a time. */
    abstract fun searchPersons(query: SearchQuery, param: SearchParam, callback: AlbumCallback<SearchPersonsResult>)

    /** The [count] tags used most. */
    abstract fun getMostUsedTags(count: Int, callback: AlbumCallback<List<SearchMostUsedTag>>)

    /** Takes the person's face off the file. */
    abstract fun removeImageFromPerson(imageFile: SearchFile, person: SearchPerson, callback: AlbumCallback<Void?>)

    /** Makes the person's face in [file] the person's cover; reports the new cover. */
    abstract fun updatePersonAlbumCover(file: SearchFile, person: SearchPerson, callback: AlbumCallback<SearchFace>)

    /** Names (or renames) the person. */
    abstract fun updatePersonName(personId: String, name: String?, callback: AlbumCallback<SearchErrorCodeResult>)

    /** Merges the persons [personIds] into the person [targetPersonId]. */
    abstract fun mergePersons(targetPersonId: String, personIds: MutableList<String>, callback: AlbumCallback<SearchErrorCodeResult>)

    /** Refreshes the provider's local cache of searchable items. */
    abstract fun refreshCache(context: Context, callback: AlbumCallback<SearchErrorCodeResult>?)

    /** The cached items matching [query]. */
    abstract fun queryInCache(context: Context, query: String): List<SearchCacheItem>

    /** The cached items matching [query], through the callback. */
    abstract fun queryInCache(context: Context, query: String, callback: AlbumCallback<SearchCacheResult>)
}
