/*
 * Routes a click to one target chosen by type: 0 closes the date-range chip, 1 runs an ActionView
 * action, and any other value starts share-link creation.
 */
package com.minonia.android.search.ui.fragments

import android.view.View
import com.minonia.android.share.ux.ShareSheetActivity
import widgets.ActionView

class ActionClickListener(
    @JvmField val target: Any,
    @JvmField val type: Int
) : View.OnClickListener {

    // Dispatches the click to the target according to type.
    override fun onClick(v: View?) {
        when (type) {
            0 -> (target as DateRangeHeaderFragment).onDateRangeChipClosed()
            1 -> (target as ActionView).performAction()
            else -> {
                // If the target does not match its type, the cast throws ClassCastException.
                val activity = target as ShareSheetActivity
                activity.trackShareAction("Share via link")
                activity.shareLinkView.startLinkCreation()
            }
        }
    }
}
