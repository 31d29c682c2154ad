/*
 * Renders backup dialogs only when the given state object implements BackupStatusActions. When
 * showBackupStatus is true it shows the cancel-backup dialog. Otherwise, when backupInProgress is
 * true, it shows the backup-on-mobile dialog, so at most one dialog appears per composition.
 */
package com.minonia.android.features.backup.model

import androidx.compose.runtime.Composable
import com.minonia.android.features.backup.showBackupOnMobileDialog
import com.minonia.android.features.backup.showCancelBackupDialog
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.viewmodel.BackupStatusActions
import app.ui.state.ObservableState
import listitems.BaseItem

class BackUpViewDialogsViewCapability(private val backUpStatusViewModel: ObservableState) : BaseItem {

    @Composable
    override fun RenderContent() {
        // The type check smart-casts the property so its dialog states can be read.
        if(backUpStatusViewModel is BackupStatusActions){
            if(backUpStatusViewModel.showBackupStatus.value){
                showCancelBackupDialog(backUpStatusViewModel)
            } else if(backUpStatusViewModel.backupInProgress.value){
                showBackupOnMobileDialog(backUpStatusViewModel)
            }
        }
    }

}
