/*
 * Wraps the list of tracks found under the JSON key "items" and parcels it as a list of Track
 * parcelables.
 */
package app.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TrackList(parcel: Parcel) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(items)
    }

    class TrackListCreator : Parcelable.Creator<TrackList> {
        override fun createFromParcel(parcel: Parcel): TrackList {
            return TrackList(parcel)
        }

        override fun newArray(size: Int): Array<TrackList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = TrackListCreator()
    }
    @SerializedName("items") var items: List<Track>? = null
        private set

    init {
        // The list is rebuilt with Track's class loader into a new ArrayList, so items is never
        // null after unparceling.
        items = ArrayList<Track>().also { parcel.readList(it, Track::class.java.classLoader) }
    }
}
