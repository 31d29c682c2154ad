/*
 * Callback contract for section data: receives loaded description items and is told of source
 * changes and removals as BundleTask values.
 */
package gallery.section

import app.download.task.BundleTask
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

interface SectionListener {
    fun onItemsLoaded(list: MutableList<DescriptionItem>?)
    fun onSourceChanged(bundleTask: BundleTask)
    fun onSourceRemoved(task: BundleTask)
}
