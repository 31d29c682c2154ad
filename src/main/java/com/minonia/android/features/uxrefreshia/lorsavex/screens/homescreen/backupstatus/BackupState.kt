package com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus

/**
 * States of the home screen backup card; reportBackupState maps only some of them to analytics
 * codes.
 */
enum class BackupState {
    /* Ready to backup*/
    READY_TO_BACKUP,

    /* Backup is in progress*/
    IN_PROGRESS,

    /* Backup Complete*/
    COMPLETE,

    /* Nothing selected to backup*/
    NOTHING_SELECTED,

    /* Scanning the content*/
    SCANNING,
}
