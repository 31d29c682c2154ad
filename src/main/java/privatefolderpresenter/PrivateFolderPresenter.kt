package privatefolderpresenter

import capture.ImageContainer
import com.minonia.mobilecomponents.android.privatefolder.model.PrivateFolderModel
import presentation.PrivateFolderPresentable
import privatefolderview.PrivateFolderView

/**
 * Presenter of the private folder screen and of its dialog modes. It starts the model's work on the
 * items the model holds (move in, move out, permanent delete, camera upload, metadata sync) and
 * turns the model's results into calls on the view.
 */
class PrivateFolderPresenter(
    private val privateFolderModel: PrivateFolderModel,
    private var view: PrivateFolderView?
) : PrivateFolderPresentable {

    /** True while a move into the private folder is under way, so a failed move reports as such. */
    private var isMakePrivateRunning = false

    /**
     * Called by the full screen once its views exist. Unless [skipMetaDataSync] is set, the
     * progress indicator is shown and the private folder metadata is synchronised. Unless
     * [keepFolderItems] is set, any items left from an earlier dialog are dropped.
     */
    fun initialize(skipMetaDataSync: Boolean, keepFolderItems: Boolean) {
        if (!keepFolderItems) {
            privateFolderModel.clear()
        }
        if (!skipMetaDataSync) {
            view?.showProgressDialogForPrivateFolder()
            // The folder's first access is recorded, from which the syncs bring the private repository too.
            privateFolderModel.isFirstTimeAccess()
            privateFolderModel.requestMetaDataSync(this)
        }
    }

    /** The screen goes away: the held items are dropped and no result reaches the view any more. */
    fun release() {
        privateFolderModel.clear()
        view = null
    }

    /**
     * A dialog mode ends (done, cancelled or failed): the held items are dropped so that the next
     * selection can be added to the model.
     */
    fun dismiss() {
        isMakePrivateRunning = false
        privateFolderModel.clear()
    }

    /** A photo was taken from the private folder screen: it is uploaded to the private repo. */
    fun onImageCaptured(imageContainer: ImageContainer) {
        view?.showProgressDialogForPrivateFolder()
        privateFolderModel.uploadCapturedImage(imageContainer, this)
    }

    /** The make-private dialog was confirmed: the held items move into the private repo. */
    fun moveContentToPrivateFolder() {
        isMakePrivateRunning = true
        privateFolderModel.moveFilesToPrivateRepo(this)
    }

    /** The move-back dialog was confirmed: the held items move back to the public repo. */
    fun moveItemsOutOfPrivateFolder() {
        isMakePrivateRunning = false
        privateFolderModel.moveFilesBackToPublicRepo(this)
    }

    /** The permanent delete dialog was confirmed: the held items are deleted from the cloud. */
    fun doPermanentDelete() {
        isMakePrivateRunning = false
        privateFolderModel.deleteFilesFromCloud(this)
    }

    override fun onReset() {
        view?.dismissProgressDialogForPrivateFolder()
        if (isMakePrivateRunning) {
            isMakePrivateRunning = false
            view?.onMakePrivateError()
        } else {
            view?.onPrivateFolderError()
        }
    }

    override fun onImageUploaded(uploaded: Boolean) {
        view?.dismissProgressDialogForPrivateFolder()
        if (uploaded) {
            view?.onUploadSuccess()
            view?.updateView()
        } else {
            view?.onUploadError()
        }
    }

    override fun onUploadFailure(statusCode: Int) {
        view?.dismissProgressDialogForPrivateFolder()
        view?.onUploadError()
    }

    override fun onDeleteSuccess() {
        // The model keeps the items after a delete, so they are dropped here.
        privateFolderModel.clear()
        view?.dismissProgressDialogForPrivateFolder()
        view?.updateView()
    }

    override fun onDeleteFailure() {
        view?.dismissProgressDialogForPrivateFolder()
        view?.onPrivateFolderError()
    }

    override fun onMetaDataSyncSuccess() {
        view?.dismissProgressDialogForPrivateFolder()
        view?.updateView()
    }

    override fun onMetaDataSyncFailure() {
        view?.dismissProgressDialogForPrivateFolder()
        view?.onPrivateFolderError()
    }

    override fun onMoveSuccess() {
        isMakePrivateRunning = false
        view?.dismissProgressDialogForPrivateFolder()
        view?.updateView()
    }
}
