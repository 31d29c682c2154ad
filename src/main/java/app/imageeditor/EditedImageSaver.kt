/*
 * Handles the Uri of an image saved by the editor. When scoped storage is enabled, it first clears
 * the pending flag on that Uri through mediaStoreHelper. It then either restarts the photo backup
 * or warns that photo backup is off. Backup runs only when the API config reports photos as
 * enabled and the sync settings also have photos.sync enabled; if either check fails, a positive
 * alert is shown on the UI thread instead.
 */
package app.imageeditor

import android.app.Activity
import android.net.Uri
import app.download.MediaFileHelper
import app.picker3.UriPickerCallback
import apiconfig.SncConfigManager
import clientsync.SyncSettingsManager
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Provider

class EditedImageSaver(private val log: Logger,
                       private val syncUtils: SyncBackupManager,
                       private val syncConfigurationPrefHelperProvider: Provider<SyncSettingsManager>,
                       private val apiConfigManager: SncConfigManager,
                       private val dialogFactory: DialogFactory,
                       private var placeholderHelper: AppLabelReplacer,
                       private val mediaStoreHelper: MediaFileHelper)
    : UriPickerCallback {

    /**
     * imageUri is used only to clear the pending flag.
     */
    override fun openUri(activity: Activity, imageUri: Uri) {
        log.d(TAG, "onEditedImageSave called with imageUri = " + imageUri)

        // Without scoped storage the Uri is not touched at all.
        if(MediaFileHelper.isScopedStorageEnabled){
            mediaStoreHelper.clearPendingFlag(imageUri)
        }
        // The sync settings manager is obtained through the Provider at call time, not at
        // construction, so it reflects the settings as they are when the image is saved.
        if (apiConfigManager.isPhotosEnabled && syncConfigurationPrefHelperProvider.get().isSettingEnabled("photos.sync")) {
            // The current backup state is cancelled before a new backup is started with flag 1, so
            // the start always follows the cancel.
            syncUtils.cancelBackupState()
            syncUtils.startBackupWithFlags(activity, 1)
        } else {
            log.d(TAG, "onEditedImageSave, photo backup not enabled display warning message")
            // The title is read from the activity's resources, while the message goes through
            // placeholderHelper.getStringWithLabel; DismissClickListener.INSTANCE handles the
            // button.
            val dialog = dialogFactory.createPositiveAlertDialog(activity, activity.getString(R.string.photo_editor_backup_settings_warning_title),
                    placeholderHelper
                            .getStringWithLabel(R.string.photo_editor_backup_settings_warning_message), DismissClickListener.INSTANCE)
            dialogFactory.showOnUiThread(activity, dialog)
        }
    }

    companion object {
        private val TAG = "d"
    }

}
