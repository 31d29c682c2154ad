package app.autofill

class AutofillFieldMap {
    /**
     * Keyed by field id. Storing under an existing id replaces that state.
     */
    val fields: MutableMap<Int, AutofillFieldState> = mutableMapOf()

    fun applyFieldValue(fieldId: Int, value: String) {
        // The field is looked up, but nothing is applied to it.
        fields[fieldId]
    }
}
