package app.dialogs

import android.app.Activity
import android.content.DialogInterface
import com.minonia.print.service.fuji.CloudImagePickerActivity

class DialogClickListener(
    private val target: Any,
    private val mode : Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Mode 0 needs an Activity target, mode 1 only dismisses, and any other mode needs a
        // CloudImagePickerActivity.
        when (mode) {
            0 -> (target as Activity).finish()
            1 -> dialog.dismiss()
            else -> (target as CloudImagePickerActivity).cancelAuth()
        }
    }
}
