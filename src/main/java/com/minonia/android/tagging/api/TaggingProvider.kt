/*
 * Declares the data operations for tags, persons and faces. Each method except resetCache hands
 * its result to an AlbumCallback instead of returning it. Three of the queries
 * (getMostUsedPersons, getFilesByPerson and getFilesByTag) take a nullable limit and a nullable
 * page string. getMostUsedTags requires a non-null limit and takes no page.
 */
package com.minonia.android.tagging.api

import com.minonia.android.search.api.provider.SearchFace
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchPerson
import com.minonia.android.tagging.api.model.FilesByPerson
import com.minonia.android.tagging.api.model.FilesByTag
import com.minonia.android.tagging.api.model.MostUsedTags
import com.minonia.android.tagging.api.model.PersonList
import com.minonia.android.tagging.api.model.TagsByFile
import callback.AlbumCallback

/**
 *
 * Data Provider for tags, persons and faces
 *
 */
interface TaggingProvider {

    /**
     * Looks up tags by a file checksum string, while getPersonsByFile takes a whole SearchFile.
     */
    fun getTagsByFile(fileChecksum: String, callback: AlbumCallback<TagsByFile>)

    fun getPersonsByFile(file: SearchFile, callback: AlbumCallback<PersonList>)

    fun getMostUsedPersons(limit: Int?, page: String?, callback: AlbumCallback<PersonList>)

    fun getMostUsedTags(limit: Int, callback: AlbumCallback<MostUsedTags>)

    fun getFilesByPerson(
        personId: String,
        limit: Int?,
        page: String?,
        callback: AlbumCallback<FilesByPerson>
    )

    fun getFilesByTag(tagKey: String, limit: Int?, page: String?, callback: AlbumCallback<FilesByTag>)

    /**
     * Merges the persons in mergeIds into personId and reports an Int through the callback.
     */
    fun mergePersons(personId: String, mergeIds: List<String>, callback: AlbumCallback<Int>)

    /**
     * Needs the face together with the file it came from and the person it is assigned to.
     */
    fun unassignFace(face: SearchFace, originalFile: SearchFile, person: SearchPerson, callback: AlbumCallback<Void?>)

    fun updatePersonCover(
        faceForUpdateCover: SearchFace,
        fileForUpdateCover: SearchFile,
        personForUpdateCover: SearchPerson,
        callback: AlbumCallback<SearchFace>
    )

    fun updatePersonName(personId: String, name: String?, callback: AlbumCallback<Int>)

    /**
     * Takes no callback and returns nothing.
     */
    fun resetCache()
}
