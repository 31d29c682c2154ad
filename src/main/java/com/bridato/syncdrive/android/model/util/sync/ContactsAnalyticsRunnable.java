/*
 * Runs contact analytics tracking through the owning manager, then records in its preference store
 * that the upload happened.
 */
package com.bridato.syncdrive.android.model.util.sync;

final class ContactsAnalyticsRunnable implements Runnable {
    final SyncBackupManager owner;

    ContactsAnalyticsRunnable(SyncBackupManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The flag below is written only after tracking returns; if tracking throws, the flag
        // stays unset and a later run may track again.
        owner.contactAnalyticHandler.trackContactDetails();
        owner.preferenceStore.putBoolean("contacts_analytics_uploaded", true);
    }
}
