/*
 * Parcelable search parameters that send a single term, exposed as the query, to the Google
 * Assistant search method.
 */
package app.search4

import android.os.Parcel
import android.os.Parcelable
import com.minonia.android.search.api.provider.methods.SearchMethod
import com.minonia.android.search.api.provider.methods.impl.GoogleAssistantSearchMethod
import search.params.SearchParams

data class GoogleAssistantSearchCommand(val term: String): SearchParams {

    override val query get() = term

    /**
     * The getter builds a new method object on each access instead of sharing one.
     */
    override val searchMethod: SearchMethod get() = GoogleAssistantSearchMethod()

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(term)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoogleAssistantSearchCommand> {
        override fun createFromParcel(parcel: Parcel): GoogleAssistantSearchCommand {
            // The term is the only parceled field, and a null string here fails the non-null
            // assertion.
            return GoogleAssistantSearchCommand(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GoogleAssistantSearchCommand?> {
            return arrayOfNulls(size)
        }
    }
}
