/*
 * Describes one item of a collection by an optional id, an optional error and a uri, and parcels
 * these in that field order.
 */
package app.response2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CollectionItem(
    @SerializedName("id") val id: String?,
    @SerializedName("error") private val error: ErrorResponse?,
    @SerializedName("uri") val uri: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectionItem> = CollectionItemCreator()
    }

    override fun describeContents() = 0

    /**
     * The error is preceded by an int flag, 0 when absent and 1 when present. The reader treats
     * any nonzero flag as meaning an error record follows.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        when (error) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                error.writeToParcel(out, flags)
            }
        }
        out.writeString(uri)
    }

    class CollectionItemCreator : Parcelable.Creator<CollectionItem> {
        /**
         * The uri is read with !!, so a parcel carrying null in that position throws.
         */
        override fun createFromParcel(parcel: Parcel) =
            CollectionItem(
                parcel.readString(),
                when (parcel.readInt()) {
                    0 -> null
                    else -> ErrorResponse.CREATOR.createFromParcel(parcel)
                },
                parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<CollectionItem>(size)
    }
}
