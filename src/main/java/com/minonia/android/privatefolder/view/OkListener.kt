package com.minonia.android.privatefolder.view

import android.content.DialogInterface

/**
 * The OK button of the device security warning: it closes the warning screen; `which` is ignored.
 */
class OkListener(private val activity: DeviceSecureWarningActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}
