/*
 * Models a slideshow entry that can be parcelled. Equality and hashCode cover uri and identifier
 * only, so two items differing just in label are equal.
 */
package app.slideshow.model

import android.os.Parcel
import android.os.Parcelable

data class SlideshowItem(
    val uri: String,
    val identifier: String
) : Parcelable {
    var label: String? = null

    // Missing strings are read back as empty ones.
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "") {
        label = parcel.readString()
    }

    /**
     * The order uri, identifier, label must match the Parcel constructor's reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uri)
        parcel.writeString(identifier)
        parcel.writeString(label)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SlideshowItem> {
        override fun createFromParcel(parcel: Parcel): SlideshowItem = SlideshowItem(parcel)

        override fun newArray(size: Int): Array<SlideshowItem?> = arrayOfNulls(size)
    }
}
