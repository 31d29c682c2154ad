/*
 * Receives the outcome of an ad hoc download of an item's file before editing. Either way it first
 * dismisses the owner's progress dialog on the UI thread. On error it passes the exception to the
 * owner. On success it stores the downloaded path on the item and opens the editor with the saved
 * extras and mode.
 */
package com.bridato.syncdrive.android.ui.util

import android.app.Activity
import android.os.Bundle
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.transport.AdHocDownloader
import com.minonia.mobilecomponents.android.ixvavio.repo.Path

internal class LocalFileDownloadCallback(
    private val owner: ImageEditLauncher,
    private val activity: Activity,
    private val item: DescriptionItem,
    private val extras: Map<String, String>?,
    private val mode: Int
) : AdHocDownloader.DownloadCallback<Path>() {

    override fun onError4(e: Exception): Boolean {
        owner.dialogFactory.dismissOnUiThread(activity, owner.downloadProgressDialog)
        owner.handleException(e)
        return true
    }

    override fun onResult(o: Path?, bundle: Bundle?) {
        val path = o
        owner.dialogFactory.dismissOnUiThread(activity, owner.downloadProgressDialog)
        // A null path leaves localFilePath null, and the editor is still launched.
        item.localFilePath = path?.path

        owner.launchEditor(activity, item, extras, mode)
    }
}
