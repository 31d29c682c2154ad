/*
 * Connects trash-can and auto-trash-cleaning requests to callback listeners. Each public method
 * launches a coroutine on the default dispatcher, runs a blocking call and reports the result to
 * the listener it was given. Trash listing, purge and restore use the trash-can client, with URLs
 * built from the session's userPath. Auto-cleaning opt-in and status use the user-profile client
 * and share handleAutoTrashResponse. Calls return at once, so callbacks run later on a dispatcher
 * thread, not the caller's.
 */
package com.minonia.android.trash

import app.concurrency.DispatcherProvider
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import com.minonia.mobilecomponents.android.ixvavio.interfaces.trashCan.TrashCanApi
import com.minonia.mobilecomponents.android.ixvavio.model.dv.user.User
import trashcleanup.ApiSessionInfo
import trashcan.AutoTrashCleaningApi
import trashcan.AutoTrashCleaningApiCallback
import trashcan.TrashCanApi as TrashCanService
import trashcan.TrashCanListener
import trashcan.TrashCanResponseListener
import com.minonia.mobilecomponents.android.ixvavio.model.trash.TrashCanResponse
import javax.inject.Provider
import retrofit2.Response
import java.io.IOException
import java.util.HashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Both providers are resolved with get() on every request. The scope's context holds only a
 * dispatcher and no Job, so each launch starts an independent root coroutine, and nothing in this
 * class cancels them.
 */
