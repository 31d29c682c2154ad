package presentation

/**
 * The presenter a private folder model reports to once its work on the private repo ends.
 */
interface PrivateFolderPresentable {

    /** The held items were dropped, after a failed move or when there was nothing to move. */
    fun onReset()

    /** A captured image was uploaded to the private repo. */
    fun onImageUploaded(uploaded: Boolean)

    /** Uploading a captured image failed with this status code. */
    fun onUploadFailure(statusCode: Int)

    fun onDeleteSuccess()

    fun onDeleteFailure()

    fun onMetaDataSyncSuccess()

    fun onMetaDataSyncFailure()

    /** The held items were moved, to or from the private repo. */
    fun onMoveSuccess()
}
