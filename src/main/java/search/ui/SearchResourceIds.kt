/*
 * Holds the three Int resource ids shown for an empty search result, and carries them across
 * Parcel boundaries. Writing and reading use a fixed field order.
 */
package search.ui

import android.os.Parcel
import android.os.Parcelable

class SearchResourceIds(val emptyTitleId: Int, val emptyTextId: Int, val emptyIconId: Int) :
    Parcelable {
    override fun toString() = "SearchResourceIds[emptyTitleId:$emptyTitleId,emptyTextId:$emptyTextId,emptyIconId:$emptyIconId]"

    /**
     * Returns 0 because the parcel holds only ints and no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The write order must match the three readInt calls in CREATOR. Swapping either side would
     * silently exchange the ids.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(emptyTitleId)
        dest.writeInt(emptyTextId)
        dest.writeInt(emptyIconId)
    }

    companion object {
	@JvmField
	val CREATOR = object : Parcelable.Creator<SearchResourceIds> {
		override fun newArray(size: Int) = arrayOfNulls<SearchResourceIds?>(size)

		override fun createFromParcel(source: Parcel) =
		    SearchResourceIds(source.readInt(), source.readInt(), source.readInt())
	}
    }
}