class TrashCanApiImpl(
    private val trashCanApiProvider: Provider<TrashCanApi>,
    private val trashCanConfiguration: ApiSessionInfo,
    private val log: Logger,
    private val ixvaVioProvider: Provider<IxvaVio>,
    contextPool: DispatcherProvider
) : TrashCanService, CoroutineScope, AutoTrashCleaningApi {

    /**
     * Read once at construction; every coroutine launched from this scope runs on it.
     */
    private val dispatcher: CoroutineDispatcher = contextPool.defaultDispatcher

    override val coroutineContext: CoroutineContext
        get() = dispatcher

    /**
     * onStart fires on the caller's thread before the request is launched. onSuccess or onFailure,
     * each followed by onFinish, arrives later from the coroutine.
     */
    override fun getTrashCanItems(listener: TrashCanListener) {
        // The same request as fetchTrashCan, framed by the listener's start and finish.
        listener.onStart()
        fetchTrashCan(object : TrashCanResponseListener {
            override fun trashCanResponseReceived(trashCanResponse: TrashCanResponse?) {
                // fetchTrashCan only takes this path after checking that the body is non-null.
                listener.onSuccess(trashCanResponse)
                listener.onFinish()
            }

            override fun trashCanOperationFailed() {
                listener.onFailure()
                listener.onFinish()
            }

            // A read never purges or restores.
            override fun trashCanPurgeCompleted() = Unit
            override fun trashCanRestoreCompleted() = Unit
        })
    }

    override fun fetchTrashCan(trashCanCallback: TrashCanResponseListener) {
        launch {
            val folderLink = "dv-user://" + trashCanConfiguration.userUid
            val url = trashCanConfiguration.userPath + "/uri/trash"
            // This only builds the Call; nothing goes over the network until execute().
            val trashCanApi = trashCanApiProvider.get().getTrashItems(
                url,
                trashCanConfiguration.headers, folderLink
            )
            // Awaiting right after async runs the block as a child and suspends until it finishes,
            // so the launched coroutine ends only after the callback has run.
            async {
                try {
                    val response = trashCanApi.execute()
                    // isSuccessful means a status from 200 to 299, and the body must also be
                    // non-null. A 204 with no body is therefore reported as a failure.
                    if (response != null && response.isSuccessful && response.body() != null) {
                        log.d("TrashCanLogTag","trash.get Success")
                        trashCanCallback.trashCanResponseReceived(response.body())

                    } else {
                        log.e("TrashCanLogTag","trash.get Failed")
                        trashCanCallback.trashCanOperationFailed()
                    }
                } catch (e: IOException) {
                    log.d("TrashCanLogTag","response is failure : $e")
                    trashCanCallback.trashCanOperationFailed()
                }
            }.await()
        }
    }

    override fun enableAutoTrashCleaning(
        url: String, userId: String, headersMap: HashMap<String, String>,
        autoTrashCleaningApiCallback: AutoTrashCleaningApiCallback
    ) {
        launch {
            val queryMap = HashMap<String, String>()
            queryMap["enableAutoTrashCleaning"] = "true"
            // Sends the profile update with the single query flag enableAutoTrashCleaning=true to
            // the caller's url and headers.
            val call = ixvaVioProvider.get().updateUserProfile(
                url,
                headersMap, queryMap
            )
            try {
                handleAutoTrashResponse(call.execute(), autoTrashCleaningApiCallback)
            } catch (e: IOException) {
                log.d("TrashCanLogTag","autoTrashCleaningApiCallback is failure : $e")
                // The exception is built but only a null result reaches the callback
                Exception(e.message)
                autoTrashCleaningApiCallback.onResult(null)
            }
        }
    }

    override fun getAutoTrashCleaningStatus(
        url: String, userId: String, headersMap: HashMap<String, String>,
        autoTrashCleaningApiCallback: AutoTrashCleaningApiCallback
    ) {
        launch {
            // A plain profile read with no query; the response goes through the same handler as
            // the opt-in.
            val call = ixvaVioProvider.get().getUserProfile(url, headersMap)
            try {
                handleAutoTrashResponse(call.execute(), autoTrashCleaningApiCallback)
            } catch (e: IOException) {
                log.d("TrashCanLogTag","autoTrashCleaningApiCallback is failure : $e")
                // The exception is built but only a null result reaches the callback
                Exception(e.message)
                autoTrashCleaningApiCallback.onResult(null)
            }
        }
    }

    /**
     * Each map entry becomes one purge request carrying that entry's list; keys only group the
     * items. For example, {"a": [x, y], "b": [z]} sends [x, y], then [z]. A null or empty map
     * sends nothing and reports trashCanPurgeCompleted.
     */
    override fun purgeItems(
        purgeItemsMap: HashMap<String, List<String>>?,
        trashCanCallback: TrashCanResponseListener
    ) {
        // Any failing request sets this and nothing clears it, so one failure makes the whole
        // purge report trashCanOperationFailed. Requests after a failure are still sent.
        var isFailure = false
        launch {
            for (key: String in purgeItemsMap.orEmpty().keys) {
                // A key mapped to null gives an empty list, which is still sent as its own
                // request.
                val items = purgeItemsMap.orEmpty()[key].orEmpty()
                val url = trashCanConfiguration.userPath + "/uri/trash/purge"
                val call = trashCanApiProvider.get().purgeTrashItems(
                    url,
                    trashCanConfiguration.headers, items
                )
                // Awaiting inside the loop keeps the requests strictly sequential, so writes to
                // isFailure happen one at a time.
                async {
                    try {
                        val response = call.execute()
                        if (response != null && response.isSuccessful) {
                            log.d("TrashCanLogTag"," purgeItems response success")
                        } else {
                            isFailure = true
                            log.d("TrashCanLogTag","purgeItems response is failure : ${response?.code()}")
                        }
                    } catch (e: IOException) {
                        isFailure = true
                        log.d("TrashCanLogTag","response is failure : $e")
                    }
                }.await()
            }
            // The single result is reported only after every entry's request has finished.
            if (!isFailure) {
                trashCanCallback.trashCanPurgeCompleted()
            } else {
                trashCanCallback.trashCanOperationFailed()
            }
        }
    }

    /**
     * Works like purgeItems but against "/uri/trash/restore", and reports trashCanRestoreCompleted
     * when all requests succeed. A null or empty map sends nothing and also reports completion.
     */
    override fun restoreItems(
        restoreItemsMap: HashMap<String, List<String>>?,
        trashCanCallback: TrashCanResponseListener) {

        var isFailure = false
        launch {
            for (key: String in restoreItemsMap.orEmpty().keys) {
                val items = restoreItemsMap.orEmpty()[key].orEmpty()
                val url = trashCanConfiguration.userPath + "/uri/trash/restore"
                val call = trashCanApiProvider.get().restoreTrashItems(
                    url,
                    trashCanConfiguration.headers, items
                )
                async {
                    try {
                        val response = call.execute()
                        if (response != null && response.isSuccessful) {
                            log.d("TrashCanLogTag"," restoreItems response success")
                        } else {
                            isFailure = true
                            log.d("TrashCanLogTag","response is failure : ${response.code()}")
                        }
                    } catch (e: IOException) {
                        isFailure = true
                        log.d("TrashCanLogTag","response is failure : $e")
                    }
                }.await()
            }

            // One failed entry turns the whole batch into trashCanOperationFailed.
            if (!isFailure) {
                trashCanCallback.trashCanRestoreCompleted()
            } else {
                trashCanCallback.trashCanOperationFailed()
            }

        }
    }


    /**
     * A 2xx response passes its body to onResult, and any other status passes null. A null
     * response logs nothing and invokes no callback.
     */
    private fun handleAutoTrashResponse(
        response: Response<User?>?,
        autoTrashCleaningApiCallback: AutoTrashCleaningApiCallback
    ){
        if (response != null ) {
            log.d("TrashCanLogTag",
                "AutoTrashOptIn response, isSuccess : ${response.isSuccessful}")
            if (response.isSuccessful) {
                // The body can be null even on success, so onResult(null) may mean an empty
                // success as well as a failure.
                val user = response.body()
                log.d("TrashCanLogTag", "user : ${user?.toString()}")
                autoTrashCleaningApiCallback.onResult(user)
            } else {
                log.d("TrashCanLogTag", "exception : ${response.message()}")
                // The exception is built but only a null result reaches the callback
                Exception(response.message())
                autoTrashCleaningApiCallback.onResult(null)
            }
        }
    }
}
