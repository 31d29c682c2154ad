package com.bridato.syncdrive.android.ui.gui.fragments;

import ly.img.android.lannovo.ui.panels.FrameToolPanel;
import ly.img.android.lannovo.ui.panels.item.FrameItem;
import ly.img.android.lannovo.ui.utils.FilteredDataSourceList;

/**
 * The frame panel's filter: an item passes when FrameToolPanel.g accepts it for the panel's crop
 * aspect. (The merged group's other half, a sort dialog callback of DataViewFragment, belongs to
 * app/dialog2/SortByDialogListener, which stays out of the build.)
 */
public final class FrameToolPanelFilter implements FilteredDataSourceList.Filter {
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
