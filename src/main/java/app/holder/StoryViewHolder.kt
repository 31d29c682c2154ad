/*
 * Looks up the story row's views once, in init, and keeps them for the adapter to read through
 * getters. Any lookup returns null when the inflated layout lacks that id, so each stored view and
 * getter is nullable.
 */
package app.holder

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cursor.CursorVisitor
import com.minonia.pcloud.android.syncdrive.R

class StoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), CursorVisitor {

    private val selectionView: View?
    private val heroImage: ImageView?
    private val mainLayout: RelativeLayout?
    private val subtitleView: TextView?
    private val titleView: TextView?

    init {
        itemView.findViewById<RelativeLayout>(R.id.story_layout)
        mainLayout = itemView.findViewById<RelativeLayout>(R.id.main_layout)
        // The title id comes from a different R class than the other lookups, so it must exist in
        // the layout under that resource set.
        titleView = itemView.findViewById<TextView>(com.evdavio.smartshow.R.id.title)
        subtitleView = itemView.findViewById<TextView>(R.id.subTitle)
        selectionView = itemView.findViewById<View>(R.id.selection)
        heroImage = itemView.findViewById<ImageView>(R.id.story_hero)
    }

    fun getHeroImage(): ImageView? = heroImage

    fun getMainLayout(): RelativeLayout? = mainLayout

    fun getSelectionView(): View? = selectionView

    fun getSubtitleView(): TextView? = subtitleView

    fun getTitleView(): TextView? = titleView
}
