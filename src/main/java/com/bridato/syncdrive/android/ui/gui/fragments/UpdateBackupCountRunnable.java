/*
 * Applies a fresh usage report to an ItemBackupScreenFragment on the UI thread. It takes the count
 * of the first entry in each category list and writes the call or message total into itemsSynced
 * with the matching plural. It then passes the stored last-sync time to the fragment's
 * updateCallback. A null report changes nothing and skips the callback.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import com.minonia.pcloud.android.syncdrive.R;

import app.pairs.UsageReport;

final class UpdateBackupCountRunnable implements Runnable {

    final UsageReport result;
    final ItemBackupScreenFragment fragment;

    UpdateBackupCountRunnable(ItemBackupScreenFragment fragment, UsageReport result) {
        this.fragment = fragment;
        this.result = result;
    }

    public final void run() {
        LongValueCallback callback = fragment.updateCallback;
        if (result != null) {
            int callCount;
            // Only the first list entry is counted, and a null or empty list counts as 0.
            if (result.getCalls() != null && !result.getCalls().isEmpty()) {
                callCount = (int) (result.getCalls().get(0)).getCount();
            } else {
                callCount = 0;
            }
            int otherMessageCount = result.getRcs() != null && !result.getRcs().isEmpty()
                    ? (int) (result.getRcs().get(0)).getCount() : 0;
            // Messages shown are SMS plus MMS plus other (RCS), e.g. 10 + 2 + 1 = 13.
            int messageCount = (result.getSms() != null && !result.getSms().isEmpty()
                    ? (int) (result.getSms().get(0)).getCount() : 0)
                    + (result.getMms() != null && !result.getMms().isEmpty()
                    ? (int) (result.getMms().get(0)).getCount() : 0) + otherMessageCount;
            boolean isCallLogs = "CALL_LOGS".equals(fragment.adapterType);
            // Stays 0 on a contacts screen: no text changes there, but the callback is still
            // invoked, with 0.
            long lastSync = 0L;
            if (isCallLogs) {
                // The same count picks the plural form and fills the shown number. For example, 1
                // selects the singular call-log text.
                fragment.itemsSynced.setText(fragment.getResources()
                        .getQuantityString(R.plurals.backup_action_calllog_to_backup, callCount, Integer.valueOf(callCount)));
                lastSync = fragment.sharedPrefsManager.getLong("call_logs_last_sync_key", 0L);
            } else if ("MESSAGES".equals(fragment.adapterType)) {
                fragment.itemsSynced.setText(fragment.getResources()
                        .getQuantityString(R.plurals.backup_action_message_to_backup, messageCount, Integer.valueOf(messageCount)));
                lastSync = fragment.sharedPrefsManager.getLong("message_last_sync_key", 0L);
            }
            callback.invoke(lastSync);
        }
    }
}
