package com.minonia.mobilecomponents.android.playlist.tasks

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.util.ClockProvider
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv_ext.PlayListApi
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.PlaylistDefinition
import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConfigurable
import com.minonia.mobilecomponents.android.playlist.PlaylistException
import com.minonia.mobilecomponents.android.playlist.models.Playlist
import com.minonia.mobilecomponents.android.playlist.models.PlaylistQuery
import com.minonia.mobilecomponents.android.playlist.models.Playlists
import com.minonia.mobilecomponents.android.playlist.models.PlaylistsBuilder
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import requests.PlaylistApiRequestBuilder
import retrofit2.Response

@AutoFactory(allowSubclasses = false)
internal class FetchPlaylistsTask(
    @Provided private val playlistApiProvider: javax.inject.Provider<PlayListApi>,
    @Provided private val logger: Logger,
    @Provided private val dvConfigurable: DvConfigurable,
    @Provided private val requestBuilder: PlaylistApiRequestBuilder,
    @Provided private val clientSyncManager: ClientSyncManagerFactory,
    @Provided private val appUtil: ClockProvider,
    @Provided private val playlistsBuilder: PlaylistsBuilder,
    private val accountId: String,
    private val playlistQuery: PlaylistQuery,
    private val playlistUtil: PlaylistUtil,

) {
    private fun buildUrl(): String = requestBuilder.createBaseUrlBuilder()
        .append("/playlist")
        .toString()

    private fun getHeaders() = requestBuilder.getHeaders()

    /**
     * Blocks the calling thread until the request finishes, then invokes the callback once on that
     * thread, with either a Playlists page or an exception, never both.
     */
    fun performTask(result: (result: Playlists?, error: Throwable?) -> Unit) {
        // Executes the request on the IO dispatcher and blocks until it completes; null on I/O failure.
        val response: Response<PlaylistDefinition>? = runBlocking {
            val call = playlistApiProvider.get().fetchPlaylistList(
                url = buildUrl(),
                requestHeadersMap = getHeaders(),
                accountId = accountId,
                queryParams = mapOf(
                    "start" to playlistQuery.getStart().toString(),
                    "count" to playlistQuery.getCount().toString(),
                    "sort" to "${playlistQuery.getSortField()}+${if (playlistQuery.isAscending()) "asc" else "desc"}"
                )
            )
            async(Dispatchers.IO) {
                try {
                    call.execute()
                } catch (ioException: IOException) {
                    logger.e(TAG, "performTask in FetchPlaylistsTask", ioException)
                    null
                }
            }.await()
        }
        // A null here means execute() threw an IOException and it was logged.
        when (response == null) {
            true -> result.invoke(null, PlaylistException("err_null_repose_body"))
            false -> {
                when {
                    response.isSuccessful -> {
                        val body = response.body()
                        val playlistItems = body?.playlistDefinition
                        // A 2xx response with no body or no playlist list counts as a failure, not
                        // as an empty page.
                        if (body != null && playlistItems != null) {
                            result.invoke(
                                playlistsBuilder.build(
                                    mutableMapOf(
                                        playlistQuery.getStart() to playlistItems.map {
                                            // Each returned definition is wrapped in a Playlist
                                            // that shares this task's logger, sync factory, clock
                                            // and util.
                                            Playlist(
                                                logger = logger,
                                                playlistModel = it,
                                                clientSyncEngineFactory = clientSyncManager,
                                                clientClockProvider = appUtil,
                                                playlistUtil = playlistUtil
                                            )
                                        }.toMutableList()
                                    ),
                                    body.totalCount.toInt(),
                                    playlistUtil.getAccountDetails(accountId = accountId),
                                    playlistQuery
                                ),
                                null
                            )
                        } else {
                            result.invoke(null, PlaylistException("err_illegalargument"))
                        }
                    }
                    else -> result.invoke(
                        null,
                        PlaylistException(
                            response.code()
                        )
                    )
                }
            }
        }
    }

    internal companion object {
        private const val TAG = "FetchPlaylistsTask"
    }
}
