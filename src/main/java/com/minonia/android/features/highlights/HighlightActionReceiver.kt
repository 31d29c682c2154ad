/*
 * Reacts to notification actions: only id 6759682 reports a dismissal to the notifier, and every
 * other id and the intent are ignored.
 */
package com.minonia.android.features.highlights

import android.content.Context
import android.content.Intent
import app.notification.DefaultActionService
import com.minonia.android.features.notifier.NotifierActions

class HighlightActionReceiver(
    context: Context,
    private val notifier: NotifierActions
) : DefaultActionService(context) {

    override fun onAction(id: Int, intent: Intent?) {
        if (id == 6759682) {
            notifier.onNotificationDismissed()
        }
    }
}
