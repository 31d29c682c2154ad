/*
 * Builds an alert dialog for entering or editing a name and reports the result through two
 * optional callbacks. onCreateDialog reads an optional "name" argument, prefills the text field
 * with it and picks the title. The OK listener and the cancel button then call the companion
 * helpers, which read the shared EditText holder and invoke the stored callbacks. The callbacks
 * live only in instance fields, so a new instance has none until they are set again.
 */
package app.dialog4

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.minonia.pcloud.android.syncdrive.R
import kotlin.jvm.internal.Ref

class EditNameDialogFragment : DialogFragment() {

    /**
     * Receives the entered text on OK; when it is null the text is dropped.
     */
    private var onNameEntered: ((String) -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    public fun setOnNameEntered(onNameEntered: ((String) -> Unit)?) {
        this.onNameEntered = onNameEntered
    }

    public fun setOnCancel(onClick: (() -> Unit)?) {
        this.onCancel = onClick
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val name = arguments?.getString("name")

        // The edit title stays unless name is null or empty; for example, name = "" gives the add
        // title.
        var titleId: Int = R.string.search_ui_menu_edit_name

        val textContainer: View?
        val editNameText = Ref.ObjectRef<EditText?>()
        val activity = activity

        if (null != activity) {
            textContainer = activity.layoutInflater.inflate(
                R.layout.search_ui_edit_name_dialog,
                null
            ) as View
            editNameText.element = textContainer?.findViewById(R.id.search_ui_dialog_edit_name_text)
            editNameText.element?.hint = activity.getString(R.string.search_ui_edit_name_hint)
            if (null != name) {
                editNameText.element?.append(name)
                if (name.isEmpty()) {
                    titleId = R.string.search_ui_menu_add_name
                }
            } else {
                titleId = R.string.search_ui_menu_add_name
            }
        } else {
            textContainer = null
        }
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(titleId)
        // Without an activity there is no text field, so the dialog has no view and no OK button,
        // only Cancel.
        if (textContainer != null) {
            builder.setView(textContainer)
            builder.setPositiveButton(android.R.string.ok, EditNameClickListener(editNameText, this))
        }
        builder.setNegativeButton(android.R.string.cancel) { _, _ -> cancelDialog(this) }
        val dialog = builder.create()
        val window = dialog.window
        // Shows the soft keyboard whenever the dialog window gets input focus.
        window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
        return dialog
    }

    companion object {

        internal fun confirmName(
            editNameText: Ref.ObjectRef<EditText?>,
            dialog: EditNameDialogFragment
        ) {
            // The field or its text may be null, and then no callback runs.
            val enteredName = editNameText.element?.text?.toString()

            if (null != enteredName) {
                dialog.onNameEntered?.invoke(enteredName)
            }
        }

        internal fun cancelDialog(dialog: EditNameDialogFragment) {
            dialog.onCancel?.invoke()
        }
    }
}
