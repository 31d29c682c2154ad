/*
 * Pairs a status code, which defaults to 0, with optional error text.
 */
package app.sharing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Response(
    @Expose
    @SerializedName("statusCode") val statusCode: Int = 0,
    @SerializedName("error") val error: String? = null
)
