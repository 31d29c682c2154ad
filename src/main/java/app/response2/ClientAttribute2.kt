/*
 * Holds one name/value pair parsed from JSON by Gson and passes it between Android components as a
 * Parcelable, writing the name and then the value as two strings.
 */
package app.response2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ClientAttribute2(
    @SerializedName("name")
    private val name: String,
    @SerializedName("value")
    private val value: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientAttribute2> = ClientAttributeCreator()
    }

    class ClientAttributeCreator : Parcelable.Creator<ClientAttribute2> {
        /**
         * Reads the two strings in the same order that writeToParcel writes them, so swapping the
         * order on either side would swap name and value.
         */
        override fun createFromParcel(parcel: Parcel) =
            ClientAttribute2(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<ClientAttribute2>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(value)
    }

    fun getValue(): String {
        return (this.value)
    }

    fun getName(): String {
        return (this.name)
    }

    override fun toString(): String {
        return "ClientAttribute(name=$name, value=$value)"
    }

}
