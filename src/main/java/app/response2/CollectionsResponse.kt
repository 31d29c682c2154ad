/*
 * Holds one page of collections, flagged as first and/or last, and serializes it both for Gson and
 * for Android parcels. The creator must read fields back in exactly the order writeToParcel writes
 * them, or every later value is misread.
 */
package app.response2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CollectionsResponse(@SerializedName("first") val first: Boolean, @SerializedName("last") val last: Boolean, @SerializedName("collections") val collections : List<Collection2>?) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (first) 1 else 0)
        out.writeInt(if (last) 1 else 0)
        // A 0 or 1 presence marker precedes the list, so a null list and an empty list stay
        // distinct after a round trip; two items write 1, 2, then each item.
        if (collections == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(collections.size)
            collections.forEach { collection2 ->
                collection2.writeToParcel(out, flags)
            }
        }
    }
    class CollectionsResponseCreator : Parcelable.Creator<CollectionsResponse> {
        override fun createFromParcel(parcel: Parcel): CollectionsResponse {
            // Arguments are evaluated left to right, matching the write order: first, last,
            // marker, size, then items.
            return CollectionsResponse(parcel.readInt() != 0,parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // Each item is read by Collection2's creator, which has to consume exactly
                    // what Collection2.writeToParcel wrote, or the items after it misalign.
                    List<Collection2>(size) {
                        Collection2.CREATOR.createFromParcel(parcel)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<CollectionsResponse?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectionsResponse> = CollectionsResponseCreator()
    }
}
