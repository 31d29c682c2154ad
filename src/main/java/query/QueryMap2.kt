/*
 * A Parcelable wrapper around a string map; toString labels it as QueryMap.
 */
package query

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class QueryMap2(val map: Map<String, String>) : Parcelable {
    override fun toString(): String {
        return "QueryMap(map=$map)"
    }
}
