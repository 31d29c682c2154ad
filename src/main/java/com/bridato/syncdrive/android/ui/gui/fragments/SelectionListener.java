/*
 * Switches selection mode and decides selectability from a selection count.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

public interface SelectionListener {
    void setSelectionMode(boolean mode);

    boolean isItemSelectable(int selectionCount);
}
