package com.bridato.syncdrive.android.model.gui.description.dto;

/**
 * A picture or video item, with the pixel size of the media (0 while unknown).
 */
public class MediaDescriptionItem extends DescriptionItem {

    private static final long serialVersionUID = 1L;

    private int width;
    private int height;

    public MediaDescriptionItem() {
        super();
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
