/*
 * Describes one image by URL with optional height and width, named for JSON by Gson annotations
 * and parcelled as three values in a fixed order shared by writeToParcel and init.
 */
package app.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Image(parcel: Parcel) : Parcelable {

    /**
     * Reordering these writes without matching init would hand readValue the wrong type, and the
     * Int? cast there would throw.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(height)
        dest.writeValue(url)
        dest.writeValue(width)
    }

    override fun describeContents(): Int = 0

    class ImageCreator : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(parcel)
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ImageCreator()
    }
    /**
     * height and width are private with no accessors, so outside this class only url is readable.
     */
    @SerializedName("height") private var height: Int? = null
    @SerializedName("url") var url: String? = null
        private set
    @SerializedName("width") private var width: Int? = null

    init {
        // readValue returns the boxed value or null, matching writeValue, so height and width may be null.
        height = parcel.readValue(Int::class.java.classLoader) as Int?
        url = parcel.readValue(String::class.java.classLoader) as String?
        width = parcel.readValue(Int::class.java.classLoader) as Int?
    }
}
