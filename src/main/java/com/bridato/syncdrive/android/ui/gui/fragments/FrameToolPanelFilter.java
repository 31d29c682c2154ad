package com.bridato.syncdrive.android.ui.gui.fragments;

import app.dialog2.SortByDialogListener;
import ly.img.android.lannovo.ui.panels.FrameToolPanel;
import ly.img.android.lannovo.ui.utils.FilteredDataSourceIdItemList;

public final class FrameToolPanelFilter implements SortByDialogListener.SortConfirmCallback, FilteredDataSourceIdItemList.a_2 {
    public final Object panel;

    /**
     * panel must be a FrameToolPanel and each item a q_2, or the casts in a throw
     * ClassCastException.
     */
    public FrameToolPanelFilter(Object panel) {
        this.panel = panel;
    }

    @Override
    public final boolean a(Object obj) {
        return FrameToolPanel.g((FrameToolPanel) this.panel, (ly.img.android.lannovo.ui.panels.item.q_2) obj);
    }
}
