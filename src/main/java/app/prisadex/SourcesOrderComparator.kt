package app.prisadex

import app.contacts.sync2.ContactAccount2

/**
 * Compares contact accounts by the position of their type in the given sources order.
 */
class SourcesOrderComparator(val sourcesOrder: Array<String>) : Comparator<ContactAccount2> {
    /**
     * Sorts ascending by position in sourcesOrder, so earlier entries come first.
     */
    override fun compare(first: ContactAccount2, second: ContactAccount2): Int {
        return ContactBackupFragment.findOrderIndex(sourcesOrder, first.type) -
                ContactBackupFragment.findOrderIndex(sourcesOrder, second.type)
    }
}
