package com.bridato.syncdrive.android.ui.printshop;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

/**
 * Holds a description item and whether it is selected.
 */
public final class SelectedItemHolder
{
    private DescriptionItem item;
    private boolean selected;

    /**
     * @return the item
     */
    public DescriptionItem getItem()
    {
        return this.item;
    }

    /**
     * @return the selected
     */
    public boolean isSelected()
    {
        return this.selected;
    }

    /**
     * @param item the item to set
     */
    public void setItem(DescriptionItem item)
    {
        this.item = item;
    }

    /**
     * @param selected the selected to set
     */
    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

}
