/*
 * Deferred scroll that captures a DataViewFragment and a position at construction and, when run,
 * calls scrollToPosition(position, false), so it can be posted to run later.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

public final class DataViewRefreshRunnable implements Runnable {
    public final DataViewFragment fragment;
    public final int position;

    public DataViewRefreshRunnable(DataViewFragment dataViewFragment, int pivotItemView) {
        this.fragment = dataViewFragment;
        this.position = pivotItemView;
    }

    @Override
    public final void run() {
        this.fragment.scrollToPosition(this.position, false);
    }
}
