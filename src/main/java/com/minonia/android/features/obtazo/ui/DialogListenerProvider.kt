/*
 * Lets a component supply the click listener that an activity's alert dialog buttons should use.
 */
package com.minonia.android.features.obtazo.ui

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

interface DialogListenerProvider {
    fun createClickListener(activity: Activity, dialog: AlertDialog): DialogInterface.OnClickListener
}
