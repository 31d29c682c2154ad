/*
 * Fills a PlaylistDefinitionResult with one page of playlists, as chosen by the playlist query's
 * offset and limit, turning each Playlist into a PlaylistDefinition2. The query limit serves as
 * the page size and is also written back to playlists.pageSize. The page's start index and end
 * bound are derived from the offset, and each index in that range is requested through
 * getPlaylistAt. Definitions are appended inside that callback, and a PlaylistException reported
 * to it is rethrown as a ModelException.
 */
@file:JvmName("PlaylistServiceHelper")

package com.minonia.android.playlist.util

import com.bridato.syncdrive.android.model.ModelException
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.playlist.PlaylistException
import com.minonia.mobilecomponents.android.playlist.models.Playlist
import com.minonia.mobilecomponents.android.playlist.models.Playlists
import playlistapi.model.PlaylistDefinition2
import playlistapi.model.PlaylistDefinitionResult

fun fillPlaylistDefinitions(
    playlists: Playlists,
    playlistDefinitions: PlaylistDefinitionResult
): PlaylistDefinitionResult {
    // Starts from a fresh list so that definitions from an earlier fill of the same result are not
    // kept.
    playlistDefinitions.playlistDefinitions = mutableListOf()
    playlistDefinitions.totalCount = playlists.totalCount
    playlists.pageSize = playlists.getPlaylistQuery().limit
    val pageSize2: Int = playlists.getPlaylistQuery().limit
    // The page key the fetch task stored the definitions under (1-based).
    val page: Int = if (pageSize2 != 0) 1 + playlists.getPlaylistQuery().offset / pageSize2 else 1
    var index: Int = (page - 1) * pageSize2
    // Worked example: limit 20 and offset 40 give page 3, so the start index is 40 and the end
    // bound is min(60, totalCount); with 50 playlists, indices 40 to 49 are read. A limit of 0
    // gives an end bound of 0, so nothing is read.
    val coerceAtMost: Int = minOf(pageSize2 * page, playlistDefinitions.totalCount)
    while (index < coerceAtMost) {
        playlists.getPlaylistAt(index) { playlist: Playlist?, th: Throwable? ->
            if (th is PlaylistException) {
                // Keeps the code and message; any other Throwable is ignored, and a null playlist
                // adds no definition.
                throw ModelException(th.code, th.message)
            }
            if (playlist != null) {
                val playlistDefinition = PlaylistDefinition2()
                playlistDefinition.name = playlist.name
                playlistDefinition.uid = playlist.uid
                playlistDefinition.mediaTypeMask = playlist.mediaTypeMask
                // Items are referenced as "repository:path/name"; the root path already ends with a separator
                val paths = ArrayList<String>()
                playlist.items?.forEach { item ->
                    if (item is ClientSyncFolderItem) {
                        // For example, repository "r", name "a.mp3" and parentPath "/" give
                        // "r:/a.mp3", while parentPath "/Music" gives "r:/Music/a.mp3".
                        if (item.parentPath == "/") {
                            paths.add(item.repository + ":" + item.parentPath + item.name)
                        } else {
                            paths.add(item.repository + ":" + item.parentPath + "/" + item.name)
                        }
                    }
                }
                playlistDefinition.itemPaths = paths
                // Both fields receive the same list instance.
                playlistDefinition.path = paths
                playlistDefinition.creationDate = playlist.creationDate
                playlistDefinition.lastModifiedDate = playlist.lastModifiedDate
                // The count comes from validPathCount, not from the size of paths.
                playlistDefinition.count = playlist.validPathCount
                playlistDefinitions.playlistDefinitions.add(playlistDefinition)
            }
        }
        index++
    }
    return playlistDefinitions
}
