/*
 * Holds a list of ApiError entries that Simple XML reads inline, with no wrapping element.
 */
package app.errors

import app.error.ApiError
import org.simpleframework.xml.ElementList

data class AtpError(

    @ElementList(
        inline = true,
        name = "errors"
    )
    var errors: List<ApiError>? = null
)
