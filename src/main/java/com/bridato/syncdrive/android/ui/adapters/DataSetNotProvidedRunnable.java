/*
 * Runnable that logs and then redraws the given stories grid adapter directly, so it has to be run
 * on the main thread like any RecyclerView notification.
 */
package com.bridato.syncdrive.android.ui.adapters;

public final class DataSetNotProvidedRunnable implements Runnable {
    public final StoriesGridAdapter adapter;

    @Override
    public final void run() {
        StoriesGridAdapter storiesGridAdapter = this.adapter;
        storiesGridAdapter.logger.d("f", "dataSetNotProvided, notifyDataSetChanged");
        storiesGridAdapter.notifyDataSetChanged();
    }

    public DataSetNotProvidedRunnable(StoriesGridAdapter storiesGridAdapter) {
        this.adapter = storiesGridAdapter;
    }
}
