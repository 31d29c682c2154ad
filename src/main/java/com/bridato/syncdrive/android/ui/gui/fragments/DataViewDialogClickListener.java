/*
 * Dialog button listener that forwards a menu-item choice to DataViewFragment.onMenuItemContinue,
 * passing the fragment, menu item, position and item list captured at creation. It ignores which
 * button was pressed, so whatever button it is attached to continues the action.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.content.DialogInterface;
import android.view.MenuItem;

import java.util.List;

public final class DataViewDialogClickListener implements DialogInterface.OnClickListener {
    public final DataViewFragment dataViewFragment;
    public final MenuItem menuItem;
    public final int position;
    public final List items;

    public DataViewDialogClickListener(final DataViewFragment dataViewFragment, final MenuItem menuItem, final int position, final List items) {
        this.dataViewFragment = dataViewFragment;
        this.menuItem = menuItem;
        this.position = position;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DataViewFragment.onMenuItemContinue(dataViewFragment, menuItem, position, items);
    }
}
