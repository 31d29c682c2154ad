/*
 * Shows a warning dialog telling the user that device security is required, with a single OK
 * action. On creation it injects dependencies, records an analytics event, then builds the dialog
 * through DialogFactory with a click listener bound to this activity. It sets no layout of its
 * own, and the dialog is made non-cancelable, so back presses and outside taps don't dismiss it.
 */
package com.minonia.mobilecomponents.android.privatefolder.view

import app.analytics.privatefolder.PrivateFolderAnalytics
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.pcloud.android.syncdrive.R
import dagger.android.AndroidInjection
import app.privatefolder.secure.DeviceSecureWarningClickListener
import javax.inject.Inject

class DeviceSecureWarningActivity : AppCompatActivity() {

    private lateinit var okListener: DeviceSecureWarningClickListener
    @Inject
    lateinit var privateFolderAnalytics: PrivateFolderAnalytics
    @Inject
    lateinit var dialogFactory: DialogFactory

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate so the @Inject fields are set before anything can use
        // them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, so a recreated activity logs the prompt again.
        privateFolderAnalytics.trackEvent(
            "Enable Device Security",
            "Count",
            R.string.event_private_folder_device_security_prompt
        )
        okListener = DeviceSecureWarningClickListener(this@DeviceSecureWarningActivity)
        dialogFactory.createDetailsDialog(
            DialogDetails(
                this@DeviceSecureWarningActivity,
                DialogDetails.MessageType.WARNING,
                getString(R.string.device_security_required),
                getString(R.string.device_security_detail_message),
                getString(R.string.private_folder_ok),
                okListener
            ),
        ).setCancelable(false)
    }
}
