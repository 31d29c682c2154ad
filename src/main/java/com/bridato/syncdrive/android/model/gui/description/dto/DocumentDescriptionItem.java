/*
 * Document variant of DescriptionItem: it shows its title, reports type "DOCUMENT" and data class
 * 4, binds through bindDocument, and keeps a one-letter section index.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import thumbnails.validation.ThumbnailItemBinder;
import viewholder.ItemViewHolder;

public class DocumentDescriptionItem extends DescriptionItem {

    private static final long serialVersionUID = 1L;

    private String sectionIndex = "";


    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        // Example: the title "report" gives section "R". A null or empty title leaves the previous
        // index unchanged.
        if (title != null && !title.isEmpty()) {
            sectionIndex = title.substring(0, 1).toUpperCase();
        }
    }

    @Override
    public void acceptVisitor(final ThumbnailItemBinder binder, final ItemViewHolder holder) {

        binder.bindDocument(this, holder);
    }

    @Override
    public long getDataClassType() {
        return 4L;
    }

    @Override
    public String getDisplayedTitle() {
        return getTitle();
    }

    @Override
    public String getFileType() {
        return "DOCUMENT";
    }

    public String getSectionTile() {
        // A null set through setSectionIndex is read back as an empty string.
        if (sectionIndex == null) {
            return "";
        }
        return sectionIndex;
    }


    public void setSectionIndex(String sectionIndex) {
        this.sectionIndex = sectionIndex;

    }
}
