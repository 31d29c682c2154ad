/*
 * Forwards tagging requests for people, tags, faces and files to the remote API held by the
 * configuration, and reports each outcome through an AlbumCallback. Each request method builds a
 * call from the configured headers and user uid, enqueues it asynchronously and returns at once. A
 * transport failure passes the throwable to onError, while a non-2xx reply, or a 2xx reply whose
 * expected body is missing, is turned into a SearchException by toSearchException. Tag lookups for
 * a single file check the shared TaggingCache first, and only a miss reaches the server, whose raw
 * JSON is then stored in that cache; resetCache empties it.
 */
package tagging3

import callback.AlbumCallback
import com.minonia.android.search.api.exceptions.SearchException
import com.minonia.android.search.api.provider.SearchFace
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchPerson
import com.minonia.android.tagging.api.TaggingProvider
import com.minonia.android.tagging.api.model.DefaultFace
import com.minonia.android.tagging.api.model.FilesByPerson
import com.minonia.android.tagging.api.model.FilesByTag
import com.minonia.android.tagging.api.model.MostUsedTags
import com.minonia.android.tagging.api.model.PersonList
import com.minonia.android.tagging.api.model.TagsByFile
import com.minonia.android.tagging.api.utils.RectUtils
import com.minonia.android.tagging.retrofit.cache.TaggingCache
import com.minonia.android.util.Logger
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implementation of TaggingProvider using Retrofit.
 */
class RetrofitTaggingProvider(private val log: Logger, private val configuration: TaggingConfiguration, private val taggingCache: TaggingCache) : TaggingProvider {
	/**
	 * The limit and pageToken are handed to the API untouched; this class keeps no paging state
	 * between calls.
	 */
	override fun getFilesByPerson(personId: String, limit: Int?, pageToken: String?, callback: AlbumCallback<FilesByPerson>) {
		log.i(TAG, "getFilesByPerson($personId, $limit, $pageToken, $callback)")
		// enqueue returns immediately, and the outcome arrives later in one of the two callbacks
		// below rather than on this method's own stack.
		configuration.api?.getPersonFiles(configuration.headers, configuration.userUid, personId, limit, pageToken)?.enqueue(object: Callback<FilesByPerson?> {
			override fun onFailure(call: Call<FilesByPerson?>, throwable: Throwable) {
				// The throwable is handed on unchanged, so on this path callers see the IO or
				// conversion error itself, not a SearchException.
				log.e(TAG, "onFailure($call, $throwable)", throwable)
				callback.onError(throwable)
			}

			override fun onResponse(call: Call<FilesByPerson?>, response: Response<FilesByPerson?>) {
				log.i(TAG, "onResponse($call, $response)")
				log.i(TAG, "onResponse(), ${response.code()}: ${response.message()}")
				val filesByPerson = response.body()
				// Success needs both a 2xx status and a parsed body; a 200 reply with no body, for
				// example, still reaches onError as SearchException(200, message).
				if (response.isSuccessful && filesByPerson != null) {
					callback.onSuccess(filesByPerson)
				} else {
					callback.onError(toSearchException(response))
				}
			}
		})
	}

	/**
	 * Same flow as getFilesByPerson, except that the configured locale is sent along with the
	 * request.
	 */
	override fun getFilesByTag(tag: String, limit: Int?, pageToken: String?, callback: AlbumCallback<FilesByTag>) {
		log.i(TAG, "getFilesByTag($tag, $limit, $pageToken, $callback, ${configuration.locale})")
		configuration.api.getTagFiles(configuration.headers, configuration.userUid, tag, limit, pageToken, configuration.locale).enqueue(object: Callback<FilesByTag?> {
			override fun onFailure(call: Call<FilesByTag?>, throwable: Throwable) {
				log.e(TAG, "onFailure($call, $throwable)", throwable)
				callback.onError(throwable)
			}

			override fun onResponse(call: Call<FilesByTag?>, response: Response<FilesByTag?>) {
				log.i(TAG, "onResponse($call, $response)")
				log.i(TAG, "onResponse(), ${response.code()}: ${response.message()}")
				val filesByTag = response.body()
				if (response.isSuccessful && filesByTag != null) {
					callback.onSuccess(filesByTag)
				} else {
					callback.onError(toSearchException(response))
				}
			}
		})
	}

	/**
	 * Lists persons with the same limit and page-token pass-through and the same success rule as
	 * the file listings.
	 */
	override fun getMostUsedPersons(limit: Int?, pageToken: String?, callback: AlbumCallback<PersonList>) {
		log.i(TAG, "getMostUsedPersons($limit, $pageToken, $callback)")
		configuration.api?.getPersons(configuration.headers, configuration.userUid, limit, pageToken)?.enqueue(object: Callback<PersonList?> {
			override fun onFailure(call: Call<PersonList?>, throwable: Throwable) {
				log.e(TAG, "onFailure($call, $throwable)", throwable)
				callback.onError(throwable)
			}

			override fun onResponse(call: Call<PersonList?>, response: Response<PersonList?>) {
				log.i(TAG, "onResponse($call, $response)")
				log.i(TAG, "onResponse(), ${response.code()}: ${response.message()}")
				val personList = response.body()
				if (response.isSuccessful && personList != null) {
					callback.onSuccess(personList)
				} else {
					callback.onError(toSearchException(response))
				}
			}
		})
	}

