/*
 * Represents a successful collection response as an etag, a key and a Collection2, for Gson
 * parsing and for transfer through Android parcels in a fixed field order.
 */
package app.response2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SuccessResponse(
    @SerializedName("etag") val etag : String,
    @SerializedName("key") val key : String,
    @SerializedName("collection") val collection : Collection2
) : Parcelable {
    override fun toString(): String {
        return "Successes(etag=$etag, key=$key, collection=$collection)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(etag)
        out.writeString(key)
        // The nested collection is written inline after the two strings with no presence marker,
        // so the creator assumes it is always there.
        collection.writeToParcel(out, flags)
    }

    class SuccessResponseCreator : Parcelable.Creator<SuccessResponse> {
        override fun createFromParcel(parcel: Parcel): SuccessResponse {
            // Reads etag, key, then the inline collection, mirroring the write order; a null
            // string in the parcel fails its non-null assertion.
            return SuccessResponse(parcel.readString()!!, parcel.readString()!!, Collection2.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SuccessResponse?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuccessResponse> = SuccessResponseCreator()
    }
}
