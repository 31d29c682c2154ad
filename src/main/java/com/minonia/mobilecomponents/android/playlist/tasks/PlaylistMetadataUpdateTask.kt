/*
 * Sends a playlist's definition to the playlist API's metadata endpoint and returns the server's
 * version as a new Playlist through a callback. The URL (with the metadata suffix), the headers
 * and the body all come from PlaylistUtil. The call runs synchronously through executeCall, and
 * handleResponse then invokes the callback exactly once, with either a playlist or an error.
 */
package com.minonia.mobilecomponents.android.playlist.tasks

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.util.ClockProvider
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv_ext.PlayListApi
import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConfigurable
import com.minonia.mobilecomponents.android.playlist.models.Playlist
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil
import javax.inject.Provider
import request.PlaylistApiRequestBuilder

@AutoFactory
class PlaylistMetadataUpdateTask (
    @param:Provided private val log: Logger,
    @param:Provided private val playlistApiProvider: Provider<PlayListApi>,
    @param:Provided private val dvConfigurable: DvConfigurable,
    @param:Provided private val playlistApiRequestBuilder: PlaylistApiRequestBuilder,
    @param:Provided private val clientSyncManagerFactory: ClientSyncManagerFactory,
    @Provided private val converter: ClockProvider,
    private val playlist: Playlist,
    private val playlistUtil: PlaylistUtil,
){

    /**
     *  Updates the metadata for a playlist.
     */
    fun updateMetadata(callback: (Playlist?, Throwable?) -> Unit) {
        // A fresh API instance is taken from the provider on every update instead of being held by
        // the task.
        val playListApiInstance = playlistApiProvider.get()
        // Passing true to buildUrl makes the URL end in "/metadata", which separates this request
        // from the paths update that sends the same body.
        val response = playListApiInstance.playlistMetadataUpdate(
            playlistUtil.buildUrl(playlist.uid, playlistApiRequestBuilder, true),
            playlistUtil.getRequestHeaders(playlistApiRequestBuilder),
            playlistUtil.toPlaylistDefinitionModel(playlist)
        )
        // Blocks the calling thread until the request finishes, and yields null if the request
        // failed with an IOException.
        val deferredResponse = playlistUtil.executeCall(response)
        // The task's own PlaylistUtil is passed along so that the Playlist built from the response
        // uses the same helper.
        playlistUtil.handleResponse(
            deferredResponse, callback, clientSyncManagerFactory, converter, playlistUtil
        )
    }
}
