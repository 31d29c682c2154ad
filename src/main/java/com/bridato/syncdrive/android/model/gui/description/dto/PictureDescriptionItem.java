/*
 * Describes a picture item by adding resolution and orientation strings, sort info, an album-hero
 * flag and its own element count to the media item. It reports file type "PICTURE" and data class
 * 32, binds through the binder's picture method, and shows its plain title.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.graphics.Bitmap;

import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;
import thumbnails.validation.ThumbnailItemBinder;
import viewholder.ItemViewHolder;

public class PictureDescriptionItem extends MediaDescriptionItem {
    private static final long serialVersionUID = 1L;
    /**
     * Resolution and orientation are kept as the strings given, without any parsing or checking.
     */
    private String mResolution;
    private String mOrientation;
    private SortInfoDto mSortInfoDto;

    /**
     * This field is package-private, so classes in this package read and write it without the
     * setter; setIsAlbumHeroImage stores its argument here.
     */
    boolean isAlbumHeroImage;

    private int numberofElements;

    public PictureDescriptionItem() {
        super();
    }

    /**
     * 
     * @param rotationOrientation
     */
    public void setOrientation(final String rotationOrientation) {
        this.mOrientation = rotationOrientation;
    }

    /**
     * 
     * @param orientation
     */
    public void setIsAlbumHeroImage(final boolean orientation) {
        this.isAlbumHeroImage = orientation;
    }

    /**
     * 
     * @param theResolution
     */
    public void setResolution(final String theResolution) {
        this.mResolution = theResolution;
    }

    public boolean isAlbumHeroImage() {
        return isAlbumHeroImage;
    }

    public String getResolution() {
        return mResolution;
    }

    public String getOrientation() {
        return mOrientation;
    }

    @Override
    public void setSortInfo(final SortInfoDto sorting) {
        // Sort info is held in a field of this class, and getSortInfo returns the same object that
        // was set.
        this.mSortInfoDto = sorting;
    }

    @Override
    public SortInfoDto getSortInfo() {
        return mSortInfoDto;
    }

    @Override
    public String getFileType() {
        return "PICTURE";
    }

    @Override
    public long getDataClassType() {
        // PictureAlbumsDescriptionItem returns the same value, 32.
        return 32L;
    }

    @Override
    public void acceptVisitor(final ThumbnailItemBinder theBinder, final ItemViewHolder itemvh) {
        theBinder.bindPicture(this, itemvh);
    }

    @Override
    public String getDisplayedTitle() {
        return getTitle();
    }

    public void setThumbNailBitmap(final Bitmap thumbNailBitmap) {
    }

    /**
     * @return the numberofElements
     */
    @Override
    public int getNumberOfElements() {
        return numberofElements;
    }

    /**
     * @param numberofElements
     *            the numberofElements to set
     */
    @Override
    public void setNumberOfElements(final int numberofElements) {
        this.numberofElements = numberofElements;
    }
}
