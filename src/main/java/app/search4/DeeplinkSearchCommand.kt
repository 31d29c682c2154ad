/*
 * Deeplink search parameters that carry only the term, exposed as the query, and are passed
 * between components as a Parcelable.
 */
package app.search4

import android.os.Parcel
import android.os.Parcelable
import com.minonia.android.search.api.provider.methods.SearchMethod
import com.minonia.android.search.api.provider.methods.impl.DeeplinkSearchMethod
import search.params.SearchParams

data class DeeplinkSearchCommand(val term: String): SearchParams {

    override val query get() = term

    override val searchMethod: SearchMethod get() = DeeplinkSearchMethod()

    /**
     * Only the term is written, so createFromParcel must read exactly one string to stay in step.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(term)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeeplinkSearchCommand> {
        override fun createFromParcel(parcel: Parcel): DeeplinkSearchCommand {
            // A null string read here throws, because the term is non-null.
            return DeeplinkSearchCommand(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DeeplinkSearchCommand?> {
            return arrayOfNulls(size)
        }
    }
}
