/*
 * Watches a drawer layout's children: any child other than the first gets a listener that consumes
 * its touches when added, and the listener is cleared when that child is removed.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes every child of the drawer layout except the first one consume touches.
 */
final class DrawerHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    final CustomDrawerLayout drawerLayout;

    @Override
    public final void onChildViewAdded(View viewGroup, View child) {
        // The first child is checked by identity at the moment of the event, so a child inserted
        // at index 0 is skipped.
        if (drawerLayout == viewGroup && child != drawerLayout.getChildAt(0)) {
            child.setOnTouchListener(new ConsumeTouchListener());
        }
    }

    @Override
    public final void onChildViewRemoved(View viewGroup, View child) {
        if (drawerLayout == viewGroup && child != drawerLayout.getChildAt(0)) {
            child.setOnTouchListener(null);
        }
    }

    DrawerHierarchyListener(CustomDrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }
}
