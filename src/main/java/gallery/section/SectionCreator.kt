/*
 * Supplies, for a list query, section titles mapped to the item count under each.
 */
package gallery.section

import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto

interface SectionCreator {
    fun createSectionCounts(queryDto: ListQueryDto): Map<String, Int>
}
