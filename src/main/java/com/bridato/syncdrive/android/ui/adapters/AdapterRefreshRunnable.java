/*
 * Hides the adapter's fragment progress indicator, then tells the adapter its whole data set
 * changed, as one posted task.
 */
package com.bridato.syncdrive.android.ui.adapters;

final class AdapterRefreshRunnable implements Runnable {
    final DescriptionItemAdapter adapter;

    AdapterRefreshRunnable(DescriptionItemAdapter descriptionItemAdapter) {
        this.adapter = descriptionItemAdapter;
    }

    @Override
    public final void run() {
        adapter.fragmentCallbacks.showProgress(false);
        adapter.notifyDataSetChanged();
    }
}
