/*
 * Carries a server error's code, details and message, parsed by Gson and passed through Android
 * parcels as one int followed by two strings.
 */
package app.response2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("errorCode") val errorCode : Int,
    @SerializedName("errorDetails") val errorDetails : String,
    @SerializedName("errorMessage") val errorMessage : String
) : Parcelable {
    override fun toString(): String {
        // The label printed is Error, not the class name, so logs searching for ErrorResponse will
        // not match.
        return "Error(errorCode=$errorCode, errorDetails=$errorDetails, errorMessage=$errorMessage)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(errorCode)
        out.writeString(errorDetails)
        out.writeString(errorMessage)
    }

    class ErrorResponseCreator : Parcelable.Creator<ErrorResponse> {
        override fun createFromParcel(parcel: Parcel): ErrorResponse {
            // Reads in the same order as writeToParcel; the non-null assertions throw if either
            // string was written as null, which a Gson-filled instance can hold despite the
            // non-null types.
            return ErrorResponse(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ErrorResponse?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorResponse> = ErrorResponseCreator()
    }
}
