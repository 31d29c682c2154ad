package com.bridato.syncdrive.android.model.gui.description.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * The base of the items shown in the lists and grids: its content token, title, creation date,
 * its position in the list it was loaded for, and whether it is selected there.
 */
public abstract class AbstractDescriptionItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The server's token for the item's content, or null for a local item. */
    protected String mContentToken;

    protected Date mCreationDate;

    private String mTitle;

    private int mContentNumber;

    private boolean mSelected;

    /** The item's unique id; by default its content token. */
    public String getItemUid() {
        return mContentToken;
    }

    /** The last modification date; by default the creation date. */
    public Date getLastModifiedDate() {
        return mCreationDate;
    }

    public Date getCreationDate() {
        return mCreationDate;
    }

    public void setCreationDate(Date creationDate) {
        mCreationDate = creationDate;
    }

    public String getContentToken() {
        return mContentToken;
    }

    public void setContentToken(String contentToken) {
        mContentToken = contentToken;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /** The item's position in the list it belongs to. */
    public int getContentNumber() {
        return mContentNumber;
    }

    public void setContentNumber(int contentNumber) {
        mContentNumber = contentNumber;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }
}
