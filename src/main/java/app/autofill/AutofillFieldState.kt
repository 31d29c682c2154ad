/*
 * Holds one autofill field's optional id, hints and current value.
 */
package app.autofill

data class AutofillFieldState(
    val id: Int?,
    val hints: Array<String>?,
    val value: String?,
)
