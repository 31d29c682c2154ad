/*
 * Serves as the click listener of several dialogs, where kind picks the type the untyped target is
 * cast to and what the click does. Kind 0 dismisses the dialog and finishes the upload activity, 1
 * passes the click to ErrorDisplayer, 2 calls onDetach and 3 cancels an AlertDialog. Any other
 * value purges the trash can's selected nodes behind a progress dialog. A target of the wrong type
 * for its kind throws ClassCastException.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.actions.ZenvaRaHandler
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayer
import com.minonia.android.trash.ui.view.TrashCanFragment
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode

class DialogClickHandler(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> (target as OneTouchUploadActivity).apply {
                log.d("OneTouchUploadActivity", "dismiss dialog")
                dialog!!.dismiss()
                finish()
            }
            1 -> ErrorDisplayer.finishActivityOnClick(target as ErrorDisplayer, dialog, which)
            2 -> (target as ZenvaRaHandler).onDetach()
            3 -> (target as AlertDialog).cancel()
            else -> (target as TrashCanFragment).apply {
                trackInteraction("Permanently Delete", "Yes")
                showProgressDialog()
                val filesToDelete: List<FileNode> = trashCanAdapter.getSelectedNodes()
                trashCanPresentable.purgeItems(filesToDelete)
            }
        }
    }
}
