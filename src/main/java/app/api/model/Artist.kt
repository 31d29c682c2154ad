/*
 * Carries a name and a list of images, named for JSON by Gson annotations and parcelled with the
 * images list first and the name second, the same order init reads them.
 */
package app.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Artist(parcel: Parcel) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(images)
        dest.writeValue(name)
    }

    override fun describeContents(): Int = 0

    class ArtistCreator : Parcelable.Creator<Artist> {
        override fun createFromParcel(parcel: Parcel): Artist {
            return Artist(parcel)
        }

        override fun newArray(size: Int): Array<Artist?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ArtistCreator()
    }
    @SerializedName("images") var images: List<Image>? = null
        private set
    @SerializedName("name") var name: String? = null
        private set

    init {
        // A fresh list is always assigned, so images is non-null after unparceling; Image's class
        // loader lets readList rebuild the Image entries.
        images = ArrayList<Image>().also { parcel.readList(it, Image::class.java.classLoader) }
        name = parcel.readValue(String::class.java.classLoader) as String?
    }
}
