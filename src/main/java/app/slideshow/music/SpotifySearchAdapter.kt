/*
 * Shows track search results in a RecyclerView list and lets the user toggle tracks by tapping
 * them. addItems appends only tracks that have a preview URL and then refreshes the whole list.
 * onBindViewHolder fills each row from its Track and uses a highlight background while the track's
 * isPlaying flag is set. A tap flips that flag, adds or removes a matching MusicItem in the
 * ordered selection set, asks for the row to be rebound, and tells the listener.
 */
package app.slideshow.music

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.api.model.Image
import app.api.model.Track
import app.image.ImageLoader
import app.music.MusicItem
import com.minonia.pcloud.android.syncdrive.R

class SpotifySearchAdapter(
    private var inflater: LayoutInflater,
    private val context: Context?,
    private val imageLoader: ImageLoader,
    private var itemSelectedListener: ItemSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the tracks behind the rows, indexed by adapter position; getMusicItems returns this
     * same list, not a copy.
     */
    private val musicItems = ArrayList<Track>()

    /**
     * Keeps the selection in tap order; removal builds a new MusicItem from the same track fields
     * that were used when it was added.
     */
    private var selectedItems = LinkedHashSet<MusicItem>()

    inner class SearchMusicItemViewHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        val songNameView: TextView = itemView.findViewById(R.id.songName)
        val artistView: TextView = itemView.findViewById(R.id.artist)
        val albumView: TextView = itemView.findViewById(R.id.album)
        val imageView: ImageView = itemView.findViewById(R.id.music_item_image)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // Ignores taps on a row that is no longer bound to a position.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
            // The rebind requested here runs on a later layout pass, so the row is drawn with the
            // isPlaying flag after it has been flipped below.
            notifyItemChanged(layoutPosition)
            // With an empty list there is no track, so the tap does nothing beyond requesting the
            // rebind.
            val track = if (getMusicItems().size > 0) getMusicItems()[bindingAdapterPosition] else null
            track?.let {
                val coverImage = selectCoverImage(it)
                val coverImageUrl = coverImage?.url ?: ""
                val artistNames = joinArtistNames(it)
                val albumName = it.album?.name ?: ""
                val res = context?.resources
                val artistAlbum = res?.getString(
                    R.string.slideshows_music_provider_spotify_album_artist,
                    artistNames, albumName
                ) ?: ""

                // The flag is stored on the Track itself, so the selection state survives row
                // recycling and drives the background color in onBindViewHolder.
                it.isPlaying = !it.isPlaying

                if (it.isPlaying) {
                    // The MusicItem is built from the cover URL, the formatted artist and album
                    // text, and the track's name, preview URL and id, with nulls replaced by empty
                    // strings, plus the fixed SPOTIFY tag.
                    selectedItems.add(MusicItem(coverImageUrl, artistAlbum, it.name ?: "",it.previewUrl ?: "",it.id?: "","SPOTIFY"))
                } else {
                    selectedItems.remove(MusicItem(coverImageUrl, artistAlbum, it.name ?: "",it.previewUrl ?: "",it.id?: "","SPOTIFY"))
                }
                itemSelectedListener.onItemSelected(view, it, it.isPlaying)
            }
        }
    }


    private fun joinArtistNames(track: Track): String {
        // Skips artists without a name and joins at most three with ", "; four named artists
        // become "A, B, C, ..." because of the default truncation marker, and a null list gives
        // "".
        return track.artists
            ?.mapNotNull {
                it.name
            }
            ?.joinToString(
                postfix = "",
                limit = 3
            ) ?: ""
    }

    // Uses the third image when there are at least three, otherwise the last available one.
    private fun selectCoverImage(track: Track): Image? {
        val images = track.album?.images ?: emptyList()
        val coverImageIndex = when {
            images.size >= 3 -> 2
            images.size >= 2 -> 1
            images.isNotEmpty() -> 0
            else -> -1
        }
        // For example, one image picks index 0 and five images pick index 2, while a missing album
        // or an empty image list returns null.
        return if (-1 != coverImageIndex && null != track.album?.images) images.get(
            coverImageIndex
        ) else null
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        val searchMusicItemHolder = holder as SearchMusicItemViewHolder
        val track = musicItems[position]

        searchMusicItemHolder.songNameView.text = track.name

        // Both background colors need a Context; if it is null, the recycled row keeps whatever
        // background it had before.
        context?.let {
            if (track.isPlaying) {
                searchMusicItemHolder.itemView.setBackgroundColor(
                    ContextCompat.getColor(it, R.color.slideshows_spotify_item_selection)
                )
            } else {
                searchMusicItemHolder.itemView.setBackgroundColor(
                    ContextCompat.getColor(it, R.color.slideshows_spotify_music_background)
                )
            }
        }

        val artistNames = joinArtistNames(track)
        searchMusicItemHolder.artistView.text = artistNames

        val albumName = track.album?.name ?: ""
        searchMusicItemHolder.albumView.text = albumName

        val coverImage = selectCoverImage(track)
        // If there is no cover image or no context, the image view is not reloaded.
        coverImage?.let {
            context?.let { context ->
                imageLoader.loadUrl(
                    context, it.url, searchMusicItemHolder.imageView
                )
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(
            R.layout.slideshows_music_provider_spotify_search_list_item, parent, false
        )
        return SearchMusicItemViewHolder(view)
    }

    // Drops tracks without a preview URL before adding them.
    @SuppressLint("NotifyDataSetChanged")
    fun addItems(items: List<Track>) {
        val fileterdList = ArrayList<Track>()
        fileterdList.addAll(items)
        // Filtering works on a copy, so the caller's list is not changed; both null and blank
        // preview URLs are dropped.
        val iter = fileterdList.iterator();
        while (iter.hasNext()) {
            val track = iter.next()
            if (track.previewUrl.isNullOrBlank()) {
                iter.remove()
            }
        }
        // Appends after the existing tracks rather than replacing them.
        musicItems.addAll(fileterdList)
        notifyDataSetChanged()
    }

    override fun getItemCount() = musicItems.size

    fun clearItems() {
        // Empties both the tracks and the selection; no notify call is made here.
        musicItems.clear()
        selectedItems.clear()
    }

    fun getMusicItems(): ArrayList<Track> {
        return musicItems
    }

    fun getSelectedMusicList(): List<MusicItem> {
        // Returns a snapshot of the selection in tap order.
        return selectedItems.toList()
    }

    fun getSelectedCount(): Int {
        return selectedItems.size
    }

    interface ItemSelectedListener {
        fun onItemSelected(view: View, track: Track, isPlaying: Boolean)
    }
}
