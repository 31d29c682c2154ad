package com.minonia.mobilecomponents.android.playlist.models

import app.playlist.PlaylistManager
import javax.inject.Provider

/**
 * Factory of Playlists in the form AutoFactory generates: the playlist manager comes from its
 * provider on every build call, the caller passes the fetched pages, the total, the media type
 * mask the pages were fetched for and the query.
 */
class PlaylistsBuilder(private val playlistManagerProvider: Provider<PlaylistManager>) {

    fun build(
        pages: Map<Int, List<Playlist>>,
        totalCount: Int,
        mediaType: Long,
        query: PlaylistQuery
    ): Playlists = Playlists(playlistManagerProvider.get(), pages, totalCount, mediaType, query)
}
