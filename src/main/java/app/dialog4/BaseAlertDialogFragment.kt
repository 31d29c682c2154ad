/*
 * Base class for the alert dialogs here; newAlertDialogBuilder creates each builder on the host
 * activity and throws IllegalStateException when none is attached.
 */
package app.dialog4

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

open class BaseAlertDialogFragment : DialogFragment() {

    fun newAlertDialogBuilder(): AlertDialog.Builder = AlertDialog.Builder(requireActivity())
}
