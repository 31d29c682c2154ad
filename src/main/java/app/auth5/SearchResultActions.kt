/*
 * Covers how a search result behaves in the view. It reports whether it is empty and offline,
 * binds itself to section listeners and to an album callback for a section group, and loads its
 * thumbnail into an ImageView. It also resolves an icon pair from a string, builds a share intent
 * and shows a message given by resource id.
 */
package app.auth5

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import app.model2.SectionListener
import app.model2.Section
import app.model2.SectionGroup
import callback.AlbumCallback

interface SearchResultActions {

    val isEmpty: Boolean
    val isOffline: Boolean

    fun bindItem(sectionListener: SectionListener)

    fun bindSection(sectionListener: SectionListener, section: Section)

    fun bindList(albumCallback: AlbumCallback<SectionGroup>, section: SectionGroup)

    fun loadThumbnail(imageView: ImageView)



    fun resolveIcon(context: Context, s: String): Pair<*, *>

    fun createShareIntent(context: Context): Intent
    fun showMessage(activity: Activity, msgRes: Int)
}
