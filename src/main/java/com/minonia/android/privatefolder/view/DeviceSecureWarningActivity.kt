/*
 * Shows a warning that device security is required for the private folder. On creation the
 * activity injects its dependencies, logs an analytics event for the prompt, and builds a details
 * dialog from the dialog factory. The dialog has one OK button wired to a listener that receives
 * this activity, and it cannot be dismissed any other way.
 */
package com.minonia.android.privatefolder.view

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.analytics.privatefolder.PrivateFolderAnalytics
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.pcloud.android.syncdrive.R
import dagger.android.AndroidInjection
import javax.inject.Inject

class DeviceSecureWarningActivity : AppCompatActivity() {

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var privateFolderAnalytics: PrivateFolderAnalytics

    lateinit var alertDialog: AlertDialog
    private lateinit var okListener: DialogInterface.OnClickListener

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set before anything else
        // in onCreate uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        privateFolderAnalytics.trackEvent(
            "Enable Device Security",
            "Count",
            R.string.event_private_folder_device_security_prompt
        )

        // The listener receives this activity, so the OK button's action can act on the activity
        // that shows the dialog.
        okListener = OkListener(this)

        val title = getString(R.string.device_security_required)
        val message = getString(R.string.device_security_detail_message)
        val positiveButtonText = getString(R.string.private_folder_ok)

        alertDialog = dialogFactory.createDetailsDialog(
            DialogDetails(
                this,
                DialogDetails.MessageType.WARNING,
                title,
                message,
                positiveButtonText,
                okListener
            )
        )
        // Back presses and taps outside the dialog do not close it, so the OK button is the only
        // way out.
        alertDialog.setCancelable(false)
    }
}
