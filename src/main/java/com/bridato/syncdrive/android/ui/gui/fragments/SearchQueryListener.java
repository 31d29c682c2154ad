/*
 * Turns SearchView text changes into the StoriesGridFragment's search state: the repository's
 * search text, the stories-search flag, the visibility of the select_items menu entry, and a list
 * refresh. Submit only closes the search UI and logs a step.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.text.TextUtils;
import android.view.Menu;

import androidx.appcompat.widget.SearchView;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.HashMap;
import java.util.Objects;

import app.playlist2.DescriptionSelectionListener;
import widgets.SearchViewHelper;

final class SearchQueryListener implements SearchView.OnQueryTextListener
{
    final StoriesGridFragment fragment;
    final Menu menu;

    SearchQueryListener(StoriesGridFragment storiesGridFragment, Menu menu) {
        this.fragment = storiesGridFragment;
        this.menu = menu;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        // If the fragment's queryHelper was never injected, every text change throws
        // NullPointerException here.
        Objects.requireNonNull(this.fragment.queryHelper);
        // Null or empty text (TextUtils.isEmpty) restores browsing: the search text becomes null,
        // the selection -1, and select_items is visible again. Any other text is first passed to
        // setMonthFromName, then becomes the filter, and select_items is hidden.
        if (TextUtils.isEmpty((CharSequence)newText)) {
            this.fragment.queryDto.setIsStoriesSearch(false);
            this.fragment.descriptionItemRepository.setSearchText(null);
            final DescriptionSelectionListener descriptionItemRepository = this.fragment.descriptionItemRepository;
            descriptionItemRepository.setSelectedPosition(-1);
            this.menu.findItem(R.id.select_items).setVisible(true);
            this.fragment.descriptionItemAdapter.refreshList();
        }
        else {
            this.fragment.setMonthFromName(newText);
            this.fragment.descriptionItemRepository.setSearchText(newText);
            this.menu.findItem(R.id.select_items).setVisible(false);
            this.fragment.descriptionItemAdapter.refreshList();
            this.fragment.queryDto.setIsStoriesSearch(true);
        }
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(final String s) {
        final SearchViewHelper networkHelper = fragment.networkHelper;
        if (networkHelper != null) {
            networkHelper.dismiss(fragment.searchView);
        }
        // networkHelper is optional here, but analyticsTracker and searchView are used
        // unconditionally, so submit throws if either is null.
        final HashMap map = android.support.v4.media.session.d_2.c("Step", "Clicked Search Item");
        this.fragment.analyticsTracker.track(R.string.event_stories_search_flow_step, map);
        this.fragment.searchView.clearFocus();
        return true;
    }
}
