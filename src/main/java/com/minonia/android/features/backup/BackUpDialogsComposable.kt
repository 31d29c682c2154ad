/*
 * Two composable confirmation dialogs for backup, each filling an AlertDialogModel with string
 * resources and view-model callbacks, wrapping it in AlertDialogLayout and rendering it through
 * AlertDialogComposable. In the mobile-data dialog, yes calls onStart and no calls onStop; in the
 * cancel dialog, confirm calls onCleanup and no calls refresh.
 */
package com.minonia.android.features.backup

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.minonia.android.compose.views.custom.alertlayout.AlertDialogLayout
import com.minonia.android.compose.views.dialog.AlertDialogComposable
import com.minonia.android.compose.views.dialog.AlertDialogModel
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.viewmodel.BackupStatusActions
import com.minonia.pcloud.android.syncdrive.R

@Composable
fun showBackupOnMobileDialog(
    viewModel: BackupStatusActions,
) {
    // The two message resources are joined with a blank line, so they show as two paragraphs.
    val confirmationMessage = stringResource(R.string.autosync_switching_message1) +
            "\n\n" +
            stringResource(R.string.autosync_switching_message2)

    viewModel.showBackupStatus.value
    val autoSyncAlertDialog = AlertDialogModel(
        title = stringResource(R.string.wifi_dialog_title),
        message = confirmationMessage,
        cancelLabel = stringResource(R.string.no),
        onCancel = {
            viewModel.onStop()
        },
        confirmLabel = stringResource(R.string.yes),
        onConfirm = {
            viewModel.onStart()
        }
    )

    val layout = AlertDialogLayout(autoSyncAlertDialog)
    viewModel.showBackupStatus.value
    AlertDialogComposable(
        layout
    ).Content()
}

@Composable
fun showCancelBackupDialog(
    viewModel: BackupStatusActions,
) {
    viewModel.showBackupStatus.value
    // Declining stops nothing here; the no button only asks the view model to refresh, while
    // confirming runs onCleanup.
    val cancelAlertDialog = AlertDialogModel(
        title = stringResource(R.string.cancel_backup),
        message = stringResource(R.string.cancel_backup_question),
        cancelLabel = stringResource(R.string.no),
        onCancel = {
            viewModel.refresh()
        },
        confirmLabel = stringResource(R.string.backup_cancel),
        onConfirm = {
            viewModel.onCleanup()
        }
    )

    val layout = AlertDialogLayout(cancelAlertDialog)
    viewModel.showBackupStatus.value
    AlertDialogComposable(
        layout
    ).Content()
}
