/*
 * Describes a picture album group that reports the "image" group key, the PICTURE_ALBUM type and
 * data class 32. It shows its collection name and binds through the binder's picture-albums
 * method.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import thumbnails.validation.ThumbnailItemBinder;
import viewholder.ItemViewHolder;

public class PictureAlbumsDescriptionItem extends GroupDescriptionItem {
	private static final long serialVersionUID = 1L;

	@Override
	public String getDisplayedTitle() {
		return getCollectionName();
	}

	@Override
	public String getKeyOfGroupDescriptionItemType() {
		return GroupDescriptionItem.GROUP_TYPE_PICTURE;
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj instanceof PictureAlbumsDescriptionItem) {
			PictureAlbumsDescriptionItem it = (PictureAlbumsDescriptionItem) obj;
			// Equality is by group uid alone; unlike the gallery group, setting the uid here has
			// no cached image to clear.
			return mGroupUid.equals(it.getGroupUID());
		}
		return false;
	}

	@Override
	public void setGroupUID(final String theUid) {
		this.mGroupUid = theUid;
	}

	@Override
	public int getNumberOfElements() {
		return mNumberOfElements;
	}

	@Override
	public void setNumberOfElements(int size) {
		this.mNumberOfElements = size;
	}

	@Override
	public void acceptVisitor(final ThumbnailItemBinder theBinder, final ItemViewHolder itemvh) {
		theBinder.bindPictureAlbums(this, itemvh);

	}

	@Override
	public long getDataClassType() {
		return 32L;
	}

	@Override
	public GroupDescriptionItemType getGroupDescriptionItemType() {
		return GroupDescriptionItemType.PICTURE_ALBUM;
	}
}
