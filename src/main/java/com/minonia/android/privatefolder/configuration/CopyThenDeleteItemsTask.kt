/*
 * Runs a move into the public repo for the given items when executed, passing the same callback
 * back to the repository.
 */
package com.minonia.android.privatefolder.configuration

import com.minonia.mobilecomponents.android.privatefolder.model.PrivateFolderItem

class CopyThenDeleteItemsTask(
    private val repository: PrivateFolderRepositoryImpl,
    private val files: List<PrivateFolderItem>,
    private val callback: (Result<Unit>) -> Unit,
) : Runnable {
    override fun run() {
        repository.moveToPublicRepo(files, callback)
    }
}
