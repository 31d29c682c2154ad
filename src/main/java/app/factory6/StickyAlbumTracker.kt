/*
 * Turns a sticky album header into an analytics event that carries the album name and a type
 * label. Scan path headers use their own title. Favourites, people and screenshot headers get
 * their name by passing their position value to getString. Only these four header kinds are
 * tracked.
 */
package app.factory6

import android.content.Context
import app.model2.AlbumHeaderListener
import app.model2.Section
import app.analytics5.AnalyticsService
import com.bridato.syncdrive.android.ui.gui.views.album.FavoritesHeader
import com.minonia.pcloud.android.syncdrive.R
import photos.scanpath.ScanPathAlbumHeader
import app.screenshots3.LorneTroHeader
import app.tagging2.PeopleSearchHeader

internal class StickyAlbumTracker(private val context: Context, private val analyticsService: AnalyticsService) : AlbumHeaderListener {
    override fun trackAlbumHeader(albumHeader: Section) {
        // Insertion-ordered, so the name attribute comes before the type in the event.
        val map = LinkedHashMap<String, String>()
        when (albumHeader) {
            is ScanPathAlbumHeader -> {
                map.put("Sticky Album Name", albumHeader.title)
                map.put("Type", "Sticky Album")
            }
            is FavoritesHeader -> {
                val titleString = context.getString(albumHeader.position)
                map.put("Sticky Album Name", titleString)
                map.put("Type", "Favourites")
            }
            is PeopleSearchHeader -> {
                val titleString = context.getString(albumHeader.position)
                map.put("Sticky Album Name", titleString)
                map.put("Type", "People")
            }
            is LorneTroHeader -> {
                val titleString = context.getString(albumHeader.position)
                map.put("Sticky Album Name", titleString)
                map.put("Type", "Screenshots")
            }
        }
        // Any other Section subtype leaves the map empty, so no event is sent.
        if (map.isNotEmpty()) {
            analyticsService.trackEvent(R.string.event_sticky_album_accessed, map)
        }
    }
}
