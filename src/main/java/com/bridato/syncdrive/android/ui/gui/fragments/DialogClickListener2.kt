package com.bridato.syncdrive.android.ui.gui.fragments

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.dialog4.MergePeopleDialogFragment

/**
 * position selects how target is cast: 0 a DataViewFragment, 1 an AlertDialog, 2 a (Boolean) ->
 * Unit, anything else a MergePeopleDialogFragment. A mismatched target throws ClassCastException.
 * which is ignored.
 */
public class DialogClickListener2 (val target: Any, val position: Int) : DialogInterface.OnClickListener {
    /**
     * This method will be invoked when a button in the dialog is clicked.
     *
     * @param dialog the dialog that received the click
     * @param which the button that was clicked (ex.
     * [DialogInterface.BUTTON_POSITIVE]) or the position
     * of the item clicked
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (position) {
            0 -> {
                (target as DataViewFragment).onDialogAction("Cancel")
            }
            1 -> {
                (target as AlertDialog).cancel()
            }
            2 -> {
                (target as (Boolean) -> Unit).invoke(false)
            }
            else -> {
                (target as MergePeopleDialogFragment).let { fragment ->
                    dialog!!.dismiss()
                    fragment.onCancel?.invoke()
                }
            }
        }
    }
}
