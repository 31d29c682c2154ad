/*
 * Code and message pair, with Gson field names and a Simple XML root named errors.
 */
package app.errors

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Root

@Root(name = "errors")
data class Error(

    @SerializedName("code")
    var code: String? = null,

    @SerializedName("message")
    var message: String? = null
)
