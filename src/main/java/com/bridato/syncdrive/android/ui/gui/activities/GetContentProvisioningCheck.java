/*
 * Runnable that polls provisioning for a GetContentActivity. While provisioning is still in
 * progress, it asks the activity to post another delayed check instead of blocking. Once
 * provisioning has ended, it calls doProvisioningIfNecessary with the current intent and opens the
 * picker only when that returns false. A ProvisioningNotFinishedException from that call finishes
 * the activity.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Intent;

final class GetContentProvisioningCheck implements Runnable {
    final GetContentActivity activity;

    @Override
    public final void run() {
        if (this.activity.provisioningStatus.isProvisioningInProgress()) {
            ((RootActivity)this.activity).log.d("GetContentActivity", "Provisioning still not finished, let us check later...");
            // Each run either reschedules itself here or reaches one of the final outcomes below.
            GetContentActivity.postDelayedCheck(this.activity);
        } else {
            ((RootActivity)this.activity).log.d("GetContentActivity", "Provisioning finished, let's check the result...");
            try {
                Intent intent = this.activity.getIntent();
                if (!this.activity.doProvisioningIfNecessary(intent)) {
                    GetContentActivity getContentActivity = this.activity;
                    String tag = "GetContentActivity";
                    String format = "startPicker: %s";
                    Object[] args = new Object[]{getContentActivity.getIntent()};
                    getContentActivity.log.d(tag, format, args);
                    // Intent.getType returns null when the intent carries no MIME type; that null
                    // is passed on to getAdapterType unchanged.
                    String mimeType = this.activity.getIntent().getType();
                    ((RootActivity)this.activity).log.d("GetContentActivity", "startPicker: mimeType=%s", mimeType);
                    getContentActivity = this.activity;
                    getContentActivity.openPicker(getContentActivity.getAdapterType(mimeType));
                }
            } catch (GetContentActivity.ProvisioningNotFinishedException e) {
                ((RootActivity)this.activity).log.e("GetContentActivity", "Provisioning aborted, exiting picker", e, new Object[0]);
                this.activity.finish();
            }
        }

    }

    GetContentProvisioningCheck(GetContentActivity activity) {
        this.activity = activity;
    }
}
