/*
 * Holds a share uid with its access token and expiration date, all as required non-null strings.
 */
package app.sharing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ShareAuth(
    @Expose
    @SerializedName("shareUid") var shareUid: String,
    @Expose
    @SerializedName("shareToken") var shareToken: String,
    @Expose
    @SerializedName("expirationDate") var expirationDate: String
)
