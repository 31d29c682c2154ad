/*
 * Click listener that announces a fixed string resource through the owning AccessibilityAnnouncer.
 */
package accessibility

import android.view.View
import com.minonia.pcloud.android.syncdrive.R

class AnnounceClickListener(
    private val owner: AccessibilityAnnouncer,
    private val view: View
) : View.OnClickListener {
    /**
     * ID of the string announced on click.
     */
    private val announcementResId: Int = R.string.links_selection_announce

    /**
     * The clicked view argument is ignored, and the announcement source is always the view given
     * at construction.
     */
    override fun onClick(view: View?) {
        owner.announceResource(this.view, announcementResId)
    }
}
