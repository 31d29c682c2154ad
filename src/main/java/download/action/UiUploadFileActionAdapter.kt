/*
 * Implements UploadFileActionFactory by sending each of its three creation calls, with the same
 * arguments, to the matching method of the wrapped UI upload factory. The interface allows null
 * results, but these overrides declare a non-null UploadFileAction, so callers of this class get
 * the narrower type.
 */
package download.action

import android.content.Context
import app.dialog3.UiUploadFileActionFactory
import com.bridato.syncdrive.android.model.actions.UploadFileAction
import upload.action.UploadFileActionFactory

class UiUploadFileActionAdapter(private val uiUploadFileActionFactory: UiUploadFileActionFactory) :
    UploadFileActionFactory {
    override fun createUploadAction(context: Context): UploadFileAction {
        return uiUploadFileActionFactory.createUploadAction(context)
    }

    override fun createUploadAction(context: Context, update: Boolean, isCommitEvent: Boolean): UploadFileAction {
        return uiUploadFileActionFactory.createUploadAction(context, update, isCommitEvent)
    }

    override fun createUploadActionFromContext(context: Context): UploadFileAction {
        return uiUploadFileActionFactory.createUploadActionFromContext(context)
    }
}
