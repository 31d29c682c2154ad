package com.minonia.android.myaccount.view

import android.content.DialogInterface
import app.settings.ui.SettingsFragment2

/**
 * Negative button listener of the confirmation dialogs. kind 1 needs a SettingsFragment2 target
 * (or the cast throws) and dismisses the dialog held by that fragment; any other kind dismisses
 * the clicked dialog itself.
 */
class CancelClickListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            1 -> (target as SettingsFragment2).dialog.dismiss()
            else -> dialog.dismiss()
        }
    }
}
