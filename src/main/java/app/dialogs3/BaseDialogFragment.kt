/*
 * Base for the alert dialogs here: it supplies an AlertDialog builder bound to the host activity
 * and calls the overridable clearEntries when the view is destroyed.
 */
package app.dialogs3

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

open class BaseDialogFragment : DialogFragment() {

    private val entriesFfd: MutableMap<Any, Any?> = linkedMapOf()

    open fun clearEntries() {
        entriesFfd.clear()
    }

    fun newAlertDialogBuilder(): AlertDialog.Builder {
        return AlertDialog.Builder(requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearEntries()
    }
}
