/*
 * Applies a query response to the paging mechanism's adapter and view on the UI thread, where
 * QueryCallback posts it. A non-empty container is recorded and then either has its thumbnails
 * prefetched or is passed to the adapter. An empty container is reported as no data, with a toast
 * for searches and an error code for an empty first page. A null container is also reported as no
 * data.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.app.Activity;

import listing.DataSetListener;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SearchQueryDto;
import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivity;
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

public class QueryResponseRunnable implements Runnable {
    public final QueryCallback owner;

    public final DescriptionContainer container;


    public QueryResponseRunnable(QueryCallback owner, DescriptionContainer container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void run() {
        final QueryCallback callback = owner;
        final DescriptionContainer param = container;
        // If the adapter or view is gone, the response is ignored entirely, progress dialog
        // included.
        if ((callback.paging.adapter != null) && (callback.paging.view != null)) {
            final Activity activity = callback.paging.getActivity();
            boolean isActivityIsInTheMainMenuClass = activity instanceof MainMenuActivity;

            callback.paging.view.hideRefreshIndicator();
            // When the app is offline and the response is null, the dialog is not dismissed here,
            // but the null branch below dismisses it anyway.
            if (callback.paging.showProgress && (param != null || callback.paging.connectionMonitor.isAppInOnlineMode())) {
                callback.paging.dialogFactory.dismissOnUiThread(callback.paging.getActivity(), callback.paging.progressDialog);
            }

            if (param != null) {
                callback.paging.onContainerLoaded(param);
                if (param.getTotalCount() > 0) {
                    // Only this item type hands the container to prefetchThumbnails; every other
                    // type updates the adapter at once, without a reset.
                    if (callback.paging.query.getTypeOfItem().equals("TYPE_GALLERY_WITH_SPECIFIC_FLASHBACK")) {
                        callback.paging.prefetchThumbnails(param);
                    } else {
                        callback.paging.adapter.onDataSetChanged(param, false);
                    }
                } else if (callback.paging.query instanceof SearchQueryDto) {
                    callback.paging.adapter.onDataSetNotProvided(null);
                    callback.paging.showToast(callback.paging.getFormattedString(R.string.emptysearch_text1));
                } else {
                    // A startItem above 1 means a later page came back empty (for example
                    // startItem 21), so no data is reported plainly. A startItem of 1 or less
                    // means the first page was empty, and the adapter gets the
                    // err_need_clear_thumbnails code.
                    if (1 < param.getStartItem()) {
                        final DataSetListener<AbstractCursorDescriptionItem> adapter = callback.paging.adapter;
                        param.isFinalContainer();
                        adapter.onDataSetNotProvided(null);
                    } else {
                        final DataSetListener<AbstractCursorDescriptionItem> adapter = callback.paging.adapter;
                        final ModelException exception = new ModelException("err_need_clear_thumbnails");
                        param.isFinalContainer();
                        adapter.onDataSetNotProvided(exception);
                    }
                }
            } else {
                callback.paging.dialogFactory.dismissOnUiThread(callback.paging.getActivity(), callback.paging.progressDialog);
                callback.paging.adapter.onDataSetNotProvided(null);
                final Logger logger = callback.paging.logger;
                logger.d("j", "response is null, return");
            }
        }
    }
}
