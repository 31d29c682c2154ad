/*
 * RecyclerView adapter that binds a fixed list of music items to track rows and reports taps to
 * the presenter. Each row container carries its MusicItem as its view tag. One shared click
 * listener, the adapter itself, reads that tag back to tell the presenter which track changed.
 */
package hn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.music.MusicItem
import com.minonia.android.music.provider.spotify.presenter.SpotifyMusicPresenter
import com.minonia.pcloud.android.syncdrive.R

class SpotifyTrackAdapter (
    private val inflater: LayoutInflater,
    private val tracks: List<MusicItem>,
    private val itemPresenter: SpotifyMusicPresenter
) : RecyclerView.Adapter<SpotifyTrackAdapter.TrackViewHolder>(), View.OnClickListener {

    class TrackViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        val container: RelativeLayout
        val titleView: TextView
        val thumbnailView: ImageView
        val authorView: TextView

        init {
            // Views are looked up once per holder, so binding does not search the row again.
            container = itemView.findViewById(R.id.trackContainer)
            titleView = itemView.findViewById(R.id.trackTitle)
            thumbnailView = itemView.findViewById(R.id.trackThumbnail)
            authorView = itemView.findViewById(R.id.trackAuthor)
        }
    }

    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        holder.titleView.text = tracks[position].title
        holder.authorView.text = tracks[position].author
        // The tag links the row to its item for onClick; it is rewritten on every bind, so
        // recycled rows report their current track.
        holder.container.tag = tracks[position]
        holder.container.setOnClickListener(this)
        val thumbnailUri = tracks[position].thumbnailUri
        if(thumbnailUri != null) {
            itemPresenter.loadImage(holder.thumbnailView, thumbnailUri)
        } else {
            // Clearing the image keeps a recycled row from showing the previous track's thumbnail.
            holder.thumbnailView.setImageDrawable(null)
        }
    }

    override fun onClick(view: View?) {
        if (view?.tag is MusicItem) {
            itemPresenter.onTaggingStatusChanged(view.tag as MusicItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
        val view: View = inflater.inflate(
            R.layout.slideshows_music_provider_spotify_track_layout,
            parent,
            false
        )
        return TrackViewHolder(view)
    }

    override fun getItemCount(): Int {
        return tracks.size
    }
}
