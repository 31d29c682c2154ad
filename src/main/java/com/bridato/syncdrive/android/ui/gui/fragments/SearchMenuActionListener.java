/*
 * Handles expand and collapse of the StoriesGridFragment search action view. It switches the item
 * adapter in and out of search mode and hides or shows the tabs of the enclosing
 * GridListViewPagerFragment. Collapse undoes the list state that search set: it clears the
 * repository's search text, resets the selected position to -1 and refreshes the list. Expand
 * records search-flow analytics through the fragment's analyticsTracker.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.HashMap;

import app.playlist2.DescriptionSelectionListener;

final class SearchMenuActionListener implements androidx.core.view.MenuItemCompat.OnActionExpandListener
{
    final StoriesGridFragment fragment;
    final MenuItem menuItem;

    SearchMenuActionListener(StoriesGridFragment storiesGridFragment, MenuItem menuItem) {
        this.fragment = storiesGridFragment;
        this.menuItem = menuItem;
    }

    // Search expanded: hide the pager and track the search flow.
    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        fragment.mLog.d(fragment.getLogTag(StoriesGridFragment.TAG), "onMenuItemActionExpand");
        // The captured item is hidden here, and the collapse never makes it visible again.
        this.menuItem.setVisible(false);
        this.fragment.descriptionItemAdapter.setSearchMode(true);
        final FragmentActivity activity = this.fragment.getActivity();
        // Tabs are changed only when the host activity is a GridListViewPager whose grid fragment
        // exists. In any other host, only the adapter mode and analytics change.
        if (activity instanceof GridListViewPager) {
            final GridListViewPagerFragment gridFragment = ((GridListViewPager)activity).getGridFragment();
            if (gridFragment != null) {
                gridFragment.mLog.d("GridListViewPagerFragment", "hideFragment");
                gridFragment.hideTabs();
            }
        }
        // Each expand tracks two search-flow steps, Clicked Search Button and then Entered Search
        // Text, before any text has been typed.
        final HashMap map = android.support.v4.media.session.d_2.c("Step", "Clicked Search Button");
        this.fragment.analyticsTracker.track(R.string.event_stories_search_flow_step, map);
        final HashMap<String, String> map1 = new HashMap<String, String>();
        map1.put("Step", "Entered Search Text");
        this.fragment.analyticsTracker.track(R.string.event_stories_search_flow_step, map1);
        // Returning true lets the action view expand; returning false would keep it collapsed.
        return true;
    }

    // Search collapsed: reset the search state and show the pager again.
    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        fragment.mLog.d(fragment.getLogTag(StoriesGridFragment.TAG), "onMenuItemActionCollapse");
        // Search mode is switched off and the search text cleared before refreshList, so the
        // refresh sees no search text.
        this.fragment.descriptionItemAdapter.setSearchMode(false);
        this.fragment.descriptionItemRepository.setSearchText(null);
        final DescriptionSelectionListener descriptionItemRepository = this.fragment.descriptionItemRepository;
        descriptionItemRepository.setSelectedPosition(-1);
        this.fragment.descriptionItemAdapter.refreshList();
        final FragmentActivity activity = this.fragment.getActivity();
        if (activity instanceof GridListViewPager) {
            final GridListViewPagerFragment gridFragment = ((GridListViewPager)activity).getGridFragment();
            if (gridFragment != null) {
                gridFragment.mLog.d("GridListViewPagerFragment", "showFragment");
                gridFragment.showTabs();
            }
        }
        return true;
    }
}
