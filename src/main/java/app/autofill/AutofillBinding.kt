package app.autofill

import android.view.View
import android.view.autofill.AutofillManager

/**
 * Binds autofill capabilities to a view and a field-map store.
 */
class AutofillBinding(
    val view: View,
    val store: AutofillFieldMap,
) : AutofillTarget {

    /**
     * Construction fails with IllegalStateException when the autofill service is unavailable.
     */
    val manager = view.context.getSystemService(AutofillManager::class.java)
        ?: throw IllegalStateException("Autofill service could not be located.")

    /**
     * Marks the view important for autofill so the framework includes it.
     */
    init {
        view.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
    }
}
