/*
 * Delivers one loaded container to the loader's result listener and reports empty results, as a
 * task run after loading. It reads the paging mechanism, its view, the query and the listener
 * through the loader, so it depends on the state they hold at run time. A positive total count
 * goes to onDataSetChanged. An empty search shows a toast and stops there. Any other empty result
 * is reported with a ModelException and may then be logged.
 */
package com.bridato.syncdrive.android.ui.adapters;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.query.PathListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SearchQueryDto;
import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivity;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.Objects;

final class ContainerLoadRunnable implements Runnable {

    final DynamicListsPagingMechanism.QueryCallback loader;

    final boolean replace;

    final DescriptionContainer container;

    ContainerLoadRunnable(final DynamicListsPagingMechanism.QueryCallback loader, final DescriptionContainer container,
            final boolean replace) {
        this.loader = loader;
        this.container = container;
        this.replace = replace;

    }

    @Override
    public final void run() {
        // With no view attached, the task does nothing at all: no progress change, no offline mode
        // switch and no listener call.
        if (loader.mechanism.view == null) {
            return;
        }
        // The cancel state is read before any UI work, and it is used only in the final log
        // condition.
        boolean canceled = loader.isCancelled();
        boolean isMainMenu = loader.mechanism.getActivity() instanceof MainMenuActivity;
        loader.mechanism.view.hideProgress();
        // Offline mode is entered before any result reaches the listener, whether or not the
        // container has items.
        loader.mechanism.enterOfflineMode();
        // Objects.requireNonNull throws a NullPointerException here if uiHelper is null and the
        // result is empty, so no listener is called in that case.
        if (container.getTotalCount() <= 0) {
            Objects.requireNonNull(loader.uiHelper);
        }
        if (container.getTotalCount() > 0) {
            loader.resultListener.onDataSetChanged(container, replace);
        } else {
            // An empty search passes a null exception and returns early, which skips the prefetch
            // block below.
            if (loader.query instanceof SearchQueryDto) {
                loader.resultListener.onDataSetNotProvided(null);
                // empty search result
                loader.mechanism.showToast(loader.mechanism.getFormattedString(R.string.emptysearch_text1));
                return;
            } else {
                // Other empty results, including zero or negative totals, pass this exception to
                // the listener rather than null.
                final ModelException exception = new ModelException("err_need_clear_thumbnails");
                container.isFinalContainer();
                loader.resultListener.onDataSetNotProvided(exception);
            }
        }

        if (loader.mechanism.isPrefetchAllowed()) {
            // The path stays empty unless the query is a path list, so a non-path query meets the
            // root check only through its item type.
            String path = "";
            if (loader.query instanceof PathListQueryDto) {
                path = ((PathListQueryDto) loader.query).getPath();
            }

            final int totalCount = container.getTotalCount();

            // Only a total of exactly zero reaches this check; a negative total skips it.
            if (totalCount == 0) {
                Objects.requireNonNull(loader.uiHelper);
                // The log is written only when the type is not ALL or the path is the root, the
                // load was not cancelled, and the mechanism still counts zero items.
                if ((!loader.query.getTypeOfItem().equals("ALL") || "/".equals(path))
                        && !canceled && loader.mechanism.totalItems == 0) {
                    loader.logger2.d("DynamicListsPagingMechanism", "empty remote: query: %s",
                            loader.query);
                }
            }
        }
    }
}
