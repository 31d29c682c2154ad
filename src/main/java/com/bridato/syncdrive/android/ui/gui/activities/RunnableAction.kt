/*
 * Dispatches on kind and casts owner and payload to the types that kind expects. Kind 0 launches
 * the smart link activity only for a non-empty payload string, and a null payload counts as empty.
 * Kind 1 loads the payload URL into the privacy policy web view. Any other kind builds a details
 * dialog from a DialogDetails payload.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.bridato.syncdrive.android.ui.nab.PrivacyPolicyActivity
import com.minonia.android.privatefolder.view.PrivateFolderActivity
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails

class RunnableAction(
    private val owner: AppCompatActivity,
    private val payload: Any?,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (owner as MainMenuActivity)
                .let {
                    if (!TextUtils.isEmpty(payload as String?)) {
                        it.activityLauncher.launchSmartLinkActivity(it.applicationContext)
                    }
                }
            1 -> PrivacyPolicyActivity
                .loadUrlInWebView(owner as PrivacyPolicyActivity, payload as String?)
            else -> (owner as PrivateFolderActivity)
                .let {
                    val details = payload as DialogDetails
                    it.dialogFactory.createDetailsDialog(details)
                }
        }
    }
}
