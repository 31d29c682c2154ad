package storageusage

import android.content.Context
import androidx.annotation.StringRes
import com.minonia.pcloud.android.syncdrive.R

/**
 * Maps the storage error codes to the message shown to the user; an unknown code gets the generic
 * error text.
 */
object ErrorCodes {

    fun toErrorMessage(code: Int): ErrorMessage = when (code) {
        StorageErrorCodes.GET_USAGE_REPORT_FAILED -> ErrorMessage(code, R.string.private_folder_storage_error_dialog_message)
        else -> ErrorMessage(code, R.string.error_generic)
    }

    /**
     * An error code with the string resource of its message; the text is resolved against the
     * context it is shown in.
     */
    class ErrorMessage(val code: Int, @StringRes val textId: Int) {
        fun getText(context: Context): String = context.getString(textId)
    }
}
