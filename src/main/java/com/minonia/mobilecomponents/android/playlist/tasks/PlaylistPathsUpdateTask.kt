/*
 * Sends a playlist's definition to the playlist endpoint without the metadata suffix and reports
 * only whether the server accepted it. The task builds the URL, headers and body through
 * PlaylistUtil and runs the call synchronously through executeCall. It then maps the outcome to a
 * Boolean and an optional error for the callback, which is invoked exactly once.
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
import javax.inject.Provider
import request.PlaylistApiRequestBuilder

@AutoFactory(allowSubclasses = false)
class PlaylistPathsUpdateTask(
    @param:Provided private val log: Logger,
    @param:Provided private val playlistApiProvider: Provider<PlayListApi>,
    @param:Provided private val dvConfigurable: DvConfigurable,
    @param:Provided private val playlistApiRequestBuilder: PlaylistApiRequestBuilder,
    private val playlist: Playlist,
    private val playlistUtil: PlaylistUtil,
) {

    /**
     *  Updates the paths for a playlist.
     */
    fun updatePaths(callback: (Boolean?, Throwable?) -> Unit) {
        val playListApiInstance = playlistApiProvider.get()
        // Passing false to buildUrl leaves off the "/metadata" suffix, so the same definition body
        // goes to the playlist resource itself.
        val response = playListApiInstance.playlistPathsUpdate(
            playlistUtil.buildUrl(playlist.uid, playlistApiRequestBuilder, false),
            playlistUtil.getRequestHeaders(playlistApiRequestBuilder),
            playlistUtil.toPlaylistDefinitionModel(playlist)
        )
        // Blocks until the call completes, and gives null when an IOException was caught and
        // logged inside executeCall.
        val deferredResponse = playlistUtil.executeCall(response)
        deferredResponse?.let {
            // isSuccessful is Retrofit's 2xx check, so any other status is reported as false
            // together with its HTTP code.
            if (it.isSuccessful) {
                callback.invoke(true, null)
            } else {
                callback.invoke(false, PlaylistException(it.code()))
            }
        }
        // A null response means the request never completed; success is then null rather than
        // false, so callers can tell a transport failure from a rejected request.
        if (deferredResponse == null) callback.invoke(null, PlaylistException("err_null_repose_body"))
    }
}
