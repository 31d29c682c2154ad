/*
 * Represents the loaded people section. It reports emptiness from its face list and fills the
 * album header view with face thumbnails, choosing a multi-image or single-image layout from the
 * face count. It also opens the people tagging search when attached to an activity.
 */
package app.tagging2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.bridato.syncdrive.android.ui.gui.views.album.AlbumHeaderImagesImpl
import com.minonia.android.search.api.provider.SearchFace
import com.minonia.android.search.api.provider.SearchProvider
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.pcloud.android.syncdrive.R
import app.model2.SectionItem
import app.model2.Section
import app.model2.SectionGroup
import search.ui.SearchResourceIds
import app.producers.IntentFactory
import java.util.Objects

class TaggingAlbumHeader(
    private val context : Context,
    private val intentFactory : IntentFactory,
    private val searchProvider: SearchProvider,
    private val thumbnailProvider : ThumbnailProvider,
    private val header : Section,
    private val faces : List<SearchFace>) : SectionGroup {
    override val section: Section
        get() = header

    override val isEmpty: Boolean get() {
        return faces.isEmpty()
    }

    override fun addChild(child: SectionItem) {
        if (faces.isEmpty()) {
            return
        }
        // With four or more faces, face i goes to image view i, so the face list must be at least
        // as long as the returned views, and each view must be an ImageView.
        if (faces.size >= 4) {
            // Any other SectionItem type throws ClassCastException here.
            val children = (child as AlbumHeaderImagesImpl).showMultipleImages()
            for(i in children.indices) {
                val face = faces[i]
                val child = children[i]
                thumbnailProvider.loadThumbnail(face.id, face.contentToken, face.coordinates, child as ImageView)
            }
        } else {
            val face = faces[0]
            val c = (child as AlbumHeaderImagesImpl)
            thumbnailProvider.loadThumbnail(face.id, face.contentToken, face.coordinates, c.showSingleImage())
        }
    }

    override fun attach(activity: Activity) {
        Objects.requireNonNull(intentFactory)
        // The action is the running app's package name plus .intent.action.TAGGING_SEARCH;
        // startActivity fails if no activity handles it.
        val intent = Intent(activity.packageName + ".intent.action.TAGGING_SEARCH")
            .putExtra("search.query",
                SearchQuery(searchProvider.id, 0, "", context.getString(R.string.tagging_album_people_title)))
            .putExtra("search.empty.resource.ids",
                SearchResourceIds(R.string.tagging_album_people_empty_title, R.string.tagging_album_people_empty_text, R.drawable.asset_emptystate_people))
            .putExtra("Source", activity.resources.getString(R.string.tagging_album_analytics_source_albums))
        activity.startActivity(intent)
    }
}
