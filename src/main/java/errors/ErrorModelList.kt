/*
 * A Gson model holding an optional list of untyped error entries.
 */
package errors

import com.google.gson.annotations.SerializedName

data class ErrorModelList(
        @SerializedName("errors") private val errors: List<Any>? = null
)
