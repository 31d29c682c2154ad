/*
 * Describes a folder entry in a browsing list. It carries a mode, an optional sub-folder link, a
 * share location and a parent path, reports the file type "FOLDER", and hands itself to the
 * binder's folder method. Equality rests on parent path plus title, and the displayed title may
 * drop a caller-supplied prefix for chosen repositories.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.text.TextUtils;

import java.util.List;

import thumbnails.validation.ThumbnailItemBinder;
import viewholder.ItemViewHolder;

public class FolderDescriptionItem extends DescriptionItem {
    private static final long serialVersionUID = 1L;
    /**
     * These are the values for the mode passed to the constructor and returned by getMode; the
     * class itself never branches on them.
     */
    public final static int MODE_FOLDER = 1;
    public final static int MODE_GOBACK = 2;
    private final int mode;
    private String mSubFolderLink;
    private final boolean isShowMyPrefix;
    private String mShareLocation;
    private String mParentPath;

    public FolderDescriptionItem(final int mode, final boolean isShowMyPrefix) {
	this.mode = mode;
	this.isShowMyPrefix = isShowMyPrefix;
    }

    public boolean notHandsetRootFolder() {
	return false;
    }

    public String getSubFolderLink() {
	return mSubFolderLink;
    }

    public void setSubFolderLink(final String theLink) {
	mSubFolderLink = theLink;
    }

    @Override
    public String getParentPath() {
	return mParentPath;
    }

    public void setParentPath(final String path) {
	mParentPath = path;
    }

    public int getMode() {
	return mode;
    }

    @Override
    public boolean equals(final Object obj) {
	if (obj instanceof FolderDescriptionItem) {
	    FolderDescriptionItem other = (FolderDescriptionItem) obj;
	    // A null or empty parent path or title on either side makes the items unequal, so such an
	    // item matches no item at all.
	    if (TextUtils.isEmpty(mParentPath) || TextUtils.isEmpty(getTitle()) ||
		    TextUtils.isEmpty(other.mParentPath) || TextUtils.isEmpty(other.getTitle())) {
		return false;
	    }
	    return mParentPath.equals(other.mParentPath) && getTitle().equals(other.getTitle());
	}

	return false;
    }

    @Override
    public String getFileType() {
	return "FOLDER";
    }

    @Override
    public void acceptVisitor(final ThumbnailItemBinder theBinder, final ItemViewHolder itemvh) {
	theBinder.bindFolder(this, itemvh);
    }

    public void setShareLocation(final String shareLocation) {
	this.mShareLocation = shareLocation;
    }

    public String getShareLocation() {
	return mShareLocation;
    }

    public String getDisplayedTitle(final String myPrefix, final List<String> repoList) {
	// The prefix is stripped only when the item's repository is in the list and the item was built
	// with isShowMyPrefix false. For example, prefix "My " and title "My Photos" give "Photos",
	// while the title "Photos" comes back unchanged.
	if (repoList.contains(this.getRepoName()) && !isShowMyPrefix) {
	    final String existingTitle = this.getTitle();
	    if (existingTitle.startsWith(myPrefix)) {
		return existingTitle.substring(myPrefix.length());
	    } else {
		return existingTitle;
	    }
	} else {
	    return this.getTitle();
	}
    }
}
