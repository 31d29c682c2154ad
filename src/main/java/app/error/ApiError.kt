/*
 * One API error entry mapped for both Gson JSON and Simple XML; missing fields leave code 0 and
 * message null.
 */
package app.error

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Element

class ApiError {

    @field:SerializedName("code")
    @Element(required = false)
    val code = 0

    @field:SerializedName("message")
    @Element(required = false)
    val message: String? = null

    override fun toString(): String = "code:$code, message:$message"
}