	/**
	 * count is passed straight to the API together with the configured locale; no bounds are
	 * checked here, so zero or negative values are left for the server to handle.
	 */
	override fun getMostUsedTags(count: Int, callback: AlbumCallback<MostUsedTags>) {
		log.i(TAG, "getMostUsedTags($count, $callback, ${configuration.locale})")
		configuration.api.getMostUsedTags(configuration.headers, configuration.userUid, count, configuration.locale).enqueue(object: Callback<MostUsedTags?> {
			override fun onFailure(call: Call<MostUsedTags?>, throwable: Throwable) {
				log.e(TAG, "onFailure($call, $throwable)", throwable)
				callback.onError(throwable)
			}

			override fun onResponse(call: Call<MostUsedTags?>, response: Response<MostUsedTags?>) {
				log.i(TAG, "onResponse($call, $response)")
				log.i(TAG, "onResponse(), ${response.code()}: ${response.message()}")
				val mostUsedTags = response.body()
				if (response.isSuccessful && mostUsedTags != null) {
					callback.onSuccess(mostUsedTags)
				} else {
					log.i(TAG, "onResponse(), errorBody: ${response.errorBody()}")
					callback.onError(toSearchException(response))
				}
			}
		})
	}

	/**
	 * Only file.id is sent; the other fields of the SearchFile play no part in this request.
	 */
	override fun getPersonsByFile(file: SearchFile, callback: AlbumCallback<PersonList>) {
		log.i(TAG, "getPersonsByFile($file, $callback)")
		configuration.api?.getFilePersons(configuration.headers, configuration.userUid, file.id)?.enqueue(object: Callback<PersonList?> {
			override fun onFailure(call: Call<PersonList?>, throwable: Throwable) {
				log.e(TAG, "onFailure($call, $throwable)", throwable)
				callback.onError(throwable)
			}

			override fun onResponse(call: Call<PersonList?>, response: Response<PersonList?>) {
				log.i(TAG, "onResponse($call, $response)")
				log.i(TAG, "onResponse(), ${response.code()}: ${response.message()}")
				val personList = response.body()
				if (response.isSuccessful && personList != null) {
					callback.onSuccess(personList)
				} else {
					callback.onError(toSearchException(response))
				}
			}
		})
	}

