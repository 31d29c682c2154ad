package app.sharing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Representation of response to a list-shares query
 */
data class SharesModel(@Expose @SerializedName("shares") var shares: List<Share>? = null)
