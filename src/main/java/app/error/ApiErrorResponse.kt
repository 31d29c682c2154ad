/*
 * Wrapper for a list of ApiError under "errors"; toString prints "null" when the list is absent.
 */
package app.error

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Element

class ApiErrorResponse {

    @field:SerializedName("errors")
    @Element(required = false)
    val errors: List<ApiError>? = null

    override fun toString(): String = errors.toString()
}
