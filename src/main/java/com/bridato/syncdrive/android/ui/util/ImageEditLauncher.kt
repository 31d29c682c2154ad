/*
 * Sends a gallery item to an image editor, fetching a local copy first when none is cached.
 * editItemWithRequestCode checks the item's extension against the PickerGate and shows a
 * non-cancelable warning dialog for unsupported items. Supported items are looked up in the local
 * thumbnail source by a media-type prefix and checksum. With a local path, launchEditor opens the
 * editor at once; without one, a progress dialog is shown and an ad hoc download is queued with a
 * LocalFileDownloadCallback that holds this launcher, the activity, item, attributes and request
 * code.
 */
package com.bridato.syncdrive.android.ui.util

import app.analytics5.AnalyticsService
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import apiconfig.SncConfigManager
import clock.TextComparator
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource
import com.bridato.syncdrive.android.model.transport.AdHocDownloader
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Inject
import permission.PermissionManager
import app.picker3.PickerGate
import app.picker3.PickerListener
import javax.inject.Provider

class ImageEditLauncher
@Inject
constructor(
    private val log: Logger,
    private val textUtils: TextComparator,
    internal val dialogFactory: DialogFactory,
    private val imageEditorConfiguration: PickerGate,
    private val imageEditorProvider: Provider<PickerListener>,
    private val analyticsService: AnalyticsService,
    private val localFileDao: LocalThumbnailSource,

    private val apiConfigManager: SncConfigManager,
    private val adHocDownloader: AdHocDownloader,
    private val permissionManager: PermissionManager,
) {
    // Set only on the download path of editItemWithRequestCode; reading it before any download has
    // started throws UninitializedPropertyAccessException, and each new download replaces the
    // previous reference.
    internal lateinit var downloadProgressDialog: Dialog

    // Does nothing for an item with a null or empty checksum, so neither the analytics event nor
    // the editor launch happens; otherwise the event is reported before the PickerListener
    // obtained from the provider starts the editor.
    internal fun launchEditor(activity: Activity, item: DescriptionItem, attributes: Map<String, String>?, requestCode: Int) {
        val checkSum = item.checksum
        if (!TextUtils.isEmpty(checkSum)) {
            log.d("w", "sending photo to edit with checksum %s", checkSum)
            log.d("w", "reportAnalyticsEvent with attributes %s", attributes)
            analyticsService.reportEvent(R.string.event_collage_edit_photos, attributes)
            imageEditorProvider.get().launchWithRequest(activity, item, requestCode)
        }
    }

    // The dialog is made non-cancelable and bound to the activity before the dialog factory shows
    // it on the UI thread.
    private fun showWarningDialogForUnsupportedItem(activity: Activity) {
        val message = activity.getString(R.string.collage_all_items_unsupported)
        log.d("w", "showWarningDialogForUnsupportedItem ")
        val dialog = dialogFactory.createAlertDialog(
                activity,
                activity.getString(R.string.collage_unsuppported_media),
                message,
                activity.getString(R.string.ok), DismissDialogListener.INSTANCE)
        dialog.setCancelable(false)
        dialog.ownerActivity = activity
        dialogFactory.showOnUiThread(activity, dialog)
    }

    // Only a ModelException whose code is "no_all_files_access" has an effect, opening the
    // permission settings dialog; null and every other exception are ignored.
    fun handleException(e: Exception?) {
        if (e is ModelException) {
            if ("no_all_files_access" == e.code) {
                permissionManager.showSettingsDialog()
            }
        }
    }

    // Uses request code 15, which handleActivityResult does not inspect.
    fun editItem(activity: Activity, item: DescriptionItem, attributes: Map<String, String>?) =
        editItemWithRequestCode(activity, item, attributes, 15)

    // The request code is not consulted; every result goes to the PickerListener from the
    // provider, and its Boolean reply is returned.
    fun handleActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent): Boolean {
        return imageEditorProvider.get().handleActivityResult(activity, resultCode, data)
    }

    fun editItemWithRequestCode(
        activity: Activity,
        item: DescriptionItem,
        attributes: Map<String, String>?,
        requestCode: Int
    ) {
        if (imageEditorConfiguration.isSupported(item.getExtension())) {
            imageEditorConfiguration.release()
            // Movie items and all other items are indexed under different prefixes, so the same
            // checksum finds a video path or an image path depending on the item type.
            val prefix = if (item is MovieDescriptionItem) {
                "value_index_prefix:video:"
            } else {
                "value_index_prefix:image:"
            }
            val checkSum = item.checksum
            // A null checksum skips the lookup and is treated like a missing local copy.
            val localFile =
                    if (checkSum == null) null else
                        localFileDao.getLocalPath(prefix, checkSum)
            val file = localFile?.path

            if (TextUtils.isEmpty(file)) {
                // No local copy yet: download the item first, then open the editor
                val message = activity.getString(R.string.please_wait_fetching_image_for_editing)
                downloadProgressDialog = dialogFactory.createCancelableProgressDialog(activity, false, message, CancelDialogListener.INSTANCE)
                downloadProgressDialog.setCancelable(false)
                downloadProgressDialog.ownerActivity = activity
                dialogFactory.showOnUiThread(activity, downloadProgressDialog)
                // The path is the item's download URL when the config manager yields a non-empty
                // one, otherwise the item's id path; the server entry is added only when it is
                // non-empty.
                val downloadArgs = Bundle().apply {
                    item.getDownloadUrl(apiConfigManager)?.takeUnless(TextUtils::isEmpty)?.let {
                        putString("path", it)
                    } ?: run {
                        putString("path", item.getIdPathFile())
                    }
                    putString("item_type", "DOCUMENT")
                    putString("content_token", item.contentToken)
                    putString("title", item.title)
                    putString("itemUid", item.getItemUid())
                    putString("name", item.getFileName())
                    putLong("size", item.contentType.size)
                    item.server?.takeUnless(TextUtils::isEmpty)?.let {
                        putString("server", it)
                    }
                }
                adHocDownloader.enqueueDownload(
                    downloadArgs,
                    LocalFileDownloadCallback(
                        this,
                        activity,
                        item,
                        attributes,
                        requestCode
                    )
                )
            } else {
                launchEditor(activity, item, attributes, requestCode)
            }
        } else {
            showWarningDialogForUnsupportedItem(activity)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
