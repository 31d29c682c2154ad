/*
 * Passes each contact sync information result, including null, straight to the wrapped callback
 * without adding any behaviour.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.model

import app.contacts.sync2.SyncAccount
import app.contacts.sync2.SyncInformationCallback

class ForwardingResultListener(private val delegate: SyncInformationCallback) :
    SyncInformationCallback {
    override fun onResult(syncAccount: SyncAccount?) {
        delegate.onResult(syncAccount)
    }
}
