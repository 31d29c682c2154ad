/*
 * Holds the errors list parsed by Gson; toString prints the list, or null when the list is absent.
 */
package app.response

import com.google.gson.annotations.SerializedName

class ErrorResponse {

    @SerializedName("errors")
    private var errors: List<Any>? = null

    override fun toString(): String {
        return errors.toString()
    }
}
