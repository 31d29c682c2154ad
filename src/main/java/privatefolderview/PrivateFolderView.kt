package privatefolderview

/**
 * The view side of the private folder presenter.
 */
interface PrivateFolderView {

    fun onMakePrivateError()

    fun showProgressDialogForPrivateFolder()

    /** An action finished: the screen refreshes or closes. */
    fun updateView()

    fun onUploadSuccess()

    fun launchApp()

    fun dismissProgressDialogForPrivateFolder()

    fun onPrivateFolderError()

    fun onUploadError()
}
