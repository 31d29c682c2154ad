package app.model2

/**
 * Told when the user taps one of the sticky album headers (favourites, people, screenshots, scan
 * path albums) above the album grid; StickyAlbumTracker reports the tap to analytics.
 */
interface AlbumHeaderListener {

    /** Records the tap on the header of this section. */
    fun trackAlbumHeader(albumHeader: Section)

    /** The header of this section was tapped; records it through [trackAlbumHeader]. */
    fun onHeaderClicked(section: Section) = trackAlbumHeader(section)
}
