/*
 * Holds a group query type, a name and a set of file paths. It flattens them into a Parcel as two
 * strings, a count and then that many path strings. ZenvaRaResponseCreator reads them back in the
 * same order.
 */
package app.picker

import android.os.Parcel
import android.os.Parcelable

data class ZenvaRaResponse(val groupQueryType: String,
                                 val name: String,
                                 val filePaths: Set<String>) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(groupQueryType)
            writeString(name)
            // The count comes first so the reader knows how many strings follow; for example,
            // paths {a, b} are written as 2, a, b.
            writeInt(filePaths.size)
            filePaths.forEach { writeString(it) }
        }
    }

    override fun describeContents(): Int = 0

    class ZenvaRaResponseCreator : Parcelable.Creator<ZenvaRaResponse> {
        override fun createFromParcel(parcel: Parcel): ZenvaRaResponse {
            parcel.run {
                val groupQueryType = readString()!!
                val name = readString()!!
                val numFiles = readInt()
                // LinkedHashSet keeps the paths in the order they were written and is sized up
                // front from the count.
                val items: MutableSet<String> = LinkedHashSet(numFiles)
                for (i in 0 until numFiles) items.add(readString()!!)

                return ZenvaRaResponse(
                        groupQueryType,
                        name,
                        items
                )
            }
        }

        override fun newArray(size: Int): Array<out ZenvaRaResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ZenvaRaResponse> = ZenvaRaResponseCreator()
    }
}
