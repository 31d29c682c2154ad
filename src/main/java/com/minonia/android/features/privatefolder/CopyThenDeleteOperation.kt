/*
 * Moves description items from one repository to another by copying them and then deleting the
 * originals from the source. performMoveAcrossRepo stores the items and callback, then on the
 * default dispatcher either splits the items by whether their checksum already exists in the vault
 * database or goes straight to startCopyOperation. startCopyOperation packs the items, destination
 * repo and paths into a bundle and hands it to the copy task with this object as its TaskHandler.
 * canExecute then deletes the sources, and for a single item it starts the next copy from the
 * shrinking descriptionItems list. containsTask reports copy errors, and results reach the caller
 * through CopyThenDeleteCallback.
 */
package com.minonia.android.features.privatefolder

import android.database.Cursor
import app.feature.BundleFactory
import apiconfig.SncConfigManager
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.DeleteQueryParameters
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.ClientAttribute
import com.minonia.mobilecomponents.android.ixvavio.repo.Path
import app.concurrency.DispatcherProvider
import app.copy.IxvaVioTaskFactory
import brabefen.DvtUserApi
import javax.inject.Provider
import app.features.FileNodeService
import app.features.RepositoryProvider
import app.download.task.BundleTask
import app.download.task.TaskHandler
import app.clientsync.VaultDatabase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@AutoFactory(allowSubclasses = true)
class CopyThenDeleteOperation constructor(
    @Provided private val jobLauncher: IxvaVioTaskFactory,
    @Provided private val deleteService: FileNodeService,
    @Provided private val repositoryManager: RepositoryProvider,
    @Provided private val log: Logger,
    @Provided private val context: BundleFactory,
    @Provided private val apiConfigManager: SncConfigManager,
    @Provided dispatcherProvider: DispatcherProvider,
    @Provided private val ixvaVioProvider: Provider<IxvaVio>,
    @Provided private val secureVaultDataBaseProvider: Provider<VaultDatabase>,
    @Provided private val tokenProvider: Provider<String>,
    @Provided private var dvtConfigurable: Provider<DvtUserApi>
) : TaskHandler, CoroutineScope {
    /**
     * The cast expects the provider's default dispatcher to be a CoroutineDispatcher; any other
     * type throws ClassCastException when the object is built.
     */
    private val dispatcher =
        dispatcherProvider.defaultDispatcher as kotlinx.coroutines.CoroutineDispatcher
    /**
     * The context is only the dispatcher, so coroutines started with launch run on the default
     * dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher

    /**
     * Set by performMoveAcrossRepo to a mutable ArrayList. moveItemsWithExistingChecksum and
     * canExecute cast it back to ArrayList to remove handled items, so it must be assigned before
     * either runs, or access throws UninitializedPropertyAccessException.
     */
    lateinit var descriptionItems: List<DescriptionItem>
    /**
     * Receives every result; performMoveAcrossRepo must set it before canExecute or containsTask
     * reach it.
     */
    lateinit var copyThenDeleteCallback: CopyThenDeleteCallback

    /**
     * onThumbnailUpdated fires only when the item has a thumbnail URL; onItemMoved always fires,
     * with the item's own repo as the source.
     */
    private fun notifyCallbackForItem(descriptionItem: DescriptionItem, destinationRepoName: String) {
        if (descriptionItem.thumbnailUrl != null) {
            copyThenDeleteCallback?.onThumbnailUpdated(descriptionItem.thumbnailUrl)
        }
        copyThenDeleteCallback?.onItemMoved(
            descriptionItem.repoName,
            destinationRepoName,
            descriptionItem
        )
    }

    /**
     * Handles a failed copy. If the bundle has error_no_repo and a single description_item,
     * onRepoNotFound gets the item's repo and the bundle's repo_name, and the method returns.
     * Otherwise onCopyFailed is called: when the item is missing, when reporting throws (for
     * example a missing repo_name), and for multi-item bundles, which carry no description_item.
     * Always returns true.
     */
    override fun containsTask(bundleTask: BundleTask?): Boolean {
        // A null task or a null bundle throws NullPointerException here.
        bundleTask?.bundle!!.let { bundle ->
            if (bundle.containsKey("error_no_repo")) {
                val item = bundle.getSerializable("description_item") as? DescriptionItem
                try {
                    item?.let {
                        copyThenDeleteCallback.onRepoNotFound(it.repoName, bundle.getString("repo_name")!!)
                        return true
                    }
                } catch (e: Exception) {
                    log.e("CopyThenDeleteOperation", "Error in copyFailedWithNoRepoFoundError", e)
                }
            }
        }
        copyThenDeleteCallback!!.onCopyFailed()
        return true
    }

    fun deleteFromSourceRepo(
        items: List<*>,
        destRepoName: String,
        notify: Boolean
    ) {
        // Each delete request holds at most this many paths. For example, a batch size of 2 with
        // five files gives file batches of 2, 2 and 1. With four files the trailing list is empty
        // and the isNotEmpty check below skips it.
        val batchSize = apiConfigManager.copyBatchSize2

        // One query and one request object are reused for every batch; only the branch list
        // changes between calls.
        val queryParameters = DeleteQueryParameters()
        val nodeInfo = com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.DeleteRequest()

        var paths = ArrayList<Path>()
        var paths2 = ArrayList<Path>()
        val fileBatches = ArrayList<ArrayList<Path>>()//for files
        val folderBatches = ArrayList<ArrayList<Path>>()//for Folders
        var deleteInfo: String? = null

        // Elements that are not DescriptionItem are skipped here and again when notifying below.
        // Folders and files are batched apart because they are deleted with different protocol
        // types.
        items.forEach() { descriptionItem ->

            if (descriptionItem is DescriptionItem) {
                descriptionItem?.let {
                    // Items with an id path are addressed by it. Others fall back to a path= form:
                    // parent /a with name b.txt gives path=/a/b.txt.
                    if (it.idPathFile.isNotEmpty()) {
                        if (descriptionItem is FolderDescriptionItem) {
                            paths2.add(Path(descriptionItem.idPathFile))
                            // A full batch is stored and a fresh list is started, so stored
                            // batches are never changed later.
                            if (paths2.size >= batchSize) {
                                folderBatches.add(paths2)
                                paths2 = ArrayList<Path>()
                            }
                        } else {
                            paths.add(Path(descriptionItem.idPathFile))
                            if (paths.size >= batchSize) {
                                fileBatches.add(paths)
                                paths = ArrayList<Path>()
                            }
                        }
                    } else {
                        val idPathFile =
                            "path=" + descriptionItem.parentFolderPath + "/" + descriptionItem.fileName
                        if (descriptionItem is FolderDescriptionItem) {
                            paths2.add(Path(idPathFile))
                            if (paths2.size >= batchSize) {
                                folderBatches.add(paths2)
                                paths2 = ArrayList<Path>()
                            }
                        } else {
                            paths.add(Path(idPathFile))
                            if (paths.size >= batchSize) {
                                fileBatches.add(paths)
                                paths = ArrayList<Path>()
                            }
                        }
                    }
                    // the first repo name found is used for the delete request
                    if (deleteInfo == null) {
                        deleteInfo = descriptionItem.repoName
                    }
                }
            }
        }

        // finish off batches by adding the partial list
        folderBatches.add(paths2)
        fileBatches.add(paths)
        // The repo name stays null only when no element was a DescriptionItem, and then every
        // batch is empty and no request is sent.
        nodeInfo.setRepoName(deleteInfo)
        queryParameters.setPurge(true)

        // A failed folder batch stops the remaining folder batches, but file batches are still
        // attempted. Folder failures call onDeleteFailed when notify is set.
        try {
            for (currentBatch in folderBatches) {
                if (currentBatch.isNotEmpty()) {
                    queryParameters.setListOfBranches(currentBatch)
                    // Folder batches are sent with the FOLDER protocol type, and they all run
                    // before any file batch.
                    deleteService.deleteRemote(
                        nodeInfo,
                        queryParameters,
                        "FOLDER"
                    )
                }
            }

        } catch (se1: ModelException) {
            log.e("CopyThenDeleteOperation", "Could not delete: code=" + se1.code + ", message=" + se1.message)
            if (notify) {
                copyThenDeleteCallback!!.onDeleteFailed()
            }
        }

        try {
            for (currentBatch in fileBatches) {
                if (currentBatch.isNotEmpty()) {
                    queryParameters.setListOfBranches(currentBatch)
                    // File batches use an empty protocol type, unlike FOLDER above and the item
                    // file type used in canExecute.
                    deleteService.deleteRemote(nodeInfo, queryParameters, "")
                }
            }

        } catch (se2: ModelException) {
            log.e("CopyThenDeleteOperation", "Could not delete: code=" + se2.code + ", message=" + se2.message)
            if (notify) {
                copyThenDeleteCallback!!.onDeleteFailed()
            }
        }


        // Every item is reported as moved even if a delete batch failed, because the catch blocks
        // above do not return.
        for (descEner in items) {
            (descEner as? DescriptionItem)?.let {
                notifyCallbackForItem(it, destRepoName)
            }
        }
        // With notify set, onCopyCompleted still follows any onDeleteFailed already sent.
        if (notify) {
            copyThenDeleteCallback!!.onCopyCompleted()

        }
    }

    /**
     * Splits descriptionItems by whether a row with the same checksum exists in the vault
     * database's file table. Matches already exist at the destination, so they are only deleted
     * from the source. The rest, including items with a null checksum, are copied and then
     * deleted.
     */
    fun moveItemsWithExistingChecksum() {
        val deleteOnlyItems =
            ArrayList<DescriptionItem>()//items to be moved without copy operation as they already exist in own repo
        val copyAndDeleteItems = ArrayList<DescriptionItem>()
        val database = secureVaultDataBaseProvider.get().readableDatabase
        for (descriptionItem: DescriptionItem in descriptionItems) {
            var exists: Boolean = false
            if (descriptionItem.checksum == null) {
                log.d("CopyThenDeleteOperation", "checksum is null")
            } else {
                // LIMIT 1 is added to the selection because only existence matters; a null cursor
                // leaves exists false.
                val cursor: Cursor? = database.query(
                    "file",
                    null,
                    "checksum=? LIMIT 1",
                    arrayOf(descriptionItem.checksum),
                    null, null, null
                )
                cursor?.use {
                    exists = cursor != null && cursor.moveToFirst()
                }
            }
            if (!exists) {

                copyAndDeleteItems.add(descriptionItem)

            } else {

                deleteOnlyItems.add(descriptionItem)

            }
        }
        // The destination for the delete-only group comes from its first item. notify is true only
        // when nothing is left to copy, so onCopyCompleted comes either from here or from the copy
        // chain, not from both.
        if (!deleteOnlyItems.isEmpty()) {
            deleteFromSourceRepo(
                deleteOnlyItems,
                resolveDestinationRepoName(
                    deleteOnlyItems.get(0).repoName,
                    deleteOnlyItems.get(0).singleDescriptionItemRepoPath
                ),
                copyAndDeleteItems.isEmpty()
            )
            (descriptionItems as ArrayList<DescriptionItem>).removeAll(deleteOnlyItems)
        }
        if (!copyAndDeleteItems.isEmpty()) {

            startCopyOperation(items = copyAndDeleteItems)
        }
    }

    /**
     * Picks the destination repo. A path without a colon gives the default repo. With a colon, an
     * item outside the private repo goes to the private repo. An item inside it goes to the repo
     * named by the path's second slash-separated segment if that repo is listed, and to the
     * default repo otherwise. Example: x:/Docs/f in the private repo splits into x:, Docs and f,
     * so Docs is returned when a repository of that name exists.
     */
    fun resolveDestinationRepoName(
        itemRepoName: String,
        itemPath: String
    ): String {
        return if (itemPath.indexOf(":") != -1) {
            val secureRepoName = apiConfigManager.privateRepoName
            if (itemRepoName == secureRepoName) {
                if (itemPath.indexOf("/") != -1) {
                    val repoName = itemPath.split("/").get(1)
                    val repositories = repositoryManager.getRepositories()
                    for (repo: Repository in repositories.repositoryList) {
                        if (repo.name == repoName) {
                            return repoName
                        }
                    }
                }
                apiConfigManager.defaultRepoName
            } else secureRepoName
        } else {
            apiConfigManager.defaultRepoName
        }
    }

    /**
     * Starts one copy task for the given items. An empty list sends onCopyCompleted instead, which
     * is how the chain started from canExecute ends.
     */
    fun startCopyOperation(items: List<DescriptionItem>) {
        if (!items.isEmpty()) {
            val bundle = com.google.android.gms.cast.b_2.a(context)
            // Several items travel as one ArrayList under myfiles_serializable and a single item
            // under description_item; canExecute and containsTask choose their handling by these
            // keys.
            if (items.size > 1) {
                val serialableObject = ArrayList<DescriptionItem>()
                for (descriptionItem: DescriptionItem in items) {

                    serialableObject.add(descriptionItem)

                }
                bundle.putSerializable("myfiles_serializable", serialableObject)
            } else {
                bundle.putSerializable("description_item", items.get(0))
            }
            // The source path and destination repo come from the first item only, so all items get
            // that item's destination.
            val sourceRepoPath = items[0].singleDescriptionItemRepoPath
            val itemRepoName = items[0].repoName
            val repoName = resolveDestinationRepoName(itemRepoName,
                items[0].singleDescriptionItemRepoPath)

            val secureRepoName = apiConfigManager.privateRepoName
            // If the destination is the private repo, the config keeps the private folder in the
            // secure repo and that repo is not listed, findMatchingRepository gets a template of
            // type HID with NOTIFICATION_NEEDED=true. Its result is only logged.
            val secureFolderType =
                repoName == secureRepoName && apiConfigManager.isPrivateFolderInSecureRepo
            if (secureFolderType && repositoryManager.getRepositoryByName(secureRepoName) == null) {
                val repo = Repository()
                repo.name = apiConfigManager.privateRepoName
                repo.type = "HID"
                val clientAttribute = ClientAttribute()
                clientAttribute.name = "NOTIFICATION_NEEDED"
                clientAttribute.content = "true"
                val attributes = ArrayList<ClientAttribute>()
                attributes.add(clientAttribute)
                repo.attributes = attributes
                val secureRepo = repositoryManager.findMatchingRepository(repo)

                log.d("CopyThenDeleteOperation", "secure repo is created  $secureRepo")
            }
            bundle.putString("repo_name", repoName)
            bundle.putString("source_path", sourceRepoPath)
            log.d("CopyThenDeleteOperation", "createDestinationPath  $itemRepoName")
            // Items leaving the private repo go under the handset folder prefix, with the retry
            // count appended when it is positive: prefix P with retry count 2 gives /P_2/, and
            // with 0 gives /P/. Otherwise the path is / when the private folder lives in the
            // secure repo. Failing that, source r:/a/b in repo R gives /R/a/b, taken from the
            // segment after the first colon. With no colon the path is empty.
            val destinationPath: String
            if (itemRepoName == apiConfigManager.privateRepoName) {
                val retryCount = dvtConfigurable.get().retryCount
                destinationPath = "/" + apiConfigManager.handsetFolderPrefixValue + (if (retryCount > 0) "_$retryCount" else "") + "/"
            } else {
                destinationPath = if (apiConfigManager.isPrivateFolderInSecureRepo) {
                    "/"
                } else if (sourceRepoPath.indexOf(":") != -1) {
                    val repo = sourceRepoPath.split(":").get(1)
                    "/" + itemRepoName + repo
                } else {
                    ""
                }
            }
            bundle.putString("destination_path", destinationPath)
            // The bundle is handed to the task together with this object as its TaskHandler.
            jobLauncher.create(ixvaVioProvider, null, tokenProvider).accept(bundle, this)
        } else {

                copyThenDeleteCallback!!.onCopyCompleted()

        }
    }


    /**
     * Entry point. It copies the items into a fresh ArrayList, so later removals leave the
     * caller's list untouched, and stores the callback before launching. An empty list makes
     * get(0) throw inside the coroutine.
     */
    fun performMoveAcrossRepo(
        callback: CopyThenDeleteCallback,
        items: List<DescriptionItem>
    ) {

        descriptionItems = ArrayList()
        (descriptionItems as ArrayList<DescriptionItem>).addAll(items)
        copyThenDeleteCallback = callback

        launch() {

            val itemRepoName = descriptionItems.get(0).repoName
            val destinationRepoName = resolveDestinationRepoName(itemRepoName,
                descriptionItems.get(0).singleDescriptionItemRepoPath)
            // Only a destination equal to the literal SECURE_REPO takes the checksum path; any
            // other name copies every item.
            if (destinationRepoName == "SECURE_REPO") {

                moveItemsWithExistingChecksum()

            } else {

                startCopyOperation(descriptionItems)

            }

        }

    }

    /**
     * Deletes the sources after a copy. A multi-item bundle deletes all listed items in batches
     * with notify on and stops there. A single item is deleted, reported and removed from
     * descriptionItems, then startCopyOperation runs on what remains. One item left starts another
     * single copy, several are copied together, and none ends with onCopyCompleted. Example: a
     * one-item move deletes it, the list empties and onCopyCompleted fires.
     */
    override fun canExecute(bundleTask: BundleTask?): Boolean {
        val bundle = bundleTask?.bundle!!
        // A missing repo_name throws NullPointerException.
        val destinationRepoName = bundle.getString("repo_name")!!
        if (bundle.containsKey("myfiles_serializable")) {
            val itemList = bundle.getSerializable("myfiles_serializable")
            if (itemList is List<*>) {
                deleteFromSourceRepo(itemList, destinationRepoName, true)
            }

            return true
        }
        val queryParameters = DeleteQueryParameters()
        val nodeInfo = com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.DeleteRequest()
        val paths = ArrayList<Path>()

        val descriptionItem: DescriptionItem =
            bundle.getSerializable("description_item") as DescriptionItem
        nodeInfo.setRepoName(descriptionItem.repoName)

        val path = Path(
            if (descriptionItem.idPathFile.isNotEmpty()) descriptionItem.idPathFile
            else "path=" + descriptionItem.parentFolderPath + "/" + descriptionItem.fileName
        )
        paths.add(path)
        queryParameters.setPurge(true)
        queryParameters.setListOfBranches(paths)


        // Folders use the BROWSE FOLDER protocol type; other items use their own file type.
        var protocolType: String? = descriptionItem.fileType
        if (descriptionItem is FolderDescriptionItem) {
            protocolType = "BROWSE FOLDER"
        }
        try {
            deleteService.deleteRemote(nodeInfo, queryParameters, protocolType)
        } catch (eceive: ModelException) {
            log.e(
                "CopyThenDeleteOperation",
                "Could not delete " + path + ": code=" + eceive.code + ", message=" + eceive.message
            )
            // A failed single delete stops the chain: the item stays in descriptionItems and no
            // further copy starts.
            copyThenDeleteCallback!!.onDeleteFailed()
            return true
        }
        notifyCallbackForItem(descriptionItem, destinationRepoName)
        if (descriptionItems.contains(descriptionItem)) {
            (descriptionItems as ArrayList<DescriptionItem>).remove(descriptionItem)
        }
        startCopyOperation(descriptionItems)
        return true
    }

    /**
     * Task end needs no handling, because results are reported from canExecute and containsTask.
     */
    override fun onTaskEnded(bundleTask: BundleTask?) {}
}
