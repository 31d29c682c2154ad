/*
 * Adapts a tagging backend to the search provider contract, so that search screens can read and
 * edit persons, tags and tagged files through the common SearchProvider calls. Each public method
 * forwards to TaggingProvider with an anonymous AlbumCallback that converts or checks the result
 * and then passes it, or any failure, to the caller's callback. Person edits first fetch the
 * persons found in the file and look for the requested person's faces. File searches keep only the
 * first returned list, mark it with this provider and its next page, and remove entries that
 * TaggingDataValidator rejects.
 */
package app.tagging

import android.content.Context
import callback.AlbumCallback
import com.minonia.android.search.api.exceptions.FaceNotFoundException
import com.minonia.android.search.api.exceptions.RemoveMultipleFacesException
import com.minonia.android.search.api.provider.SearchCacheItem
import com.minonia.android.search.api.provider.SearchCacheResult
import com.minonia.android.search.api.provider.SearchErrorCodeResult
import com.minonia.android.search.api.provider.SearchFace
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchFileByParams
import com.minonia.android.search.api.provider.SearchFilesResult
import com.minonia.android.search.api.provider.SearchMostUsedTag
import com.minonia.android.search.api.provider.SearchParam
import com.minonia.android.search.api.provider.SearchPerson
import com.minonia.android.search.api.provider.SearchPersonsResult
import com.minonia.android.search.api.provider.SearchProvider
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.tagging.api.TaggingDataValidator
import com.minonia.android.tagging.api.TaggingProvider
import com.minonia.android.tagging.api.model.File
import com.minonia.android.tagging.api.model.FileList
import com.minonia.android.tagging.api.model.FilesByPerson
import com.minonia.android.tagging.api.model.FilesByTag
import com.minonia.android.tagging.api.model.MostUsedTags
import com.minonia.android.tagging.api.model.PersonFileListDecorator
import com.minonia.android.tagging.api.model.PersonList
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class TaggingSearchProvider(
        private val log: Logger,
        private val taggingProvider: TaggingProvider,
        private val taggingDataValidator: TaggingDataValidator
) : SearchProvider(), CoroutineScope {

    /**
     * Parent of every coroutine started in this scope, so cancelling it cancels them all; they run
     * on the main dispatcher.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override val id: Int
        get() = R.id.tagging_search_provider_id

    override val titleId: Int
        get() = R.string.tagging_provider_name

    override fun supportedFeatures(): List<Int> = listOf(1, 0)

    override fun removeImageFromPerson(imageFile: SearchFile, person: SearchPerson, callback: AlbumCallback<Void?>) {
        // The file's persons must be fetched first because unassigning needs the face object, not
        // just the person id.
        val onPersonsReceived = object : AlbumCallback<PersonList> {
            override fun onSuccess(result: PersonList) {
                // A person not among the file's persons is reported as FaceNotFoundException.
                val match = result.content.items.firstOrNull { it.id == person.id }
                if (match == null) {
                    callback.onFailure(FaceNotFoundException())
                    return
                }
                match.let {
                    // Only a person with exactly one face in the file can be unassigned; any other
                    // count, including zero, ends in RemoveMultipleFacesException.
                    if (it.faces.size == 1) {
                        taggingProvider.unassignFace(it.faces.first(), imageFile, person, callback)
                    } else {
                        val exp = RemoveMultipleFacesException()
                        log.e("TaggingSearchProvider", "Removing more than one face of a single person is unsupported at the moment", exp)
                        callback.onFailure(exp)
                    }
                }
            }

            override fun onFailure(t: Throwable) {
                callback.onFailure(t)
            }
        }
        // Both outcomes reach the caller only through onPersonsReceived, either directly or after
        // unassignFace finishes.
        taggingProvider.getPersonsByFile(imageFile, onPersonsReceived)
    }

    override fun updatePersonAlbumCover(file: SearchFile, person: SearchPerson, callback: AlbumCallback<SearchFace>) {
        val onPersonsReceived = object : AlbumCallback<PersonList> {
            override fun onSuccess(result: PersonList) {
                // Matching is by person id only; other persons found in the same file are ignored.
                val match = result.content.items.firstOrNull { it.id == person.id }
                if (match == null) {
                    callback.onFailure(FaceNotFoundException())
                    return
                }
                match.let {
                    if (it.faces.isNotEmpty()) {
                        // When the person has several faces in the file, the first one becomes the
                        // cover.
                        taggingProvider.updatePersonCover(it.faces.first(), file, person, callback)
                    } else {
                        callback.onFailure(FaceNotFoundException())
                    }
                }
            }

            override fun onFailure(t: Throwable) {
                callback.onFailure(t)
            }
        }
        taggingProvider.getPersonsByFile(file, onPersonsReceived)
    }

    override fun updatePersonName(personId: String, name: String?, callback: AlbumCallback<SearchErrorCodeResult>) {
        taggingProvider.updatePersonName(personId, name, object : AlbumCallback<Int> {
            override fun onSuccess(errorCode: Int) {
                // The backend's integer code is passed on unchanged, wrapped together with this
                // provider so the caller knows which provider produced it.
                callback.onSuccess(SearchErrorCodeResult(this@TaggingSearchProvider, errorCode))
            }

            override fun onFailure(t: Throwable) {
                callback.onFailure(t)
            }

        })
    }

    override fun mergePersons(targetPersonId: String, personIds: MutableList<String>, callback: AlbumCallback<SearchErrorCodeResult>) {
        // personIds is handed to the backend as given; duplicates or the target id itself are not
        // removed here.
        taggingProvider.mergePersons(targetPersonId, personIds, object : AlbumCallback<Int> {
            override fun onSuccess(errorCode: Int) {
                callback.onSuccess(SearchErrorCodeResult(this@TaggingSearchProvider, errorCode))
            }

            override fun onFailure(t: Throwable) {
                callback.onFailure(t)
            }
        })
    }

    /**
     * Cache refresh and both cache queries do nothing here; the synchronous query always returns
     * an empty list.
     */
    override fun refreshCache(context: Context, callback: AlbumCallback<SearchErrorCodeResult>?) = Unit

    override fun queryInCache(context: Context, query: String) = emptyList<SearchCacheItem>()

    override fun queryInCache(context: Context, query: String, callback: AlbumCallback<SearchCacheResult>) = Unit

    override fun searchPersons(query: SearchQuery, param: SearchParam, callback: AlbumCallback<SearchPersonsResult>) {
        // The query text is ignored: results are the most used persons, paged by param.count and
        // param.page, and the PersonList is returned directly as the persons result.
        taggingProvider.getMostUsedPersons(param.count, param.page, object : AlbumCallback<PersonList> {
            override fun onSuccess(result: PersonList) {
                callback.onSuccess(result)
            }

            override fun onFailure(t: Throwable) {
                callback.onFailure(t)
            }
        })
    }

    override fun getMostUsedTags(count: Int, callback: AlbumCallback<List<SearchMostUsedTag>>) {
        taggingProvider.getMostUsedTags(count, object : AlbumCallback<MostUsedTags> {
            override fun onSuccess(result: MostUsedTags) {
                // The label is the tag's first value, falling back to its key. For example, values
                // ["beach"] with key "place" gives "beach", and empty values give "place".
                callback.onSuccess(result.tags.map { SearchMostUsedTag(if (it.values.isNotEmpty()) it.values[0] else it.tagKey, it.nbOccurrences) })
            }

            override fun onFailure(t: Throwable) {
                callback.onFailure(t)
            }
        })
    }

    override fun searchFiles(params: SearchFileByParams, callback: AlbumCallback<SearchFilesResult>) {
        val args = params.query
        val pagination = params.param
        // The params subtype chooses between a tag lookup and a person lookup; both use the query
        // text as the key.
        if (params is SearchFileByParams.Tag) {
            taggingProvider.getFilesByTag(args.query, pagination.count, pagination.page, object : AlbumCallback<FilesByTag> {
                override fun onSuccess(result: FilesByTag) {
                    // Only the first file list of the response is used, and it must exist.
                    result.fileLists[0].let {
                        it.provider = this@TaggingSearchProvider
                        // Storing nextPage on the list lets the caller ask for the following page.
                        it.page = result.nextPage
                        callback.onSuccess(filterValidFiles(it))

                    }
                }

                override fun onFailure(t: Throwable) {
                    callback.onFailure(t)
                }
            })
        } else if (params is SearchFileByParams.Person) {
            taggingProvider.getFilesByPerson(args.query, pagination.count, pagination.page, object : AlbumCallback<FilesByPerson> {
                override fun onSuccess(result: FilesByPerson) {
                    result.fileLists[0].let {
                        it.provider = this@TaggingSearchProvider
                        it.page = result.nextPage
                        // Filtering changes the list in place, so the default file chosen next is
                        // picked from valid files only.
                        filterValidFiles(it)
                        callback.onSuccess(PersonFileListDecorator(selectDefaultFile(it, params.defaultFace), it))
                    }
                }

                override fun onFailure(t: Throwable) {
                    callback.onFailure(t)
                }
            })
        } else {
            // This is thrown synchronously to the caller and does not go through the callback.
            throw IllegalArgumentException("not a FILES_BY_PERSON or FILES_BY_TAG query")
        }
    }

    /**
     * Checks if the [defaultFace] is still valid.
     * If it's not anymore, select new default face.
     */
    private fun selectDefaultFile(files: FileList, defaultFace: SearchFile): SearchFile? {
        // The current default face stays if its id still passes validation; otherwise the first
        // remaining file is used, or null when none remain.
        if (taggingDataValidator.isFileValid(defaultFace.id)) {
            return defaultFace
        } else {
            return files.filesEx.firstOrNull()
        }
    }

    /**
     * Returns a Files list with all non-valid files removed
     */
    private fun filterValidFiles(fileList: FileList): FileList {
        // filesEx is cast to List<File> so each entry's id can be checked; the filtered list
        // replaces filesEx on the same object, which is then returned.
        val files = (fileList.filesEx as List<File>).filter { taggingDataValidator.isFileValid(it.id) }
        fileList.filesEx = files
        return fileList
    }
}
