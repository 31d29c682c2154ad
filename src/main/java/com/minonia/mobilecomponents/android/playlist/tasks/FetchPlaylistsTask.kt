/*
 * Fetches one page of playlists for a media type and hands the caller a Playlists built from that
 * page. The task turns the PlaylistQuery into start, count and sort query parameters and runs the
 * Retrofit call on the IO dispatcher while the caller blocks. Each returned definition is wrapped
 * in a Playlist. The list is stored under its page number, together with the server's total count,
 * the media type mask and the query. The factory at the end builds tasks, resolving the provided
 * dependencies from their providers each time it is called.
 */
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
import request.PlaylistApiRequestBuilder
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
    private val mediaType: String,
    private val playlistQuery: PlaylistQuery,
    private val playlistUtil: PlaylistUtil,

) {
    private fun buildUrl(): String = requestBuilder.getUrlRequest()
        .append("/playlist")
        .toString()

    /**
     * Unlike DeletePlaylistTask, the headers come straight from the request builder and not from
     * PlaylistUtil.
     */
    private fun getHeaders() = requestBuilder.getHeaders()

    /**
     * Blocks the calling thread and then calls the callback once. Exactly one of the two arguments
     * is non-null: the Playlists on success, otherwise a PlaylistException.
     */
    fun performTask(result: (result: Playlists?, error: Throwable?) -> Unit) {
        // Executes the request on the IO dispatcher and blocks until it completes; null on I/O failure.
        val response: Response<PlaylistDefinition>? = runBlocking {
            // The query parameters map offset to "start" and limit to "count". The sort value is
            // the sort order joined to a direction by a literal plus. For example, offset 40,
            // limit 20, sort order "name" and ascending give start=40, count=20 and sort=name+asc.
            val call = playlistApiProvider.get().fetchPlaylistList(
                buildUrl(),
                getHeaders(),
                mediaType,
                mapOf(
                    "start" to playlistQuery.offset.toString(),
                    "count" to playlistQuery.limit.toString(),
                    "sort" to "${playlistQuery.sortOrder}+${if (playlistQuery.isAscending) "asc" else "desc"}"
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
        // The response is null only when execute threw an IOException, which has already been
        // logged.
        when (response == null) {
            true -> result.invoke(null, PlaylistException("err_null_repose_body"))
            false -> {
                when {
                    response.isSuccessful -> {
                        val body = response.body()
                        val playlistItems = body?.playlistDefinition
                        // The body and its definition list must both be present to build a result;
                        // otherwise the caller gets "err_illegalargument".
                        if (body != null && playlistItems != null) {
                            // The page map holds a single entry. For offset 40 and limit 20 the
                            // key is 1 + 40 / 20 = 3. The server's totalCount is narrowed to Int,
                            // so the total can exceed the number of items on this page.
                            result.invoke(
                                playlistsBuilder.build(
                                    // Keyed by page number, counted from 1 as Playlists reads
                                    // its pages.
                                    mutableMapOf(
                                        pageOf(playlistQuery) to playlistItems.map {
                                            // Every Playlist shares this task's logger, sync
                                            // manager factory, clock and util instances.
                                            Playlist(
                                                logger,
                                                it,
                                                clientSyncManager,
                                                appUtil,
                                                playlistUtil
                                            )
                                        }.toList()
                                    ),
                                    body.totalCount.toInt(),
                                    playlistUtil.getMediaTypeMask(mediaType),
                                    playlistQuery
                                ),
                                null
                            )
                        } else {
                            // A successful status with a missing body or definition list also
                            // lands here.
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

    /** Page number of the query's first item, counted from 1 (one page when the limit is 0). */
    private fun pageOf(query: PlaylistQuery): Int =
        if (query.limit != 0) 1 + query.offset / query.limit else 1

    /**
     * Holds only the log tag used when an IOException is caught.
     */
    internal companion object {
        private const val TAG = "FetchPlaylistsTask"
    }
}

/**
 * Factory of FetchPlaylistsTask in the form AutoFactory generates: the @Provided dependencies come
 * from the providers, resolved on every createTask call (the playlist API is handed over as its
 * provider), and the caller passes the media type name, the query and the util.
 */
class FetchPlaylistsTaskFactory(
    private val playlistApiProvider: javax.inject.Provider<PlayListApi>,
    private val loggerProvider: javax.inject.Provider<Logger>,
    private val dvConfigurableProvider: javax.inject.Provider<DvConfigurable>,
    private val requestBuilderProvider: javax.inject.Provider<PlaylistApiRequestBuilder>,
    private val clientSyncManagerProvider: javax.inject.Provider<ClientSyncManagerFactory>,
    private val clockProvider: javax.inject.Provider<ClockProvider>,
    private val playlistsBuilderProvider: javax.inject.Provider<PlaylistsBuilder>,
) {
    /**
     * Each call builds a new task and calls get() on each provider except the playlist API one,
     * which is passed on unresolved so the task resolves it per request. The arguments are
     * positional, so their order must match the constructor's parameter order.
     */
    internal fun createTask(mediaType: String, playlistQuery: PlaylistQuery, playlistUtil: PlaylistUtil): FetchPlaylistsTask =
        FetchPlaylistsTask(
            playlistApiProvider,
            loggerProvider.get(),
            dvConfigurableProvider.get(),
            requestBuilderProvider.get(),
            clientSyncManagerProvider.get(),
            clockProvider.get(),
            playlistsBuilderProvider.get(),
            mediaType,
            playlistQuery,
            playlistUtil
        )
}
