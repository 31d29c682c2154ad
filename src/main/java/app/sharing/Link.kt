/*
 * Pairs a link relation name with its target href, both optional, as Gson maps them from JSON.
 */
package app.sharing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Link(
    @Expose
    @SerializedName("rel") val rel: String? = null,
    @Expose
    @SerializedName("href") val href: String? = null
)
