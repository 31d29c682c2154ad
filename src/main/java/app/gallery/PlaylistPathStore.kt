/*
 * Holds one list of playlist paths under a fixed key. Draining returns a copy, or null if nothing
 * was set, then clears the stored list, which is the same object that was given to
 * setPlaylistPaths.
 */
package app.gallery

class PlaylistPathStore {

    private val playlists: HashMap<String, ArrayList<String?>?>

    init {
        playlists = HashMap()
    }

    fun drainPlaylistPaths(): ArrayList<String?>? {
        // Copy before clearing so the caller gets the stored paths
        val paths = playlists["playlist_resopath"]?.let { ArrayList(it) }
        playlists["playlist_resopath"]?.clear()
        return paths
    }

    fun setPlaylistPaths(playlistPath: ArrayList<String?>?) {
        playlists["playlist_resopath"] = playlistPath
    }

}
