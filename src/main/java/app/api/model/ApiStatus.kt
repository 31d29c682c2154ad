/*
 * Holds a numeric status and a message, named for JSON by Gson annotations and passed between
 * Android components as a Parcelable, with the constructor reading back what writeToParcel wrote.
 */
package app.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ApiStatus(parcel: Parcel) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Order must match the init block: the int first, then the string.
        dest.writeInt(status)
        dest.writeString(message)
    }

    override fun describeContents(): Int = 0

    class ApiStatusCreator : Parcelable.Creator<ApiStatus> {
        override fun createFromParcel(parcel: Parcel): ApiStatus {
            return ApiStatus(parcel)
        }

        override fun newArray(size: Int): Array<ApiStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ApiStatusCreator()
    }
    @SerializedName("status") var status: Int = 0
        private set
    @SerializedName("message") var message: String = ""
        private set

    init {
        status = parcel.readInt()
        message = parcel.readString().toString()
    }
}