	/**
	 * The cache is checked by checksum before any network work. On a hit, the callback fires
	 * synchronously before this method returns; a miss reports later from the Retrofit callback.
	 */
	override fun getTagsByFile(fileChecksum: String, callback: AlbumCallback<TagsByFile>) {
		log.i(TAG, "getTagsByFile($fileChecksum, $callback) first check in cache for $fileChecksum")
		val cachedTagsByFile: TagsByFile? = taggingCache.findTagsByFile(fileChecksum)
		if (cachedTagsByFile != null) {
			log.d(TAG, "found in cache for $fileChecksum so no need to call to server")
			callback.onSuccess(cachedTagsByFile)
		} else {
			configuration.api.getFileTags(configuration.headers, configuration.userUid, fileChecksum).enqueue(object: Callback<ResponseBody?> {
				override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
					log.i(TAG, "onResponse($call, $response)")
					log.i(TAG, "onResponse(), ${response.code()}: ${response.message()}")
					val responseBody = response.body()
					if (response.isSuccessful && responseBody != null) {
						// ResponseBody.string() consumes the stream and can be read only once, so
						// the text is kept in rawResponse and reused for both the cache write and
						// the parse.
						val rawResponse = responseBody.string()
						log.d(TAG, "The raw JSON is: $rawResponse")
						// Save raw JSON to the cache.
						taggingCache.saveTags(fileChecksum, rawResponse)
						// Parse and return it to the caller:
						val parsedTags = taggingCache.parseTagsByFile(fileChecksum, rawResponse)
						callback.onSuccess(parsedTags)
					} else {
						log.i(TAG, "onResponse(), errorBody: ${response.errorBody()}")
						callback.onError(toSearchException(response))
					}
				}

				override fun onFailure(call: Call<ResponseBody?>, throwable: Throwable) {
					log.e(TAG, "onFailure($call, $throwable)", throwable)
					callback.onError(throwable)
				}
			})
		}
	}

	/**
	 * Asks the server to merge personIds into targetPersonId; any reply body is ignored.
	 */
	override fun mergePersons(targetPersonId: String, personIds: List<String>, callback: AlbumCallback<Int>) {
		log.i(TAG, "mergePersons($targetPersonId, $personIds, $callback)")
		configuration.api?.mergePersons(configuration.headers, configuration.userUid, targetPersonId, personIds)?.enqueue(object: Callback<ResponseBody?> {
			override fun onFailure(call: Call<ResponseBody?>, throwable: Throwable) {
				log.e(TAG, "onFailure($call, $throwable)")
				callback.onError(throwable)
			}

			override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
				log.i(TAG, "onResponse($call, $response)")
				log.i(TAG, "onResponse(), ${response.code()}: ${response.message()}")
				// Any 2xx counts as success and the status code itself is the result, so a 204
				// reaches onSuccess as 204. Unlike the listing methods, there is no body check
				// here.
				if (response.isSuccessful) {
					callback.onSuccess(response.code())
				} else {
					callback.onError(toSearchException(response))
				}
			}
		})
	}

	/**
	 * Empties the cache through TaggingCache.reset; that is the cache getTagsByFile consults
	 * before calling the server.
	 */
	override fun resetCache() {
		log.d(TAG, "clear the cache.  Only call this if user Opted out!")
		taggingCache.reset()
	}

	/**
	 * Removes a face from a person; the request is addressed by person, face and file ids, and the
	 * reply carries no body.
	 */
	override fun unassignFace(face: SearchFace, file: SearchFile, person: SearchPerson, callback: AlbumCallback<Void?>) {
		log.i(TAG, "unassignFace($face, $file, $person, $callback)")
		configuration.api?.deletePersonFace(configuration.headers, configuration.userUid, person.id, face.id, file.id)?.enqueue(object: Callback<Void?> {
			override fun onFailure(call: Call<Void?>, throwable: Throwable) {
				log.e(TAG, "onFailure($call, $throwable)", throwable)
				callback.onError(throwable)
			}

			override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
				log.i(TAG, "onResponse($call, $response)")
				log.i(TAG, "onResponse(), ${response.code()}: ${response.message()}")
				if (response.isSuccessful) {
					// Void has no value, so success is reported as null.
					callback.onSuccess(null)
				} else {
					callback.onError(toSearchException(response))
				}
			}
		})
	}

	/**
	 * Makes a face the person's cover; the SearchFace handed to the callback is built locally
	 * rather than read from the server.
	 */
	override fun updatePersonCover(face: SearchFace, file: SearchFile, person: SearchPerson, callback: AlbumCallback<SearchFace>) {
		log.i(TAG, "updatePersonCover($face, $file, $person, $callback)")
		configuration.api?.updatePerson(configuration.headers, configuration.userUid, person.id, face.id, file.id)?.enqueue(object: Callback<Void?> {
			override fun onFailure(call: Call<Void?>, throwable: Throwable) {
				log.e(TAG, "onFailure($call, $throwable)", throwable)
				callback.onError(throwable)
			}

			override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
				log.i(TAG, "onResponse($call, $response)")
				log.i(TAG, "onResponse(), ${response.code()}: ${response.message()}")
				if (response.isSuccessful) {
					// The success response has no body, so build the new face from the original parameters:
					val newFace: SearchFace = DefaultFace(RectUtils.toString(face.coordinates), file.id, file.contentToken)
					callback.onSuccess(newFace)
				} else {
					callback.onError(toSearchException(response))
				}
			}
		})
	}

	/**
	 * name may be null and is passed on as is; the API decides what a null name means.
	 */
	override fun updatePersonName(personId: String, name: String?, callback: AlbumCallback<Int>) {
		log.i(TAG, "updatePersonName($personId, $name, $callback)")
		configuration.api?.renamePerson(configuration.headers, configuration.userUid, personId, name)?.enqueue(object: Callback<ResponseBody?> {
			override fun onFailure(call: Call<ResponseBody?>, throwable: Throwable) {
				log.e(TAG, "onFailure($call, $throwable)", throwable)
				callback.onError(throwable)
			}

			override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
				log.i(TAG, "onResponse($call, $response)")
				log.i(TAG, "onResponse(), ${response.code()}: ${response.message()}")
				// As in mergePersons, the result is the HTTP status code of any 2xx reply.
				if (response.isSuccessful) {
					callback.onSuccess(response.code())
				} else {
					callback.onError(toSearchException(response))
				}
			}
		})
	}

	/**
	 * Builds the exception from the status code and reason phrase; a 404 reply with message "Not
	 * Found" becomes SearchException(404, "Not Found").
	 */
	fun toSearchException(response: Response<*>): SearchException {
		return SearchException(response.code(), response.message())
	}

	companion object {
		/**
		 * Every log call in this class uses this tag.
		 */
		private const val TAG = "RetrofitTaggingProvider"
	}
}
