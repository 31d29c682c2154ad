package com.bridato.syncdrive.android.ui.cast;

import com.google.common.base.Function;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

import java.util.Date;

/**
 * Sort key for Ordering. A missing date, or one at or before the epoch, becomes null so that
 * nullsLast moves the item to the end.
 */
final class CaptureDateFunction implements Function {
	@Override
	public Object apply(Object input) {
		DescriptionItem item = (DescriptionItem) input;
		Date result = item.getCaptureDate();
		if (result == null || result.getTime() <= 0) {
			// some items don't have a date. Return null when there is no date so that the
			// ordering can decide where to put that item
			return null;
		} else {
			return result;
		}
	}
}
