/*
 * Sends the first usage update to the owner's storage-usage refresh and then stops observing, so
 * later changes to that Usage are ignored.
 */
package app.actions2;

import com.minonia.android.model.usage.Usage;

final class UsageListener implements app.usage.UsageListener {

    final DeleteFileDialog owner;

    UsageListener(DeleteFileDialog deleteFileDialog) {
        owner = deleteFileDialog;
    }

    @Override
    public final void onUsageChanged(Usage usage) {
        owner.fileUtils.refreshStorageUsage(usage);
        usage.removeObserver(this);
    }
}
