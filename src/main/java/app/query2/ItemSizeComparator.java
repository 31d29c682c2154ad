/*
 * Orders DescriptionItems by file size, ascending when the sort order is "asc" in any letter case
 * and descending for any other value, null included.
 */
package app.query2;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

import java.util.Comparator;

public final class ItemSizeComparator implements Comparator {
    public final String sortOrder;

    public ItemSizeComparator(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public final int compare(Object first, Object second) {
        String order = this.sortOrder;
        DescriptionItem firstItem = (DescriptionItem) first;
        DescriptionItem secondItem = (DescriptionItem) second;
        if (kotlin.text.StringsKt.equals(order, "asc", true)) {
            // Long.signum reduces the size difference to -1, 0 or 1.
            return Long.signum(firstItem.getFileSize() - secondItem.getFileSize());
        }
        return Long.signum(secondItem.getFileSize() - firstItem.getFileSize());
    }
}
