/*
 * SectionListener that ignores all three callbacks and their arguments, so registering it produces
 * no reaction to source changes, removals or loaded items.
 */
package descriptionquery

import app.download.task.BundleTask
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import gallery.section.SectionListener

class NoOpActionListener : SectionListener {
    override fun onSourceChanged(action: BundleTask) {
        // no-op
    }

    override fun onItemsLoaded(items: MutableList<DescriptionItem>?) {
        // no-op
    }

    override fun onSourceRemoved(action: BundleTask) {
        // no-op
    }
}
