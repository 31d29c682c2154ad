package com.bridato.syncdrive.android.ui.gui.fragments;

import app.dialog2.SortByDialogListener;
import ly.img.android.lannovo.ui.panels.FrameToolPanel;
import ly.img.android.lannovo.ui.panels.item.FrameItem;
import ly.img.android.lannovo.ui.utils.FilteredDataSourceList;

public final class FrameToolPanelFilter implements SortByDialogListener.SortConfirmCallback, FilteredDataSourceList.Filter {
    public final Object panel;

    /**
     * panel must be a FrameToolPanel and each item a FrameItem, or the casts in accept throw
     * ClassCastException.
     */
    public FrameToolPanelFilter(Object panel) {
        this.panel = panel;
    }

    @Override
    public final boolean accept(Object obj) {
        return FrameToolPanel.g((FrameToolPanel) this.panel, (FrameItem) obj);
    }
}
