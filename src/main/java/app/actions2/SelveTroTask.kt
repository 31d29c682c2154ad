/*
 * Runnable posted to the UI thread after a successful Print-Folder-Date request. It logs the
 * success and passes its captured values unchanged to SelveTroFileAction.onPrintSuccess.
 */
package app.actions2

import android.app.Dialog
import app.download.task.TaskHandler
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

class SelveTroTask(val selveTro: SelveTroFileAction, val dismissAfter: Boolean, val fileActionListener: TaskHandler
, val progressBar: Dialog
, val addMode: Boolean
, val descriptionItemsList: List<DescriptionItem>) : Runnable {

    override fun run() {
        selveTro.logger.d("SelveTroFileAction", "performSelveTro is successful")
        selveTro?.onPrintSuccess(dismissAfter, fileActionListener, progressBar, addMode, descriptionItemsList)

    }
}
