/*
 * Describes one page of a file listing: which file extensions to match, the start index and page
 * size, and the sort field and direction. It is parceled field by field in a fixed order that the
 * creator reads back in the same order.
 */
package app.cloud2

import android.os.Parcel
import android.os.Parcelable
import com.minonia.cloud.sdk.SortBy

data class PrintItemQuery(
    val fileExtension: ArrayList<String>,
    val startIndex: Int,
    val limit: Int,
    val sortBy: SortBy,
    val isAscending: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrintItemQuery> = PrintItemQueryCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(fileExtension)
        out.writeInt(startIndex)
        out.writeInt(limit)
        // SortBy is stored by name and the Boolean as 1 or 0; they are read back with valueOf and
        // a non-zero test.
        out.writeString(sortBy.name)
        out.writeInt(if (isAscending) 1 else 0)
    }

    class PrintItemQueryCreator : Parcelable.Creator<PrintItemQuery> {
        override fun createFromParcel(parcel: Parcel): PrintItemQuery {
            return PrintItemQuery(
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readInt(),
                SortBy.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PrintItemQuery?> {
            return arrayOfNulls(size)
        }
    }
}
