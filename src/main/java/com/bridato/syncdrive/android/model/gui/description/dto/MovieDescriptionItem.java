/*
 * Describes a video item by adding a duration string, an album-hero flag and its own element count
 * to the media item. It reports file type "MOVIE" and data class 64, binds through the binder's
 * movie method, and takes cast URLs from its link item.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.salt.VideoLinkItem;
import thumbnails.validation.ThumbnailItemBinder;
import viewholder.ItemViewHolder;

public class MovieDescriptionItem extends MediaDescriptionItem {
	private static final long serialVersionUID = 1L;
	private String mDuration;

	protected boolean isAlbumHeroVideo;

	private int numberofElements;

	public MovieDescriptionItem() {
		super();
	}

	/**
	 * 
	 * @param theDuration
	 */
	public void setDuration(final String theDuration) {
		this.mDuration = theDuration;
	}

	/**
	 * 
	 * @param isAlbumHeroVideo
	 */
	public void setIsAlbumHeroVideo(final boolean isAlbumHeroVideo) {
		this.isAlbumHeroVideo = isAlbumHeroVideo;
	}

	public String getDuration() {
		return mDuration;
	}

	@Override
	public String getFileType() {
		return "MOVIE";
	}

	@Override
	public long getDataClassType() {
		return 64L;
	}

	@Override
	public void acceptVisitor(final ThumbnailItemBinder theBinder, final ItemViewHolder itemvh) {
		theBinder.bindMovie(this, itemvh);
	}

	@Override
	public String getDisplayedTitle() {
		return getTitle();
	}

	public String getCastUrl(int width, int height, String accessToken) {
		LinkItem linkItem = this.linkItem;
		// Only a VideoLinkItem can build a cast link; any other link item, or none at all, yields
		// null, so callers must handle a null URL.
		if (linkItem instanceof VideoLinkItem) {
			return ((VideoLinkItem) linkItem).getCastLink(width, height, accessToken);
		} else {
			return null;
		}
	}

	public boolean isAlbumHeroVideo() {
		return isAlbumHeroVideo;
	}

	/**
	 * @return the numberofElements
	 */
	@Override
	public int getNumberOfElements() {
		// Reads and writes the numberofElements field declared in this class.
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
