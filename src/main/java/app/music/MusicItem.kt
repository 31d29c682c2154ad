/*
 * Holds nullable music metadata and makes it Parcelable so it can travel in Bundles and Intents.
 * writeToParcel writes the six strings in constructor order, and CREATOR reads them back in the
 * same order. Adding, removing or reordering a field must change both together, or values land in
 * the wrong properties.
 */
package app.music

import android.os.Parcel
import android.os.Parcelable

data class MusicItem(
    val thumbnailUri: String?,
    val author: String?,
    val title: String?,
    val uri: String?,
    val musicItemId: String?,
    val musicProviderType: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(thumbnailUri)
        parcel.writeString(author)
        parcel.writeString(title)
        parcel.writeString(uri)
        parcel.writeString(musicItemId)
        parcel.writeString(musicProviderType)
    }

    /**
     * Returns 0 because the contents hold only strings and no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MusicItem> = object : Parcelable.Creator<MusicItem> {
            override fun createFromParcel(parcel: Parcel): MusicItem = MusicItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<MusicItem?> = arrayOfNulls(size)
        }
    }
}
