/*
 * Shows and dismisses a progress dialog, and reports model errors to the user.
 */
package progress.view

import com.bridato.syncdrive.android.model.ModelException

interface ProgressView {
    fun displayProgressDialog()
    fun dismissProgressDialog()
    fun showError(error: ModelException)
}
