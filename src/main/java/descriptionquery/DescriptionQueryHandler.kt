/*
 * Contract for running a ListQueryDto and delivering a container of DescriptionItem through a
 * callback, with cancel and release for stopping and disposing.
 */
package descriptionquery

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import app.callback7.ListCallback

interface DescriptionQueryHandler {

    fun queryItems(query: ListQueryDto, callback: ListCallback<DescriptionContainer<DescriptionItem>>)

    fun cancel()

    fun release()
}
