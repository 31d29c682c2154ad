/*
 * Adapts a fixed list of MusicItem tracks into RecyclerView rows showing title, author and an
 * optional thumbnail. The adapter is the click listener for every row container. Each container
 * carries its track as a view tag, so a click reaches the presenter's onTaggingStatusChanged with
 * the right item and no position lookup. Thumbnail loading is delegated to the same presenter. The
 * list is never changed here, so the item count stays at the list's size.
 */
package evnevia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.music.provider.cloud.presenter.MyMusicPresenter
import com.minonia.pcloud.android.syncdrive.R
import app.music.MusicItem

class TrackListAdapter(private val inflater: LayoutInflater,
                       private val tracks: List<MusicItem>,
                       private val presenter: MyMusicPresenter):
        RecyclerView.Adapter<TrackListAdapter.TrackViewHolder>(), View.OnClickListener {


    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        holder.trackTitle.text = tracks[position].title
        holder.trackAuthor.text = tracks[position].author
        // Re-tagging on every bind keeps a recycled container pointing at the track it now shows.
        holder.trackContainer.tag = tracks[position]
        holder.trackContainer.setOnClickListener(this)
        // The presenter is asked to load an image only when the track has a thumbnail URI.
        tracks[position].thumbnailUri?.let {
            presenter.loadImage(holder.trackThumbnail, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val trackView: View = inflater.inflate(R.layout.slideshows_music_provider_cloud_track_layout, parent, false)
        return TrackViewHolder(trackView)
    }

    override fun getItemCount() = tracks.size

    class TrackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val trackContainer: RelativeLayout = itemView.findViewById(R.id.trackContainer)
        val trackTitle: TextView = itemView.findViewById(R.id.trackTitle)
        val trackThumbnail: ImageView = itemView.findViewById(R.id.trackThumbnail)
        val trackAuthor: TextView = itemView.findViewById(R.id.trackAuthor)
    }

    override fun onClick(view: View?) {
        val taggedItem = view?.tag
        // Clicks from views without a MusicItem tag, or a null view, are ignored.
        if (taggedItem is MusicItem) {
            presenter.onTaggingStatusChanged(taggedItem)
        }
    }
}
