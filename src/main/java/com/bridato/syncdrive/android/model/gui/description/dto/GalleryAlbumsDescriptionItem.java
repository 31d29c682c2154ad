/*
 * Describes a gallery album group identified by its group uid; equality, the list id and the
 * cached media image all follow that uid. It stores client and system attribute maps and a loaded
 * flag, reports the "image-video" group key and the GALLERY_ALBUM type, and binds through the
 * binder's gallery-albums method. Its displayed title is the collection name.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import app.image2.LoadRequest;
import com.minonia.syncdrive.android.image.util.FileContentMapper;
import thumbnails.validation.ThumbnailItemBinder;
import viewholder.ItemViewHolder;

import java.util.Map;

public class GalleryAlbumsDescriptionItem extends GroupDescriptionItem {
	private static final long serialVersionUID = 1L;

	private Map<String, String> clientAttribute;

	private Map<String, String> systemAttribute;

	public LoadRequest mediaImage;

	private boolean isLoaded;

	/**
	 * @return the isLoaded
	 */
	public boolean isLoaded() {
		return isLoaded;
	}

	@Override
	protected LoadRequest createMediaImage(final String uid, final String url, final FileContentMapper mapper,
			final boolean ignorePivot) throws Exception {
		// A missing URL is raised as an error rather than returned as null; when a URL is present,
		// the same URL goes to the factory as both of its first two arguments.
		if (url == null) {
			throw new Exception("The thumbnail URL couldn't be created.");
		}
		return mediaImageFactory.create(url, url, mapper, ignorePivot);
	}

	/**
	 * 
	 * @param isLoaded
	 *            the isLoaded to set
	 */
	public void setLoaded(final boolean isLoaded) {
		this.isLoaded = isLoaded;
	}

	public GalleryAlbumsDescriptionItem() {
		super();
	}

	@Override
	public String getDisplayedTitle() {
		return getCollectionName();
	}

	@Override
	public String getKeyOfGroupDescriptionItemType() {
		return GalleryAlbumsDescriptionItem.GROUP_TYPE_GALLERY;
	}

	public Map<String, String> getSystemAttribute() {
		return systemAttribute;
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj instanceof GalleryAlbumsDescriptionItem) {
			GalleryAlbumsDescriptionItem it = (GalleryAlbumsDescriptionItem) obj;
			// An item with a null uid equals nothing, not even another item whose uid is also
			// null.
			return mGroupUid != null && mGroupUid.equals(it.getGroupUID());
		}
		return false;
	}

	@Override
	public long getId() {
		// This is the uid's String hash widened to long, so "a" gives 97; -1 is returned for a
		// null uid.
		return mGroupUid != null ? mGroupUid.hashCode() : -1;
	}

	@Override
	public void setGroupUID(final String theGroupUID) {
		// Drop the cached media image when the group uid changes
		if (this.mGroupUid == null || theGroupUID == null || !this.mGroupUid.equals(theGroupUID)) {
			this.mediaImage = null;
		}
		this.mGroupUid = theGroupUID;
	}

	@Override
	public int getNumberOfElements() {
		return mNumberOfElements;
	}

	@Override
	public void setNumberOfElements(final int numberOfElements) {
		this.mNumberOfElements = numberOfElements;
	}

	public void setSystemAttribute(final Map<String, String> systemAttribute) {
		this.systemAttribute = systemAttribute;
	}

	public Map<String, String> getClientAttributes() {
		return clientAttribute;
	}

	public void setClientAttributes(final Map<String, String> theClientAttributes) {
		this.clientAttribute = theClientAttributes;
	}

	@Override
	public void acceptVisitor(final ThumbnailItemBinder theBinder, final ItemViewHolder itemvh) {
		theBinder.bindGalleryAlbums(this, itemvh);
	}

	@Override
	public GroupDescriptionItemType getGroupDescriptionItemType() {
		return GroupDescriptionItemType.GALLERY_ALBUM;
	}
}
