/*
 * Wraps a Retrofit collection API so callers get plain result-or-error callbacks for bulk
 * creation, deletion, listing, item fetching and updates. Each public method logs, builds a call
 * from the shared service URL, user id and headers in the configuration, and enqueues it. The
 * response is sorted into success or failure before the caller's callback is posted to the main
 * dispatcher through this class's own coroutine scope. Failed HTTP responses become a
 * CollectionManagerException whose message is looked up from the X-error-code header, while
 * transport failures pass the original Throwable through unchanged.
 */
package com.minonia.mobilecomponents.android.collectionmanager.network

import api.CollectionManagerApi
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.collectionmanager.error.CollectionManagerException
import com.minonia.mobilecomponents.android.collectionmanager.error.ErrorMessage
import app.concurrency.DispatcherProvider
import configuration.ServiceConfiguration
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.response2.Collection2
import app.response2.CollectionCreateBulkResponse
import app.response2.CollectionItemsUpdateRequest
import app.response2.CollectionUpdateRequest
import app.response2.CollectionsResponse
import request.BulkCollectionRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no per-request state, so its methods can be called in any order and concurrently; every
 * call reads the same configuration values when it is built.
 */
class CollectionManagerService(private val configuration: ServiceConfiguration,
                               private val collectionManagerApi: CollectionManagerApi,
                               private val log: Logger,
                               private val contextPool: DispatcherProvider) : CoroutineScope {

    /**
     * The default dispatcher is the scope's base context, but every launch in this class overrides
     * it with mainDispatcher so callbacks always reach the caller on the main dispatcher.
     */
    override val coroutineContext: CoroutineContext = contextPool.defaultDispatcher

    /**
     * The callback receives exactly one non-null argument: the parsed bulk response on success, or
     * a Throwable on HTTP error or transport failure.
     */
    fun createBulkCollections(
        collections: List<BulkCollectionRequest>,
        callback: (CollectionCreateBulkResponse?, Throwable?) -> Unit
    ) {
        log.d(TAG, "create Bulk Collection()")

        // enqueue runs the request asynchronously and returns at once, so this method finishes
        // before any callback fires.
        collectionManagerApi.createBulkCollections(
            serviceUrl=configuration.serviceUrl,
            userUid=configuration.userUid,
            headers=configuration.headers,
            bulkCollectionRequest = collections).enqueue(
            object : Callback<CollectionCreateBulkResponse> {
                override fun onResponse(
                    call: Call<CollectionCreateBulkResponse>,
                    response: Response<CollectionCreateBulkResponse>
                ) {
                    log.d(TAG, "create bulk collection Response in String= $response")
                    val responseBody = response.body()

                    // A successful status with a null body, for example a 200 with an empty
                    // payload, is not treated as success and falls into the error branch below.
                    if (response.isSuccessful && responseBody != null) {
                        launch(contextPool.mainDispatcher) {
                            log.d(TAG, "create bulk collection onResponse responseBody = $responseBody")
                            callback(responseBody, null)
                        }
                    } else {
                        // The error body is read into a String here, outside the coroutine, so the
                        // launched block captures text rather than the response stream; on the
                        // successful-but-empty case above Retrofit's errorBody() is null and this
                        // logs as null.
                        val errorBody = response.errorBody()?.string()
                        // The server-supplied code, not the HTTP status, selects the message: a
                        // 404 and a 500 carrying the same X-error-code header produce the same
                        // exception text.
                        val errorCode = response.headers()["X-error-code"]

                        // A missing header gives a null key and an unlisted code gives no entry;
                        // both fall back to "Unknown Error".
                        val errorMessage = ErrorMessage.errorMessageByCode[errorCode] ?: "Unknown Error"

                        // Only the logging and the callback run on the main dispatcher; the error
                        // message was already resolved on the callback thread.
                        launch(contextPool.mainDispatcher) {
                            log.e(TAG, "create bulk collection onResponse response.message() = ${response.message()}")
                            log.e(TAG, "create bulk collection onResponse errorBody = $errorBody")
                            callback(null, CollectionManagerException(errorMessage))
                        }
                    }
                }

                // Network, timeout or conversion failures arrive here and are forwarded as-is, not
                // wrapped in CollectionManagerException.
                override fun onFailure(call: Call<CollectionCreateBulkResponse>, throwable: Throwable) {
                    launch(contextPool.mainDispatcher) {
                        log.e(TAG, "create bulk collection onFailure", throwable)
                        callback(null,throwable)
                    }
                }
            }
        )
    }

    /**
     * Unlike the other methods, failure reports false rather than null, so callers can test the
     * Boolean alone; true is only ever paired with a null error.
     */
    fun deleteCollection(
        collectionId: String,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        log.d(TAG, "deleteCollection($collectionId)")

        collectionManagerApi.deleteCollection(
            serviceUrl=configuration.serviceUrl,
            userUid=configuration.userUid,
            headers=configuration.headers,
            collectionId= collectionId).enqueue(
            object : Callback<Void> {
                override fun onResponse(
                    call: Call<Void>,
                    response: Response<Void>
                ) {
                    // The response type is Void, so any 2xx status, such as 204 with no body,
                    // counts as success without a body check.
                    if (response.isSuccessful) {
                        launch(contextPool.mainDispatcher) {
                            log.d(TAG, "deleteCollection success")
                            callback(true, null)
                        }
                    } else {
                        val errorBody = response.errorBody()?.string()
                        val errorCode = response.headers()["X-error-code"]

                        val errorMessage = ErrorMessage.errorMessageByCode[errorCode] ?: "Unknown Error"

                        launch(contextPool.mainDispatcher) {
                            log.e(TAG, "deleteCollection onResponse response.message() = ${response.message()}")
                            log.e(TAG, "deleteCollection onResponse errorBody = $errorBody")
                            // The HTTP error path pairs false with a CollectionManagerException
                            // built from the X-error-code lookup, matching the other methods'
                            // error handling.
                            callback(false, CollectionManagerException(errorMessage))
                        }
                    }
                }

                override fun onFailure(call: Call<Void>, throwable: Throwable) {
                    launch(contextPool.mainDispatcher) {
                        log.e(TAG, "deleteCollection onFailure", throwable)
                        // Transport failure also reports false, so false alone does not tell an
                        // HTTP rejection from a network error; the Throwable type does.
                        callback(false,throwable)
                    }
                }
            }
        )
    }

    /**
     * offset and limit are nullable and passed straight through, so either may be left out of the
     * request when null.
     */
    fun getCollectionItems(
        collectionId: String,
        offset: Int?,
        limit: Int?,
        callback: (Collection2?, Throwable?) -> Unit
    ) {
        log.d(TAG, "getCollectionItems()")

        // offset is passed positionally while limit is sent under the API's size parameter.
        collectionManagerApi.getCollectionItems(
            serviceUrl=configuration.serviceUrl,
            userUid=configuration.userUid,
            headers=configuration.headers,
            collectionId= collectionId,
            offset,
            size = limit
        ).enqueue(
            object : Callback<Collection2> {
                override fun onFailure(call: Call<Collection2>, throwable: Throwable) {
                    launch(contextPool.mainDispatcher) {
                        log.e(TAG, "getCollectionItems onFailure", throwable)
                        callback(null, throwable)
                    }
                }

                override fun onResponse(call: Call<Collection2>, response: Response<Collection2>) {
                    // Here the whole response handling, including reading the body and error body,
                    // runs inside a main-dispatcher coroutine, unlike the sibling methods, which
                    // inspect the response first and launch only for logging and the callback.
                    launch(contextPool.mainDispatcher) {
                        val responseBody = response.body()

                        if (response.isSuccessful && responseBody != null) {
                            log.d(TAG, "getCollectionItems onResponse responseBody = $responseBody")
                            callback(responseBody, null)
                        } else {
                            // The error body stream is consumed by string(), so it can be read
                            // only once per response.
                            val errorBody = response.errorBody()?.string()
                            val errorCode = response.headers()["X-error-code"]

                            val errorMessage =
                                ErrorMessage.errorMessageByCode[errorCode] ?: "Unknown Error"
                            // Launched in the scope of the enclosing coroutine
                            launch(contextPool.mainDispatcher) {
                                log.e(
                                    TAG,
                                    "getCollectionItems onResponse response.message() = ${response.message()}"
                                )
                                log.e(TAG, "getCollectionItems onResponse errorBody = $errorBody")
                                callback(null, CollectionManagerException(errorMessage))
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * fields narrows what the server returns; passing null for fields, offset or limit forwards
     * null for that query value.
     */
    fun getCollections(
        fields: Array<String>?,
        offset: Int?,
        limit: Int?,
        callback: (CollectionsResponse?, Throwable?) -> Unit
    ) {
        log.d(TAG, "getCollections()")
        // name and otherFields are always sent as null, so this method cannot filter by name;
        // offset and limit map to the API's offset and size.
        collectionManagerApi.getCollections(
            serviceUrl=configuration.serviceUrl,
            userUid=configuration.userUid,
            headers=configuration.headers,
            name = null,
            fields = fields,
            offset = offset,
            size = limit,
            otherFields = null
        ).enqueue(
            object : Callback<CollectionsResponse> {
                override fun onResponse(
                    call: Call<CollectionsResponse>,
                    response: Response<CollectionsResponse>
                ) {
                    val responseBody = response.body()

                    if (response.isSuccessful && responseBody != null) {
                        launch(contextPool.mainDispatcher) {
                            log.d(TAG, "getCollections onResponse responseBody = $responseBody")
                            callback(responseBody, null)
                        }
                    } else {
                        val errorBody = response.errorBody()?.string()
                        val errorCode = response.headers()["X-error-code"]

                        val errorMessage = ErrorMessage.errorMessageByCode[errorCode] ?: "Unknown Error"

                        launch(contextPool.mainDispatcher) {
                            log.e(TAG, "getCollections onResponse response.message() = ${response.message()}")
                            log.e(TAG, "getCollections onResponse errorBody = $errorBody")
                            callback(null, CollectionManagerException(errorMessage))
                        }
                    }
                }

                override fun onFailure(call: Call<CollectionsResponse>, throwable: Throwable) {
                    launch(contextPool.mainDispatcher) {
                        log.e(TAG, "getCollections onFailure", throwable)
                        callback(null,throwable)
                    }
                }
            }
        )
    }

    /**
     * Returns the updated collection as parsed by the server, not the request, so callers should
     * use the callback's Collection2 as the new state.
     */
    fun updateCollection(
        collectionId: String,
        request: CollectionUpdateRequest,
        callback: (Collection2?, Throwable?) -> Unit
    ) {
        log.d(TAG, "updateCollection($collectionId, $request)")
        // collectionId is passed positionally between the named configuration arguments and the
        // update body.
        collectionManagerApi.updateCollection(
            serviceUrl=configuration.serviceUrl,
            userUid=configuration.userUid,
            headers=configuration.headers,
            collectionId,
            updateRequest = request).enqueue(
            object : Callback<Collection2> {
                override fun onResponse(call: Call<Collection2>, response: Response<Collection2>) {
                    val responseBody = response.body()

                    if (response.isSuccessful && responseBody != null) {
                        launch(contextPool.mainDispatcher) {
                            log.d(TAG, "updateCollection onResponse responseBody = $responseBody")
                            callback(responseBody, null)
                        }
                    } else {
                        val errorBody = response.errorBody()?.string()
                        val errorCode = response.headers()["X-error-code"]

                        val errorMessage = ErrorMessage.errorMessageByCode[errorCode] ?: "Unknown Error"

                        launch(contextPool.mainDispatcher) {
                            log.e(TAG, "updateCollection onResponse response.message() = ${response.message()}")
                            log.e(TAG, "updateCollection onResponse errorBody = $errorBody")
                            callback(null, CollectionManagerException(errorMessage))
                        }
                    }
                }

                override fun onFailure(call: Call<Collection2>, throwable: Throwable) {
                    launch(contextPool.mainDispatcher) {
                        log.e(TAG, "updateCollection onFailure", throwable)
                        callback(null,throwable)
                    }
                }
            }
        )
    }

    /**
     * Differs from updateCollection only in the request type and the API endpoint it calls; the
     * callback contract and the error mapping are the same.
     */
    fun updateCollectionItems(
        collectionId: String,
        request: CollectionItemsUpdateRequest,
        callback: (Collection2?, Throwable?) -> Unit
    ) {
        log.d(TAG, "updateCollection($collectionId, $request)")
        collectionManagerApi.updateCollectionItems(
            serviceUrl=configuration.serviceUrl,
            userUid=configuration.userUid,
            headers=configuration.headers,
            collectionId,
            updateRequest = request).enqueue(
            object : Callback<Collection2> {
                override fun onResponse(call: Call<Collection2>, response: Response<Collection2>) {
                    val responseBody = response.body()

                    // As in the other methods, success needs both a 2xx status and a non-null
                    // parsed body; either one missing routes to the X-error-code lookup.
                    if (response.isSuccessful && responseBody != null) {
                        launch(contextPool.mainDispatcher) {
                            log.d(TAG, "updateCollectionItems onResponse responseBody = $responseBody")
                            callback(responseBody, null)
                        }
                    } else {
                        val errorBody = response.errorBody()?.string()
                        val errorCode = response.headers()["X-error-code"]

                        val errorMessage = ErrorMessage.errorMessageByCode[errorCode] ?: "Unknown Error"

                        launch(contextPool.mainDispatcher) {
                            log.e(TAG, "updateCollectionItems onResponse response.message() = ${response.message()}")
                            log.e(TAG, "updateCollectionItems onResponse errorBody = $errorBody")
                            callback(null, CollectionManagerException(errorMessage))
                        }
                    }
                }

                // Transport failures are forwarded unchanged with a null result, so the caller
                // sees the underlying exception type.
                override fun onFailure(call: Call<Collection2>, throwable: Throwable) {
                    launch(contextPool.mainDispatcher) {
                        log.e(TAG, "updateCollection onFailure", throwable)
                        callback(null,throwable)
                    }
                }
            }
        )
    }

    companion object {
        /**
         * Shared by every log call in this class so all request traces can be filtered under a
         * single tag.
         */
        private const val TAG = "CollectionManagerService"
    }
}
