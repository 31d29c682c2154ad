/*
 * Shows hibernation information in one of two modes, chosen by the "isTransparent" intent extra.
 * One mode is an alert dialog the user cannot dismiss, shown over a transparent layout. The other
 * is a full screen with labelled disclaimer text and a continue button. Each mode writes its own
 * preference flag while it is being set up, before the user responds. An analytics session runs
 * between resume and pause.
 */
package com.minonia.android.features.hibernation

import android.os.Bundle
import android.text.SpannableString
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import app.dispatch.CloseClickListener
import app.dispatch.HibernationRegistrar
import app.dispatch.ResultDismissListener
import app.dispatch.SettingsClickListener
import com.bridato.syncdrive.android.ui.customViews.FontButtonView
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.pcloud.android.syncdrive.R
import preferences.PreferenceStore

class HibernationDialogActivity : BaseActivity() {

    lateinit var hibernationNavigator: HibernationRegistrar
    lateinit var preferenceEndPoint: PreferenceStore
    lateinit var dialogFactory: DialogFactory
    lateinit var log: Logger
    lateinit var placeholderHelper: AppLabelReplacer

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras give null, which is not equal to true, so the full hibernation screen is
        // the default.
        if (intent.extras?.getBoolean("isTransparent") == true) {
            setContentView(R.layout.transparent_activity)
            supportActionBar?.hide()
            initView()
        } else {
            setContentView(R.layout.hibernation_layout)
            initHibernationView()
        }
        log.d("HibernationDialogActivity", "HibernationDialogActivity onCreate ")
    }

    public override fun onPause() {
        super.onPause()
        analyticsSessionStop()
    }

    public override fun onResume() {
        super.onResume()
        analyticsSessionStart()
    }

    private fun initView() {
        log.d("HibernationDialogActivity", "HibernationDialogActivity initView ")
        val dialogDetails = DialogDetails(
            this,
            DialogDetails.MessageType.INFORMATION,
            getString(R.string.hiberantion_dialog_title),
            placeholderHelper.getStringWithLabel(R.string.hibernation_dialog_message_navigate_settings_text),
            getString(R.string.hiberantion_text_close),
            ResultDismissListener(this),
            getString(R.string.hiberantion_app_info),
            SettingsClickListener(this)
        )
        // The owner activity is set, and cancel and outside-touch are both disabled, so the dialog
        // ends only through its close or settings buttons.
        val dialog = dialogFactory.buildAlertDialog(dialogDetails)
        dialog.ownerActivity = this
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        this.dialogFactory.showOnUiThread(this, dialog)
        // The flag is written once the dialog is handed off for display, whichever button is later
        // pressed.
        preferenceEndPoint.putBoolean("isHibernationDialogShown", true)
    }

    private fun initHibernationView() {
        supportActionBar?.apply {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setCustomView(R.layout.action_bar_custom_layout)
            (this.customView as? TextView)?.apply {
                text = SpannableString(placeholderHelper.getStringWithLabel(R.string.mandatory_label))
            }
        }

        findViewById<TextView>(R.id.hibernation_message_details).text =
            placeholderHelper.getStringWithLabel(R.string.hibernation_disclaimer_message1)

        findViewById<TextView>(R.id.hibernation_message_details2).text =
            placeholderHelper.getStringWithLabel(R.string.hibernation_disclaimer_message2)

        findViewById<FontButtonView>(R.id.continueButton).apply {
            // The preamble counts as shown once the button is wired, even if it is never pressed.
            preferenceEndPoint.putBoolean("isHibernationPreambleShown", true)
            setOnClickListener(CloseClickListener(this@HibernationDialogActivity))
        }
    }

    companion object {
        const val defaultFlag = 0x00000000
    }
}
