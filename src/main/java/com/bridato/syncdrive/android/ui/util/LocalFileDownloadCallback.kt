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
    private val extras: Map<String, String>,
    private val mode: Int
) : AdHocDownloader.DownloadCallback() {

    /**
     * The progress dialog is dismissed before the error is handed to the owner.
     */
    override fun onError(e: Exception): Boolean {
        owner.dialogFactory.dismissOnUiThread(activity, owner.downloadProgressDialog)
        owner.handleException(e)
        return true
    }

    /**
     * A null result still closes the dialog and launches the editor, with localFilePath set to
     * null.
     */
    override fun onSuccess(o: Any?, bundle: Bundle?) {
        val path = o as Path?
        owner.dialogFactory.dismissOnUiThread(activity, owner.downloadProgressDialog)
        item.localFilePath = path?.path

        owner.launchEditorFor(activity, item, extras, mode)
    }
}
