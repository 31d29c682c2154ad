/*
 * Declares a contract of two read-only Compose boolean states plus four no-argument callbacks for
 * implementers to provide.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.viewmodel

import androidx.compose.runtime.State

interface BackupStatusActions {
    val showBackupStatus: State<Boolean>
    val backupInProgress: State<Boolean>
    fun onCleanup()
    fun refresh()
    fun onStop()
    fun onStart()
}
