/*
 * Holds a working list of private folder items and hands move, delete, metadata sync and
 * captured-image upload requests to a PrivateFolderRepository, reporting outcomes to a
 * PrivateFolderPresentable. Each reporting method first stores the presenter it receives, and the
 * upload and move callbacks read that field. Callers fill the list with addFolderItems before
 * moving or deleting; both move outcomes empty it, while deletion does not.
 */
package com.minonia.mobilecomponents.android.privatefolder.model

import capture.ImageContainer
import app.concurrency.DispatcherProvider
import app.feature.id.FeatureMatcher
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore
import com.minonia.android.util.Logger
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import presentation.PrivateFolderPresentable
import java.util.Date
import kotlin.coroutines.CoroutineContext

class PrivateFolderModelImpl(
    private val log: Logger,
    private val preferenceManager: SyncPreferenceStore,
    private val privateFolderRepository: PrivateFolderRepository,
    private val coroutineContextProvider: DispatcherProvider,
    private val featureManagerProvider: Provider<FeatureMatcher>,
) : PrivateFolderModel, CoroutineScope {
    /**
     * Working set for move and delete calls; addFolderItems only fills it while it is empty, and
     * it is emptied by clear and by every move outcome.
     */
    private var folderItems = ArrayList<PrivateFolderItem>()
    override val coroutineContext: CoroutineContext = coroutineContextProvider.defaultDispatcher
    /**
     * Assigned at the start of each reporting method; reading it before any such call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var privateFolderPresentable: PrivateFolderPresentable
    private var imageContainer: ImageContainer? = null

    companion object {
        private const val TAG = "PrivateFolderModelImpl"
    }

    /**
     * Used for failed moves and for moves with nothing to move: drops the held items and tells the
     * presenter to reset.
     */
    private fun resetFromCallback() {
        clearFolderItems()
        privateFolderPresentable.onReset()
    }

    override fun uploadCapturedImage(
        imageContainer: ImageContainer,
        privateFolderPresentable: PrivateFolderPresentable,
    ) {
        this.privateFolderPresentable = privateFolderPresentable
        this.imageContainer = imageContainer

        // Builds the upload item from the captured file's path, timestamp and length, with a fixed
        // data class type and no repo or parent folder.
        val privateFolderItem = PrivateFolderItem(
            absolutePath = imageContainer.file.absolutePath,
            uri = imageContainer.uri,
            dateCreated = Date(imageContainer.file.lastModified()),
            name = imageContainer.file.name,
            size = imageContainer.file.length(),
            dataClassType = 32L,
            repoName = null,
            parentFolderPath = null,
            isContainer = false
        )

        privateFolderRepository.uploadImage(privateFolderItem) { result, statusCode ->
            if (result.isSuccess) {
                val uploaded = result.getOrNull()
                deleteCapturedFile(imageContainer.file)
                uploaded?.let {
                    this.privateFolderPresentable.onImageUploaded(it)
                }
            } else if (result.isFailure) {
                // On failure the presenter hears of it only when the captured file existed and
                // File.delete returned true.
                if (deleteCapturedFile(imageContainer.file)) {
                    this.privateFolderPresentable.onUploadFailure(statusCode)
                }
            }
        }
    }

    override fun addFolderItems(items: List<PrivateFolderItem>) {
        // Held items are never replaced: holding 3 and adding 5 leaves the original 3.
        if (folderItems.isEmpty()) {
            folderItems.addAll(items)
        }
    }

    override fun deleteFilesFromCloud(privateFolderPresentable: PrivateFolderPresentable) {
        this.privateFolderPresentable = privateFolderPresentable
        // Sends the current list without clearing it, so a later move or delete still sees the
        // same items.
        privateFolderRepository.deleteFromCloud(folderItems) {
            if (it.isSuccess) {
                privateFolderPresentable.onDeleteSuccess()
            } else if (it.isFailure) {
                privateFolderPresentable.onDeleteFailure()
            }
        }
    }

    override fun requestMetaDataSync(privateFolderPresentable: PrivateFolderPresentable) {
        log.d(TAG, "requestMetaDataSync")
        this.privateFolderPresentable = privateFolderPresentable
        privateFolderRepository.syncMetaData() {
            // Presenter calls run in a coroutine on the main dispatcher rather than on the thread
            // that invoked the callback.
            launch(coroutineContextProvider.mainDispatcher) {
                if (it.isSuccess) {
                    privateFolderPresentable.onMetaDataSyncSuccess()
                } else if (it.isFailure) {
                    privateFolderPresentable.onMetaDataSyncFailure()
                }
            }
        }
    }

    override fun isFirstTimeAccess(): Boolean {
        val firstTimeAccessFF = featureManagerProvider.get().matches(androidx.compose.foundation.text.b_2.e())
        val prefKey = "private_folder_first_time_access"
        val firstTime = preferenceManager.getBooleanPreference(prefKey, true)

        // On the first call firstTime is true, so the flag is saved as false and true is returned
        // whatever the feature match is; later calls return only the feature match.
        return if (firstTime) {
            preferenceManager.saveBoolean(prefKey, false)
            firstTimeAccessFF || firstTime
        } else {
            firstTimeAccessFF
        }
    }

    override fun moveFilesBackToPublicRepo(privateFolderPresentable: PrivateFolderPresentable) {
        this.privateFolderPresentable = privateFolderPresentable
        // With no held items the repository is not called and the presenter is reset straight
        // away.
        if (folderItems.isNotEmpty()) {
            privateFolderRepository.moveToPublicRepo(folderItems) {
                if (it.isSuccess) {
                    // Items are dropped before onMoveSuccess, so the presenter sees a count of
                    // zero.
                    clearFolderItems()
                    this.privateFolderPresentable.onMoveSuccess()
                } else if (it.isFailure) {
                    resetFromCallback()
                }
            }
        } else {
            resetFromCallback()
        }
    }

    override fun moveFilesToPrivateRepo(privateFolderPresentable: PrivateFolderPresentable) {
        this.privateFolderPresentable = privateFolderPresentable
        if (folderItems.isNotEmpty()) {
            privateFolderRepository.moveToPrivateRepo(folderItems) {
                if (it.isSuccess) {
                    clearFolderItems()
                    this.privateFolderPresentable.onMoveSuccess()
                } else if (it.isFailure) {
                    resetFromCallback()
                }
            }
        } else {
            resetFromCallback()
        }
    }

    fun deleteImageFile(): Boolean {
        return deleteCapturedFile(this.imageContainer?.file)
    }

    /**
     * Returns false for a null or missing file, otherwise the result of File.delete; the log line
     * is written before the delete is attempted.
     */
    private fun deleteCapturedFile(file: java.io.File?): Boolean {
        return if (file != null && file.exists()) {
            log.i(TAG, "image file deleted")
            file.delete()
        } else {
            false
        }
    }

    override fun clear() {
        clearFolderItems()
    }

    override fun getFolderItemCount(): Int {
        return folderItems.size
    }

    fun clearFolderItems() {
        folderItems.clear()
    }
}
