/*
 * Shows a modal dialog in which the user names a slideshow, pre-filled from the "SlideShowTitle"
 * argument, and passes the entered name to the hosting activity when that activity implements
 * OnSaveListener. onCreateDialog builds the view and the buttons. onShow and the text-watcher
 * callbacks keep the positive button enabled and colored only while the text is not blank. A click
 * on save goes through notifySaveListener, which dismisses the dialog first and then reads
 * titleInput.
 */
package app.dialogs5

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.minonia.pcloud.android.syncdrive.R

open class SlideshowSaveDialog : DialogFragment(), DialogInterface.OnShowListener, TextWatcher {
    private var titleInput: EditText? = null
    val cache: MutableMap<Any?, Any?> = LinkedHashMap()

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity: FragmentActivity? = getActivity()
        val title: String? = arguments?.getString("SlideShowTitle")
        var dialogView: View? = null
        if (null != activity) {
            dialogView = activity.layoutInflater.inflate(R.layout.slideshows_save, null)
            titleInput = dialogView.findViewById(R.id.slideshow_save_text)
            titleInput?.setText(title)
            titleInput?.addTextChangedListener(this)
        }
        val inputContext = getActivity()!!
        val theme: Int = R.style.SlideshowStyle
        val builder: AlertDialog.Builder = AlertDialog.Builder(inputContext, theme)
        // A missing or blank title picks the save wording, and any existing title picks the update
        // wording, so "   " saves while "Trip" updates.
        builder.setTitle(if (null == title || title.isBlank()) R.string.slideshows_save_dialog_title else R.string.slideshow_update_album_dialog_title)
        if (null != dialogView) {
            builder.setView(dialogView)
            builder.setPositiveButton(R.string.slideshows_save) { dialogInterface, _ ->
                notifySaveListener(activity, this, dialogInterface)
            }
        }
        builder.setNegativeButton(R.string.slideshows_save_cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
        val result: AlertDialog = builder.create()
        // A stray tap outside the dialog therefore does not close it.
        result.setCanceledOnTouchOutside(false)
        // The positive button exists only once the dialog is shown, so its first enabled state is
        // set in onShow rather than while building.
        result.setOnShowListener(this)
        return result
    }

    /**
     * Adds the dialog to the caller's transaction and commits it, returning the value from commit.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.add(this, tag)
        return transaction.commit()
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        updateSaveButton(s)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cache.clear()
    }

    override fun onShow(dialogInterface: DialogInterface) {
        updateSaveButton(titleInput?.text)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        updateSaveButton(s)
    }

    /**
     * Enables the button for any text that has a non-whitespace character and switches its color
     * to match: "  " disables it and " a " enables it. getDialog must be the AlertDialog built in
     * onCreateDialog, or the cast fails.
     */
    private fun updateSaveButton(sequence: CharSequence?) {
        val enabled = !(sequence == null || sequence.isBlank())
        val saveButton: Button = (getDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
        saveButton.isEnabled = enabled
        if (enabled) {
            saveButton.setTextColor(getResources().getColor(R.color.slideshows_label_button_color))
        } else {
            saveButton.setTextColor(getResources().getColor(R.color.slideshows_disable_color))
        }
    }

    interface OnSaveListener {
        fun onNameEntered(name: String?)
    }

    companion object {
        @JvmField
        val DEFAULT_MODE: Int = 0
        @JvmStatic
        fun notifySaveListener(
            activity: FragmentActivity?,
            saveDialog: SlideshowSaveDialog,
            dialogInterface: DialogInterface
        ) {
            // The dialog closes before the listener is told, and an activity that does not
            // implement OnSaveListener is skipped without notice.
            dialogInterface.dismiss()
            if (null != activity) {
                val listener: OnSaveListener? = activity as? OnSaveListener
                listener?.onNameEntered(saveDialog.titleInput?.text.toString())
            }
        }
    }
}
