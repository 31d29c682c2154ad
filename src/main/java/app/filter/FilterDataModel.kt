/*
 * Parcelable holder of a filter's optional name and its mapped id, so instances can be written to
 * and restored from a Parcel.
 */
package app.filter

import android.os.Parcel
import android.os.Parcelable

data class FilterDataModel(
    val name: String?,
    val mappedId: Int,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<FilterDataModel> {
        override fun createFromParcel(src: Parcel) = FilterDataModel(
            name = src.readString(),
            mappedId = src.readInt(),
        )

        override fun newArray(size: Int): Array<FilterDataModel?> = arrayOfNulls(size)
    }

    /**
     * Writes name and then mappedId, the same order createFromParcel reads them back in, since
     * Parcel values are positional and a mismatch would misread fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(mappedId)
    }

    override fun describeContents(): Int {
        return 0
    }

}
