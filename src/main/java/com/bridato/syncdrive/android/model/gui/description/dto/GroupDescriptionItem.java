/*
 * Base for album and playlist groups. Each subclass supplies a string key, one of the GROUP_TYPE
 * constants, and an enum type, while this class holds the element count, collection category,
 * repository path list and share location. toString summarises the repository paths.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class GroupDescriptionItem extends DescriptionItem {
	private static final long serialVersionUID = 1L;
	/**
	 * These are the keys returned by getKeyOfGroupDescriptionItemType; the gallery group uses the
	 * combined "image-video" key.
	 */
	public static final String GROUP_TYPE_PICTURE = "image";
	public static final String GROUP_TYPE_MUSIC = "music";
	public static final String GROUP_TYPE_VIDEO = "video";
	public static final String GROUP_TYPE_GALLERY = "image-video";

	/**
	 * Defines the type of the group description item.
	 */
	public enum GroupDescriptionItemType {
		/**
		 * Represents {@link PictureAlbumsDescriptionItem}
		 */
		PICTURE_ALBUM,

		VIDEO_PLAYLIST,

		/**
		 * Represents {@link GalleryAlbumsDescriptionItem}
		 */
		GALLERY_ALBUM,

		MUSIC_PLAYLIST,

		TIME_LINE
	}

	public static final int CATEGORY_TYPE_NONE = 0;
	public static final int CATEGORY_TYPE_SMART_ALBUM = 1;
	public static final int CATEGORY_TYPE_STORY_ALBUM = 2;
	protected int mNumberOfElements;
	/**
	 * The category starts as CATEGORY_TYPE_NONE, and the setter accepts any int without checking
	 * it against the three constants.
	 */
	private int collectionCategory = 0;
	/**
	 * The list starts empty, but setReposPath can replace it with null, and toString handles that
	 * case.
	 */
	private List<String> mReposPath = new ArrayList<String>();
	private String mShareLocation;

	public abstract String getKeyOfGroupDescriptionItemType();

	public abstract GroupDescriptionItemType getGroupDescriptionItemType();

	public int getCollectionCategory() {
		return collectionCategory;
	}

	public void setCollectionCategory(final int val) {
		collectionCategory = val;
	}

	public List<String> getReposPath() {
		return mReposPath;
	}

	public void setReposPath(final List<String> repos) {
		this.mReposPath = repos;
	}

	public void setShareLocation(final String shareLocation) {
		this.mShareLocation = shareLocation;
	}

	public String getShareLocation() {
		return mShareLocation;
	}

	@Override
	public String toString() {
		String ret = null;
		if (mReposPath != null) {
			// For the paths ["a","b"] this yields "size[2]: [a, b]".
			ret = android.support.v4.media.b_2.a("size[").append(mReposPath.size()).append("]: ").append(Arrays.toString(mReposPath.toArray())).toString();
		} else {
			ret = super.toString();
		}
		return ret;
	}
}
