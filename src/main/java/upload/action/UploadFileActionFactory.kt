/*
 * Declares three ways to create an upload action from a Context, one of which also takes update
 * and commit-event flags. Each may return null.
 */
package upload.action

import android.content.Context
import com.bridato.syncdrive.android.model.actions.UploadFileAction

interface UploadFileActionFactory {
    fun createUploadAction(context: Context): UploadFileAction?

    fun createUploadAction(context: Context, update: Boolean, isCommitEvent: Boolean): UploadFileAction?

    fun createUploadActionFromContext(context: Context): UploadFileAction?
}
