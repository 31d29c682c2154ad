/*
 * Implements the private folder repository by handing work to app services. Moves between repos go
 * through a copy-then-delete operation. Deletes are sent as purge requests on a coroutine scope.
 * Metadata sync starts a vault sync request, and uploads pass a bundle to an upload action that is
 * built lazily. Results come back through the callback each method receives, sometimes wrapped,
 * rather than as return values. Each move also builds a Runnable that calls the same move again
 * with the same items and callback, and hands it to the operator factory.
 */
package com.minonia.android.privatefolder.configuration

import android.content.Context
import android.os.Bundle
import app.concurrency.DispatcherProvider
import app.features.FileNodeService
import app.privatefolder2.AuthCallback
import app.privatefolder2.PrivateFolderCallback
import app.privatefolder2.TaskFactory
import app.query.VaultSyncRequestFactory
import com.bridato.syncdrive.android.ui.util.AndroidClassesProvider
import apiconfig.ApiConfigManager
import app.cloud.items.CloudItem
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.actions.UploadFileAction
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.DeleteRequest
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.DeleteQueryParameters
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem
import com.minonia.android.features.privatefolder.CopyThenDeleteOperationFactory
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.repo.Path
import com.minonia.mobilecomponents.android.privatefolder.model.PrivateFolderItem
import com.minonia.mobilecomponents.android.privatefolder.model.PrivateFolderRepository
import upload.action.UploadFileActionFactory
import injection2.PrivateFolderItemConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Implement [PrivateFolderRepository]. */
public class PrivateFolderRepositoryImpl(
    private val context: Context,
    private val copyThenDeleteOperationFactory: CopyThenDeleteOperationFactory,
    private val itemsVisibilityUpdateListenerWrapperFactory: TaskFactory,
    private val vaultSyncRequestFactory: VaultSyncRequestFactory,
    private val uploadFileActionHelper: UploadFileActionFactory,
    private val remoteFileManager: FileNodeService,
    private val privateFolderItemMapper: PrivateFolderItemConverter,
    private val log: Logger,
    private val apiConfigManager: ApiConfigManager,
    coroutineContextProvider: DispatcherProvider,
    private val androidClassesProvider: AndroidClassesProvider,
) : PrivateFolderRepository {

    /**
     * Delete requests run here on the default dispatcher, so deleteDescriptionItems returns before
     * they finish and its callback fires on that dispatcher's thread.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(coroutineContextProvider.defaultDispatcher)

    /**
     * The action is created on the first upload only, and later uploads reuse it; the !! makes
     * that first access throw if the factory returns null.
     */
    private val uploadFileAction: UploadFileAction by lazy {
        uploadFileActionHelper.createUploadAction(context)!!
    }

    /**
     * Sends at most two purge requests, folders first and then files, and calls the callback
     * exactly once per call: failure on empty input or on the first ModelException, success only
     * if every request sent passes.
     */
    private fun deleteDescriptionItems(files: List<DescriptionItem>, callback: (Result<Unit>) -> Unit) {
        val itemRepo = DeleteRequest()
        if (files.isNotEmpty()) {
            // The repo name comes from the first item only, so all items are expected to share one
            // repository.
            itemRepo.setRepoName(files[0].repoName)
            val deleteQueryParameters = DeleteQueryParameters()
            val pathFiles = mutableListOf<Path>()
            val pathFolders = mutableListOf<Path>()
            files.forEach {
                val path = Path(it.idPathFile)
                // Example: two FolderDescriptionItems and three plain items give two folder paths
                // and three file paths, so two requests are sent.
                if (it is FolderDescriptionItem) pathFolders.add(path) else pathFiles.add(path)
            }
            // One parameters object serves both requests and only listOfBranches is swapped
            // between them, so the folder and file requests must run one after the other in this
            // order.
            deleteQueryParameters.isPurge = true
            // Folders and files are deleted in separate requests
            coroutineScope.launch {
                var folderFailed = false
                try {
                    if (pathFolders.isNotEmpty()) {
                        deleteQueryParameters.listOfBranches = pathFolders
                        remoteFileManager.deleteRemote(itemRepo, deleteQueryParameters, "FOLDER")
                    }
                } catch (e: ModelException) {
                    log.e("PrivateFolderModelImpl", "Could not delete: code=${e.code}, message=${e.message}", e)
                    callback(Result.failure(e))
                    folderFailed = true
                    // After a folder failure the file request still runs when there are files, but
                    // its outcome is not reported because the failure was already sent.
                    if (pathFiles.isEmpty()) return@launch
                }
                try {
                    if (pathFiles.isNotEmpty()) {
                        deleteQueryParameters.listOfBranches = pathFiles
                        remoteFileManager.deleteRemote(itemRepo, deleteQueryParameters, "")
                    }
                } catch (e: ModelException) {
                    log.e("PrivateFolderModelImpl", "Could not delete: code=${e.code}, message=${e.message}", e)
                    // folderFailed keeps the callback to a single call when both requests fail.
                    if (!folderFailed) callback(Result.failure(e))
                    return@launch
                }
                // Reports success only when neither request threw a ModelException.
                if (!folderFailed) callback(Result.success(Unit))
            }
        } else {
            // Reached for an empty list, including an empty list passed to deleteFromCloud.
            callback(Result.failure(Exception("No files to delete")))
        }
    }

    override fun syncMetaData(callback: (Result<Unit>) -> Unit) {
        // The callback is wrapped in PrivateFolderCallback and the request is started at once;
        // this method returns without waiting for the sync.
        vaultSyncRequestFactory.create(PrivateFolderCallback(callback), 3000).start()
    }

    override fun moveToPrivateRepo(files: List<PrivateFolderItem>, callback: (Result<Unit>) -> Unit) {
        val copyThenDeleteOperation = copyThenDeleteOperationFactory.create()
        // The operator receives the callback and a CopyThenDeleteFilesTask that, if run, calls
        // this method again with the same items and callback.
        val operatorListener = itemsVisibilityUpdateListenerWrapperFactory.createOperator(
            callback,
            CopyThenDeleteFilesTask(this@PrivateFolderRepositoryImpl, files, callback),
        )
        // Items are converted one-to-one, in order, to DescriptionItems before the move.
        val privateList = files.map {
            privateFolderItemMapper.toDescriptionItem(it)
        }
        copyThenDeleteOperation.performMoveAcrossRepo(operatorListener,
            privateList)
    }

    /**
     * Same steps as moveToPrivateRepo; only the task given to the operator differs, a
     * CopyThenDeleteItemsTask that calls this method again.
     */
    override fun moveToPublicRepo(files: List<PrivateFolderItem>, callback: (Result<Unit>) -> Unit) {
        val copyThenDeleteOperation = copyThenDeleteOperationFactory.create()
        val operatorListener = itemsVisibilityUpdateListenerWrapperFactory.createOperator(
            callback,
            CopyThenDeleteItemsTask(this@PrivateFolderRepositoryImpl, files, callback),
        )
        val privateList = files.map {
            privateFolderItemMapper.toDescriptionItem(it)
        }
        copyThenDeleteOperation.performMoveAcrossRepo(operatorListener,
            privateList)
    }

    override fun deleteFromCloud(files: List<CloudItem>, callback: (Result<Unit>) -> Unit) {
        // Only the first element is checked: if it is a PrivateFolderItem every element is cast
        // and mapped, so the list must hold one item type throughout.
        if (files.isNotEmpty() && files[0] is PrivateFolderItem) {
            deleteDescriptionItems(files.map { privateFolderItemMapper.toDescriptionItem(it as PrivateFolderItem) }, callback)
        } else {
            // An empty list also lands here and then fails with "No files to delete"; this cast is
            // unchecked, so element types are not verified at this point.
            deleteDescriptionItems(files as List<DescriptionItem>, callback)
        }
    }

    override fun uploadImage(
        privateFolderItem: PrivateFolderItem,
        callback: (Result<Boolean>, requestId: Int) -> Unit,
    ) {
        val descriptionItemsList = mutableListOf<DescriptionItem>()
        descriptionItemsList.add(privateFolderItemMapper.toDescriptionItem(privateFolderItem))
        // The list holds exactly the one converted item, and the manual-upload flag set next is on
        // that same item, which the container then carries.
        val privateItem = descriptionItemsList[0]
        privateItem.isManualUpload = true
        // Create the description container
        val descriptionContainer = DescriptionContainer<DescriptionItem>().apply {
            resultList = descriptionItemsList
        }
        androidClassesProvider.let { _ ->
            val args = Bundle().apply {
                // The container goes into the bundle as a Serializable, along with flags for a
                // one-touch silent upload into the private repo named by apiConfigManager.
                putSerializable("description_container", descriptionContainer)
                putBoolean(ONE_TOUCH_UPLOAD, true)
                putBoolean(SILENT_UPLOAD, true)
                putString(REPOSITORY_NAME, apiConfigManager.privateRepoName)
                putString(REPOSITORY_TYPE, HYBRID_REPOSITORY_TYPE)
            }
            // Uses the lazily created action; AuthCallback receives the upload callback, which
            // takes a Result<Boolean> and a request id.
            uploadFileAction.perform(args, AuthCallback(callback))
        }
    }

    /**
     * Bundle keys and the repository type value put into the upload arguments.
     */
    private companion object {
        private const val REPOSITORY_NAME = "repository_name"
        private const val REPOSITORY_TYPE = "repository_type"
        private const val HYBRID_REPOSITORY_TYPE = "HID"
        private const val ONE_TOUCH_UPLOAD = "one_touch_upload"
        private const val SILENT_UPLOAD = "silent_upload"
    }

}
