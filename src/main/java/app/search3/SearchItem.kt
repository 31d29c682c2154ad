/*
 * Describes a search result file with an optional title and artist, its repository paths and a
 * non-null playlist name.
 */
package app.search3

import com.minonia.android.search.api.provider.SearchFile

abstract class SearchItem: SearchFile {

    abstract val title: String?

    abstract val artist: String?

    abstract val repoPaths: Array<String>

    abstract val playlistName: String

}
