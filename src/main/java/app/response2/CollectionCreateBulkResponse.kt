/*
 * Carries the per-item successes and errors of a bulk collection creation, parsed from JSON, and
 * parcels them as two counted lists.
 */
package app.response2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CollectionCreateBulkResponse(

    @SerializedName("successes")
    private val successes: MutableList<SuccessResponse>,

    @SerializedName("errors")
    private val errors: MutableList<ErrorResponse>

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectionCreateBulkResponse> = BulkResponseCreator()
    }

    override fun describeContents() = 0

    /**
     * Each list is written as its size followed by its elements, with no null flag. For example,
     * three successes and no errors produce 3, then three records, then 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeInt(successes.size)
        successes.forEach { success -> success.writeToParcel(out, flags) }

        out.writeInt(errors.size)
        errors.forEach { error -> error.writeToParcel(out, flags) }
    }

    class BulkResponseCreator : Parcelable.Creator<CollectionCreateBulkResponse> {
        override fun createFromParcel(parcel: Parcel): CollectionCreateBulkResponse {
            // Kotlin evaluates constructor arguments left to right, so the success list is read in
            // full before the error count, which matches the write order.
            return CollectionCreateBulkResponse(
                arrayListOf<SuccessResponse>().also {
                    repeat(parcel.readInt()) { it1 ->
                        it.add(it1, SuccessResponse.CREATOR.createFromParcel(parcel))
                    }
                },
                arrayListOf<ErrorResponse>().also {
                    repeat(parcel.readInt()) { it1 ->
                        it.add(it1, ErrorResponse.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<CollectionCreateBulkResponse?> =
            arrayOfNulls(size)

    }

    fun getSuccesses(): MutableList<SuccessResponse> =
        this.successes

    fun getErrors(): MutableList<ErrorResponse> =
        this.errors

}
