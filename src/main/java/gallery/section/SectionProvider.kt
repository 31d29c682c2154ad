/*
 * Contract for turning a list query into adapter sections keyed by position; the result may be
 * null.
 */
package gallery.section

import android.util.SparseArray
import app.flashback2.SectionAdapter
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto

interface SectionProvider {
    fun getSections(listQueryDto: ListQueryDto): SparseArray<SectionAdapter.Section>?
}
