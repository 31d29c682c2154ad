/*
 * Deletes one playlist on the server with a blocking call and reports the outcome through a
 * callback. The URL is the request builder's base, followed by "/playlist/" and the playlist uid.
 * Headers come from PlaylistUtil, and the Retrofit call runs on the IO dispatcher while the
 * calling thread waits. The callback gets (true, null) on success. On a non-success status it gets
 * false with an exception carrying the HTTP code. When an IOException leaves no response, it gets
 * null with an "err_null_repose_body" exception.
 */
package com.minonia.mobilecomponents.android.playlist.tasks

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv_ext.PlayListApi
import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConfigurable
import com.minonia.mobilecomponents.android.playlist.PlaylistException
import com.minonia.mobilecomponents.android.playlist.models.Playlist
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import request.PlaylistApiRequestBuilder

@AutoFactory(allowSubclasses = true)
internal class DeletePlaylistTask(
    @Provided private val logger: Logger,
    @Provided private val playlistApiProvider: javax.inject.Provider<PlayListApi>,
    @Provided private val dvConfigurable: DvConfigurable,
    @Provided private val requestBuilder: PlaylistApiRequestBuilder,
    private val playlistItem: Playlist,
    private val playlistUtil: PlaylistUtil,
) {
    /**
     * For a uid "abc", the result is the base URL followed by "/playlist/abc".
     */
    private fun buildUrl(): String = requestBuilder.getUrlRequest()
        .append("/playlist/")
        .append(playlistItem.uid)
        .toString()

    /**
     * Runs on the caller's thread and calls the callback once on that thread. An exception other
     * than IOException escapes runBlocking, and then the callback is not called.
     */
    fun performTask(result: (result: Boolean?, error: Throwable?) -> Unit) {
        // Executes the request on the IO dispatcher and blocks until it completes; null on I/O failure.
        val response = runBlocking {
            // The API is taken from its provider on every call, so each run may get a fresh
            // instance.
            val call = playlistApiProvider.get().deletePlaylist(
                buildUrl(),
                playlistUtil.getRequestHeaders(playlistApiRequestBuilder = requestBuilder)
            )
            async(Dispatchers.IO) {
                try {
                    call.execute()
                } catch (ioException: IOException) {
                    logger.e(TAG, "performTask in DeletePlaylistTask", ioException)
                    null
                }
            }.await()
        }
        // A Response always reports a non-null isSuccessful, so the null branch only matches when
        // the call threw an IOException. In the false branch the response is smart-cast to
        // non-null.
        when (response?.isSuccessful) {
            null -> { result.invoke(null, PlaylistException("err_null_repose_body")) }
            true -> { result.invoke(true, null) }
            false -> {
                result.invoke(
                    false,
                    PlaylistException(
                        response.code()
                    )
                )
            }
        }
    }
    private companion object {
        private const val TAG = "DeletePlaylistTask"
    }
}
