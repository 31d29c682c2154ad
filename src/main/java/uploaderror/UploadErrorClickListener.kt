package uploaderror

import android.content.DialogInterface
import com.minonia.android.privatefolder.view.PrivateFolderActivity

/**
 * Button of the private folder upload error dialog. The dialog is dismissed; action 1 confirms the
 * retry on the activity, any other action only dismisses.
 */
class UploadErrorClickListener(
    private val activity: PrivateFolderActivity,
    private val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (action == 1) {
            activity.onConfirmClicked()
        }
    }
}
