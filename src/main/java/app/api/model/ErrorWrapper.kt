/*
 * Wraps one ApiStatus under the JSON key "error" and parcels it as a nested Parcelable.
 */
package app.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ErrorWrapper(parcel: Parcel) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable records the object's class along with its fields, which readParcelable
        // in init uses to rebuild it.
        dest.writeParcelable(error, 0)
    }

    class ErrorWrapperCreator : Parcelable.Creator<ErrorWrapper> {
        override fun createFromParcel(parcel: Parcel): ErrorWrapper {
            return ErrorWrapper(parcel)
        }

        override fun newArray(size: Int): Array<ErrorWrapper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ErrorWrapperCreator()
    }
    @SerializedName("error") var error: ApiStatus? = null
        private set

    init {
        // The safe cast leaves error null if the parcel holds null or anything other than an
        // ApiStatus.
        error = parcel.readParcelable<Parcelable>(ApiStatus::class.java.classLoader) as? ApiStatus
    }
}
