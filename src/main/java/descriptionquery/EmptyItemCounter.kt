/*
 * SectionCreator that ignores the query and returns a new, empty, insertion-ordered map on every
 * call.
 */
package descriptionquery

import gallery.section.SectionCreator
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto

class EmptyItemCounter : SectionCreator {
    override fun createSectionCounts(query: ListQueryDto): Map<String, Int> = linkedMapOf()
}
