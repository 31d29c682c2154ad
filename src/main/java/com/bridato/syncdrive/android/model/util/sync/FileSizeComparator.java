/*
 * Sorts DescriptionItem objects by file size, smallest first.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

import java.util.Comparator;

// Orders items by file size; a null item counts as size 0.
final class FileSizeComparator implements Comparator {
    @Override
    public final int compare(Object lhs, Object rhs) {
        // This is a raw Comparator, so an argument that is not a DescriptionItem fails here with a
        // ClassCastException.
        DescriptionItem a = (DescriptionItem) lhs;
        DescriptionItem b = (DescriptionItem) rhs;
        long s1 = a == null ? 0L : a.getFileSize();
        long s2 = b == null ? 0L : b.getFileSize();
        // Long.compare cannot overflow the way subtraction can; sizes 10 and 3 give a positive
        // result, so the item of size 3 sorts first.
        return Long.compare(s1, s2);
    }

    public FileSizeComparator() {}
}
