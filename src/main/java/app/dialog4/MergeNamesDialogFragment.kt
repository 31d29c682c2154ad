/*
 * Asks the user to pick one name from a spinner and passes the chosen position to onMerge. The
 * names come from the "namedPersonsNames" string array argument and are shown through a simple
 * list adapter. The positive button uses MergeSpinnerClickListener, which dismisses the dialog
 * before it calls onMerge.
 */
package app.dialog4

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.minonia.pcloud.android.syncdrive.R

open class MergeNamesDialogFragment : BaseAlertDialogFragment() {

    /**
     * Must be set before the positive button is tapped, or reading it throws
     * UninitializedPropertyAccessException. It receives a spinner position, not a name.
     */
    lateinit var onMerge: (context: Int) -> Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // A missing argument gives an empty spinner, and its selected position is then -1
        // (AdapterView.INVALID_POSITION).
        val namedPersonsNames: Array<String> = arguments?.getStringArray(
            "namedPersonsNames"
        ) ?: emptyArray()

        val contentView = requireActivity().layoutInflater.inflate(
            R.layout.search_ui_merge_people_dialog,
            null
        )
        val namesSpinner: Spinner = contentView.findViewById(R.id.search_ui_names_spinner)

        namesSpinner.adapter =
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_list_item_1,
                namedPersonsNames)
                .apply {
                    setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                }

        val alertDialog = newAlertDialogBuilder()
            .apply {
                setView(contentView)
                setTitle(R.string.search_ui_merge_people_dialog_title)
                setMessage(R.string.search_ui_multi_named_merge_people_dialog_message)
                setPositiveButton(
                    R.string.search_ui_merge_people_dialog_positive_button,
                    MergeSpinnerClickListener(this@MergeNamesDialogFragment, namesSpinner)
                )
                setNegativeButton(R.string.search_ui_cancel, DismissTertiaryDialogListener.INSTANCE)
            }
            .create()

        return alertDialog
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
