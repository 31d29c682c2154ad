/*
 * Orders contact items by rising source-order index, so unlisted sources (index 0) come first and,
 * since Collections.sort is stable, equal indexes keep their loading order.
 */
package app.prisadex;

import java.util.Comparator;

final class ItemOrderComparator implements Comparator<ContactBackupFragment.ContactItem>
{
    @Override
    public final int compare(ContactBackupFragment.ContactItem contactItem, ContactBackupFragment.ContactItem contactItem2) {
        return contactItem.getOrder() - contactItem2.getOrder();
    }
}
