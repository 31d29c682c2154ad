/*
 * Represents one track with an album, a list of artists, an id, a name and a preview URL, named
 * for JSON by Gson annotations, plus a playback flag kept only in memory. writeToParcel and init
 * move the five parcelled fields in the same order.
 */
package app.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Track(parcel: Parcel) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(album)
        // Artists go through writeList, and init reads them into a new list, so after unparceling
        // artists is never null.
        dest.writeList(artists)
        dest.writeValue(id)
        dest.writeValue(name)
        dest.writeValue(previewUrl)
    }

    override fun describeContents(): Int = 0

    class TrackCreator : Parcelable.Creator<Track> {
        override fun createFromParcel(parcel: Parcel): Track {
            return Track(parcel)
        }

        override fun newArray(size: Int): Array<Track?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = TrackCreator()
    }
    @SerializedName("album") var album: Artist? = null
        private set
    @SerializedName("artists") var artists: List<Genre>? = null
        private set
    @SerializedName("id") var id: String? = null
        private set
    @SerializedName("name") var name: String? = null
        private set
    @SerializedName("preview_url") var previewUrl: String? = null
        private set
    /**
     * isPlaying is not written to the parcel, so an unparcelled Track always starts with it false.
     */
    var isPlaying: Boolean = false
        get() = field
        set(value) {
            field = value
        }

    init {
        album = parcel.readValue(Artist::class.java.classLoader) as? Artist
        artists = ArrayList<Genre>().also { parcel.readList(it, Genre::class.java.classLoader) }
        id = parcel.readValue(String::class.java.classLoader) as? String
        name = parcel.readValue(String::class.java.classLoader) as? String
        previewUrl = parcel.readValue(String::class.java.classLoader) as? String
    }
}
