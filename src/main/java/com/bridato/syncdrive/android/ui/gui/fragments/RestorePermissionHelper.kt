package com.bridato.syncdrive.android.ui.gui.fragments

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Tells whether the permissions needed to restore messages and call logs are granted. Without a
 * context nothing counts as granted.
 */
object RestorePermissionHelper {

    @JvmStatic
    fun checkMessagesPermission(context: Context?): Boolean =
        isGranted(context, Manifest.permission.READ_SMS)

    @JvmStatic
    fun checkCallLogsPermission(context: Context?): Boolean =
        isGranted(context, Manifest.permission.READ_CALL_LOG)

    private fun isGranted(context: Context?, permission: String): Boolean =
        context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
