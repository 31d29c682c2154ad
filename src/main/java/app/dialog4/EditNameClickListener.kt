/*
 * Positive-button listener that passes the shared EditText holder and the owning fragment to
 * EditNameDialogFragment.confirmName.
 */
package app.dialog4

import android.content.DialogInterface
import android.widget.EditText
import kotlin.jvm.internal.Ref

class EditNameClickListener(
    private val editNameText: Ref.ObjectRef<EditText?>,
    private val dialog: EditNameDialogFragment
) : DialogInterface.OnClickListener {

    /**
     * this.dialog is the fragment; the DialogInterface parameter is not used.
     */
    override fun onClick(dialog: DialogInterface, which: Int) = EditNameDialogFragment.confirmName(
        editNameText,
        this.dialog
    )
}
