/*
 * Top-level search result holding an optional TrackList under the JSON key "tracks", parcelled as
 * one nested value.
 */
package app.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SearchResponse(parcel: Parcel) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue stores a Parcelable together with its class, so readValue in init can rebuild
        // a TrackList given that class's loader.
        dest.writeValue(tracks)
    }

    class SearchResponseCreator : Parcelable.Creator<SearchResponse> {
        override fun createFromParcel(parcel: Parcel): SearchResponse {
            return SearchResponse(parcel)
        }

        override fun newArray(size: Int): Array<SearchResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = SearchResponseCreator()
    }
    @SerializedName("tracks") var tracks: TrackList? = null
        private set

    init {
        // A null or unexpected value leaves tracks null through the safe cast.
        tracks = parcel.readValue(TrackList::class.java.classLoader) as? TrackList
    }
}
