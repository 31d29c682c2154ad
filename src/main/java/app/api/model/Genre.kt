/*
 * Holds a single optional name, read from the JSON key "name" and parcelled as one value.
 */
package app.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Genre(parcel: Parcel) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue tags the value with its type, so a null name survives the round trip as null.
        dest.writeValue(name)
    }

    class GenreCreator : Parcelable.Creator<Genre> {
        override fun createFromParcel(parcel: Parcel): Genre {
            return Genre(parcel)
        }

        override fun newArray(size: Int): Array<Genre?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = GenreCreator()
    }
    @SerializedName("name") var name: String? = null
        private set

    init {
        // Paired with writeValue above; the cast to String? accepts the null case.
        name = parcel.readValue(String::class.java.classLoader) as String?
    }
}
