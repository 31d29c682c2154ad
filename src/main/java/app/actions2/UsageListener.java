package app.actions2;

import com.minonia.android.model.usage.Usage;

import app.usage.SendUsageListener;

final class UsageListener implements SendUsageListener {

    final DeleteFileDialog owner;

    UsageListener(DeleteFileDialog deleteFileDialog) {
        owner = deleteFileDialog;
    }

    @Override
    public final void onUsageChanged(Usage usage) {
        owner.fileUtils.onUsageUpdated(usage);
        // Detaches after the first update, so one registration delivers at most one usage change.
        usage.removeListener(this);
    }
}
