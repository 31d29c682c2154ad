package validation

import android.content.Context
import app.search.SearchState

abstract class Validator<T : SearchState> {
    protected abstract fun validate(context: Context, model: T): Boolean

    /**
     * A model of the wrong subtype returns false instead of throwing.
     */
    fun validateSafely(context: Context, model: SearchState?): Boolean {
        var result = false
        try {
            result = validate(context, model as T)
        } catch (e: ClassCastException) {
            // A model of another type is treated as not valid.
        }
        return result
    }
}
