/*
 * Runs a check against the activity's search session and reports the outcome through the
 * activity's message handler. Every message carries the running thread as its object.
 */
package com.bridato.syncdrive.android.ui.permission.activities;

final class StateMessageRunnable implements Runnable {
    final PermissionActivity.PrivacyPolicySpan holder;

    // Posts a start message, then 123 if the "Any" check passes, else 124.
    @Override
    public final void run() {
        // Sent before the check, so if accepts throws, the handler receives only this message.
        holder.activity.messageHandler
                .obtainMessage(122, Thread.currentThread()).sendToTarget();
        if (holder.activity.searchSession.accepts("Any")) {
            holder.activity.messageHandler
                    .obtainMessage(123, Thread.currentThread()).sendToTarget();
        } else {
            holder.activity.messageHandler
                    .obtainMessage(124, Thread.currentThread()).sendToTarget();
        }
    }

    StateMessageRunnable(PermissionActivity.PrivacyPolicySpan holder1) {
        holder = holder1;
    }
}
