/*
 * Positive-button listener that dismisses the merge dialog and then passes the spinner's selected
 * position to the fragment's onMerge.
 */
package app.dialog4

import android.content.DialogInterface
import android.widget.Spinner

class MergeSpinnerClickListener(
    private val dialog: MergeNamesDialogFragment,
    private val spinner: Spinner
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {

        dialog.dismiss()

        this.dialog.onMerge(spinner.selectedItemPosition)
    }
}
