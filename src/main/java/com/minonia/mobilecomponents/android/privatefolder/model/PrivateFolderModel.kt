package com.minonia.mobilecomponents.android.privatefolder.model

import capture.ImageContainer
import presentation.PrivateFolderPresentable

/**
 * Holds one list of items per session; callers add items, then move, delete or clear them.
 */
interface PrivateFolderModel {
    /**
     * Uploads a captured image to the private repo
     *
     * @param imageContainer the captured image
     * @param privateFolderPresentable the parent presenter to update on the UI state of the system
     */
    fun uploadCapturedImage(imageContainer: ImageContainer, privateFolderPresentable: PrivateFolderPresentable)

    /**
     * Sets the files to work on, unless files are already held
     */
    fun addFolderItems(items: List<PrivateFolderItem>)

    /**
     * Delete files directly from cloud
     * @param privateFolderPresentable the parent presenter to update on the UI state of the system
     */
    fun deleteFilesFromCloud(privateFolderPresentable: PrivateFolderPresentable)

    /**
     * Request to synchronize the metadata
     * @param privateFolderPresentable the parent presenter to update on the UI state of the system
     */
    fun requestMetaDataSync(privateFolderPresentable: PrivateFolderPresentable)

    /**
     * Checks whether the first-time access flow applies: on the first access, or when the feature is enabled
     */
    fun isFirstTimeAccess(): Boolean

    /**
     * Moves the held files back to the public repo
     */
    fun moveFilesBackToPublicRepo(privateFolderPresentable: PrivateFolderPresentable)

    /**
     * Moves the held files to the private repo
     */
    fun moveFilesToPrivateRepo(privateFolderPresentable: PrivateFolderPresentable)

    /**
     * Clear the list (not deleting files)
     */
    fun clear()

    /**
     * Number of items currently held; zero after clear or after a successful move.
     */
    fun getFolderItemCount(): Int
}
