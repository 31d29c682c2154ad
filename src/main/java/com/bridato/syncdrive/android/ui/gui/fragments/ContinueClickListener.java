/*
 * Dialog button handler that records a Continue analytics event. It then runs the pending
 * context-menu action on a grid pager fragment, passing only the items that the fragment's local
 * content helper lets through.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.content.DialogInterface;
import android.view.MenuItem;

import androidx.collection.ArrayMap;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.List;
import java.util.Objects;

public final class ContinueClickListener implements DialogInterface.OnClickListener
{
    public final GridListViewPagerFragment fragment;
    public final MenuItem menuItem;
    public final List items;
    public final DataViewFragment dataViewFragment;
    
    public ContinueClickListener(final GridListViewPagerFragment fragment, final MenuItem menuItem, final List items, final DataViewFragment dataViewFragment) {
        this.fragment = fragment;
        this.menuItem = menuItem;
        this.items = items;
        this.dataViewFragment = dataViewFragment;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final int default_PAGE = GridListViewPagerFragment.DEFAULT_INDEX;
        // The dialog and the button index n are ignored, so any click delivered here runs the
        // action. requireNonNull throws if the listener was built with a null fragment, before
        // analytics or the menu action run.
        Objects.requireNonNull(fragment);
        final ArrayMap<String, String> collection = new ArrayMap<>();
        collection.put("Attribute", "Continue");
        fragment.analyticsService.track(R.string.event_local_content_view_action, collection);
        fragment.handleContextMenuItem(menuItem, fragment.localContentHelper.filterLocalContent(items), dataViewFragment);
    }
}
