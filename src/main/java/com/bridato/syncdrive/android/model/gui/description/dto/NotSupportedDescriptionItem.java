/*
 * Describes an item handled as not supported: it reports file type "DOCUMENT", shows its plain
 * title, and binds through the binder's not-supported method.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import thumbnails.validation.ThumbnailItemBinder;
import viewholder.ItemViewHolder;

public class NotSupportedDescriptionItem extends DescriptionItem {
	private static final long serialVersionUID = 1L;

	public NotSupportedDescriptionItem() {
		super();
	}

	@Override
	public String getFileType() {
		return "DOCUMENT";
	}

	@Override
	public void acceptVisitor(final ThumbnailItemBinder theBinder, final ItemViewHolder itemvh) {
		theBinder.bindNotSupported(this, itemvh);
	}

	@Override
	public String getDisplayedTitle() {
		return getTitle();
	}
}
