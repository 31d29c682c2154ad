/*
 * Parcelable wrapper for one PostPuzzleAction. The enum constant is written as its name and read
 * back with valueOf.
 */
package puzzle2

import android.os.Parcel
import android.os.Parcelable

import com.minonia.android.tallavio.model.PostPuzzleAction

data class PuzzleResponse(
    val action: PostPuzzleAction
) : Parcelable {

    constructor(parcel: Parcel) : this(
        action = PostPuzzleAction.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PuzzleResponse> {
        override fun createFromParcel(parcel: Parcel): PuzzleResponse = PuzzleResponse(parcel)
        override fun newArray(size: Int): Array<PuzzleResponse?> = arrayOfNulls(size)
    }
}
