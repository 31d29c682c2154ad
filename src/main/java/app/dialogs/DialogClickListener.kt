package app.dialogs

import android.app.Activity
import android.content.DialogInterface

class DialogClickListener(
    private val target: Any,
    private val mode : Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Mode 0 needs an Activity target, mode 1 only dismisses. (A third mode cancelled the
        // sign-in of the print service's cloud image picker, an activity the tree does not hold.)
        when (mode) {
            0 -> (target as Activity).finish()
            1 -> dialog.dismiss()
        }
    }
}
