/*
 * DescriptionQueryHandler in which every call does nothing. queryItems never invokes its callback,
 * so a caller waiting on it gets no results, and cancel and release have no effect.
 */
package descriptionquery

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import app.callback7.ListCallback

class NoOpDescriptionQueryHandler : DescriptionQueryHandler {
    override fun queryItems(query: ListQueryDto, callback: ListCallback<DescriptionContainer<DescriptionItem>>) {
        // no-op
    }

    override fun cancel() {
        // no-op
    }

    override fun release() {
        // no-op
    }
}
