/*
 * Creates a playlist on the server and returns the server's version of it to a callback as a
 * Playlist. performTask first converts the local playlist into a definition model. It sends that
 * model through the Retrofit API, using the URL and headers from the request builder. The calling
 * thread is blocked while the call runs on the IO dispatcher. The reply is turned into a Playlist,
 * which also queries the client sync store, and each path through this response handling ends in
 * one completion call.
 */
package com.minonia.mobilecomponents.android.playlist.tasks

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.util.ClockProvider
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv_ext.PlayListApi
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.PlaylistDefinitionModel
import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConfigurable
import com.minonia.mobilecomponents.android.playlist.PlaylistException
import com.minonia.mobilecomponents.android.playlist.models.Playlist
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil
import request.PlaylistApiRequestBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import retrofit2.Response
import java.io.IOException

@AutoFactory(allowSubclasses = false)
class CreatePlaylistTask constructor(@param:Provided
                                     private val logger: Logger,
                                     @param:Provided
                                     private val playListApi: PlayListApi,
                                     @param:Provided
                                     private val dvConfigurable: DvConfigurable,
                                     @param:Provided
                                     private val urlRequest: PlaylistApiRequestBuilder,
                                     @param:Provided
                                     private val clientSyncManagerFactory: ClientSyncManagerFactory,
                                     @param:Provided
                                     private val converter: ClockProvider,
                                     private val playlist: Playlist,
                                     private val playlistUtil: PlaylistUtil) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * This method to build playlist url.
     *
     * @return string type url.
     */
    private fun buildUrl(): String {
        // The builder's base gets "/playlist/" appended, and the trailing slash is then removed. A
        // base ending in "/api" therefore yields ".../api/playlist".
        val url = urlRequest.getUrlRequest()
        url.append("/playlist/")
        if ('/' == url[url.length - 1]) {
            url.deleteCharAt(url.length - 1)
        }
        return url.toString()
    }

    /**
     * Returns map of headers which required for every playlist request.
     *
     */
    private fun getHeaders() = urlRequest.getHeaders()

    /**
     * This method will execute Playlist Create operation and block until it completes.
     * Caller should get playlist model when call back get triggered.
     * In an failure callback caller will get more specific Dv Playlist exceptions
     *
     * @param completion completion block get call when operation is complete.
     */
    fun performTask(completion: (Playlist?, Throwable?) -> Unit) {
        // This is declared outside runBlocking so that the value written inside the async block
        // can be read once the blocking section ends.
        var response: Response<PlaylistDefinitionModel>? = null
        // This holds the calling thread until the request finishes. The Playlist construction
        // afterwards, with its item query, also runs on that thread.
        runBlocking {
            val playlistDefinitionModel = playlistUtil.toPlaylistDefinitionModel(playlist)
            val call = playListApi.playlistCreate(
                    buildUrl(),
                    getHeaders(),
                    playlistDefinitionModel
            )
            val createPlayListTask = async(Dispatchers.IO) {
                try {
                    // execute() makes the request synchronously. Only IOException is caught, so
                    // any other exception leaves runBlocking through await and the completion is
                    // not called.
                    response = call.execute()
                } catch (e: IOException) {
                    response = null
                    logger.e("CreatePlaylistTask", "performTask in CreatePlaylistTask", e)
                }
            }
            // Awaiting keeps runBlocking from returning before response has been set.
            createPlayListTask.await()
        }
        // A null response, which comes from a caught IOException, is reported as
        // ERR_NULL_RESPONSE. This is the same code used for a successful reply with no body.
        response?.let {
            if (it.isSuccessful) {
                val body = it.body()
                if (body != null) {
                    // The returned Playlist is built from the server's reply, not from the input
                    // playlist. Its uid and dates are the ones the server assigned.
                    val playlist = Playlist(logger,
                                            body,
                                            clientSyncManagerFactory,
                                            converter,
                                            playlistUtil)
                    completion.invoke(playlist, null)
                } else {
                    completion.invoke(null,
                                      PlaylistException(PlaylistException.ERR_NULL_RESPONSE))
                }
            } else {
                // A status outside 200 to 299 becomes the exception code; for example, 409 gives
                // the code "409".
                completion.invoke(null, PlaylistException(it.code()))
            }
        } ?: completion.invoke(null,
                               PlaylistException(PlaylistException.ERR_NULL_RESPONSE))
    }
}
