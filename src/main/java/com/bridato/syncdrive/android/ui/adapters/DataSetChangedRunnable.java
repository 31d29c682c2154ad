/*
 * Runnable that asks the paging mechanism's current adapter to post a full redraw on the UI
 * thread, and does nothing if the mechanism has no adapter when it runs.
 */
package com.bridato.syncdrive.android.ui.adapters;

import listing.DataSetListener;

public final class DataSetChangedRunnable implements Runnable {
    public final AbstractListPagingMechanism mechanism;

    @Override
    public final void run() {
        DataSetListener dataSetListener = this.mechanism.adapter;
        if (dataSetListener != null) {
            dataSetListener.notifyDataSetChangedOnUi();
        }
    }

    public DataSetChangedRunnable(AbstractListPagingMechanism mechanism) {
        this.mechanism = mechanism;
    }
}
