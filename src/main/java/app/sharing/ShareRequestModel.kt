/*
 * Gson model mapping visibility, expiresIn and resources to JSON keys of the same names. @Expose
 * keeps each field when Gson serializes only exposed fields.
 */
package app.sharing

import app.share2.ShareableFolderItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ShareRequestModel(
    @Expose @SerializedName("visibility")
    val visibility: String,
    @Expose @SerializedName("expiresIn")
    val expiresIn: Int,
    @Expose @SerializedName("resources")
    val resources: List<ShareableFolderItem>
)
