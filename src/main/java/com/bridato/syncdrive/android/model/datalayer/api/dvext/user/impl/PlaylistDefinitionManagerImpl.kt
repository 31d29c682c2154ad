/*
 * Serves playlist definitions to the data layer from two sources. Listing and deleting go through
 * the callback-based PlaylistManager, while fetching a single playlist calls the PlayListApi
 * endpoint directly and blocks until it answers. Failures of type PlaylistException from
 * callbacks, HTTP errors and I/O errors are all turned into ModelException, so callers handle one
 * error type.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl

import apiconfig.ApiConfigManager
import auth2.AuthSession
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters
import com.minonia.android.playlist.util.fillPlaylistDefinitions
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv_ext.PlayListApi
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.PlaylistDefinitionModel
import com.minonia.mobilecomponents.android.playlist.PlaylistException
import com.minonia.mobilecomponents.android.playlist.models.Playlist
import com.minonia.mobilecomponents.android.playlist.models.PlaylistQuery
import com.minonia.mobilecomponents.android.playlist.models.Playlists
import app.http2.AuthHeaderBuilder
import app.playlist.PlaylistManager
import playlistapi.PlaylistDefinitionDataSource
import playlistapi.model.PlaylistDefinitionResult
import javax.inject.Provider
import java.io.IOException

class PlaylistDefinitionManagerImpl(
    private val apiConfigManager: ApiConfigManager,
    private val authenticationManager: AuthSession,
    private var playListApiProvider: Provider<PlayListApi>,
    private val requestHeaderBuilder: AuthHeaderBuilder,
    log: Logger,
    private val playlistService: PlaylistManager
) : PlaylistDefinitionDataSource {

    private var logger: Logger = log

    override fun fetchPlaylistDefinition(param: PlaylistDefinitionParameters): PlaylistDefinitionResult {
        // The callback below fills this object; it holds entries only after the callback has
        // delivered a non-null Playlists.
        val playlistDefinitions = PlaylistDefinitionResult()
        // Sorting is ascending only when sortType is exactly "asc"; any other value sorts
        // descending. Any type other than the three listed uses the 96 filter.
        playlistService.fetchPlaylists(
            PlaylistQuery(
                param.start.toInt(), param.count.toInt(),
                param.sort.field, param.sort.sortType == "asc"
            ),
            // Media type filter for the requested playlist type
            when (param.type) {
                "music" -> 16L
                "video" -> 64L
                "image" -> 32L
                else -> 96L
            }
        ) { playlists: Playlists?, exception: Throwable? ->
            convertPlaylistException(exception)
            // A PlaylistException is thrown from inside the callback before this line runs, so
            // playlists are only copied when no such exception came back.
            playlists?.let { fillPlaylistDefinitions(it, playlistDefinitions) }
        }
        // Returned as soon as fetchPlaylists returns.
        return playlistDefinitions
    }

    @Throws(ModelException::class)
    override operator fun get(uid: String): PlaylistDefinitionModel? {
        // Builds extension URL, user path prefix, user uid, playlist path and uid, adding a slash
        // only when the path so far has no trailing one. For example, a path "/playlists" with uid
        // "p1" ends in "/playlists/p1", and "/playlists/" gives the same result.
        val playlistCall = playListApiProvider.get().fetchPlaylist(
            StringBuilder().apply {
                append(apiConfigManager.getExtensionUrl())
                append(apiConfigManager.getUserPathPrefix())
                append(authenticationManager.userUid)
                append(apiConfigManager.getPlaylistPath())
                if ('/' != this[length - 1]) {
                    append("/")
                }
                append(uid)
            }.toString(), requestHeaderBuilder.buildDvHeaders()
        )

        try {
            val response = playlistCall.execute()
            // The ModelException thrown for a non-success code is not an IOException, so it leaves
            // the catch below unchanged; a success with an empty body returns null.
            if (response.isSuccessful) {
                return response.body()
            } else {
                throw ModelException(response.code())
            }
        } catch (e: IOException) {
            throw ModelException("err_io", e.message, e)
        }
    }

    /**
     * parameters must not be null: the !! throws a NullPointerException before any delete is
     * requested.
     */
    override fun deletePlaylistDefinition(parameters: PlaylistDefinitionParameters?) {
        playlistService.deletePlaylist(
            Playlist().apply { uid = parameters!!.getSpecificPlaylistUID() }
        ) { deleted: Boolean?, exception: Throwable? ->
            convertPlaylistException(exception)
            // Logs whenever the callback delivers a non-null result, whether it is true or false.
            deleted?.let { logger.d(TAG, "playlist Deleted") }

        }
    }

    /**
     * Only a PlaylistException is converted, keeping its code and message; a null or any other
     * Throwable type is ignored and nothing is thrown.
     */
    private fun convertPlaylistException(exception: Throwable?) {
        if (exception is PlaylistException) {
            exception.let {
                throw ModelException(it.code, it.message)
            }
        }
    }

    companion object {
        private val TAG: String? = PlaylistDefinitionManagerImpl::class.simpleName
    }
}
