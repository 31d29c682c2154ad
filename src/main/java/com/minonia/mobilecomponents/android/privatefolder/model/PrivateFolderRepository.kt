package com.minonia.mobilecomponents.android.privatefolder.model

import app.cloud.items.CloudItem

interface PrivateFolderRepository {
    /**
     * Reports completion only through the callback, on whatever thread the repository chooses.
     */
    fun syncMetaData(callback: (Result<Unit>) -> Unit)

    /**
     * Move photos into the PF repo
     * @param privateFolderListItems all items that are to be moved into the PF repo
     * @param callback success or failure callback
     */
    fun moveToPrivateRepo(
        privateFolderListItems: List<PrivateFolderItem>,
        callback: (Result<Unit>) -> Unit,
    )

    /**
     * Move photos into the public repo
     * @param privateFolderListItems all the items that are to be moved into the public repo
     * @param callback success or failure callback
     */
    fun moveToPublicRepo(
        privateFolderListItems: List<PrivateFolderItem>,
        callback: (Result<Unit>) -> Unit,
    )

    /**
     * Deletes files from cloud
     */
    fun deleteFromCloud(
        items: List<CloudItem>,
        callback: (Result<Unit>)->Unit
    )

    /**
     * Upload image container to cloud
     * 
     * @param imageContainer the item of the captured image
     */
    fun uploadImage(imageContainer: PrivateFolderItem, callback: (Result<Boolean>, Int) -> Unit)
}
