/*
 * Forwards autofill calls to the platform ViewStructure and AutofillValue APIs, one call per
 * method, so callers can go through a single object.
 */
package app.autofill

import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue

object AutofillHelper {
    fun getAutofillId(structure: ViewStructure): AutofillId? = structure.autofillId

    /**
     * Gives the structure a virtual id under parentId, so one view can report several autofill
     * nodes.
     */
    fun setAutofillId(structure: ViewStructure, parentId: AutofillId, virtualId: Int) {
        structure.setAutofillId(parentId, virtualId)
    }

    fun setAutofillType(structure: ViewStructure, type: Int) {
        structure.setAutofillType(type)
    }

    fun setAutofillHints(structure: ViewStructure, hints: Array<String>) {
        structure.setAutofillHints(hints)
    }

    /**
     * The type checks let callers test a value's kind before reading it, for example calling
     * isText before getTextValue.
     */
    fun isText(value: AutofillValue): Boolean = value.isText

    fun getTextValue(value: AutofillValue): CharSequence = value.textValue

    fun isToggle(value: AutofillValue): Boolean = value.isToggle

    fun isDate(value: AutofillValue): Boolean = value.isDate

    fun isList(value: AutofillValue): Boolean = value.isList
}
