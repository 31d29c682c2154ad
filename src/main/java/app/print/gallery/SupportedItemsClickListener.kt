package app.print.gallery

import android.content.DialogInterface
import androidx.compose.animation.core.e_2

/**
 * Alert dialog on click listener.
 */
class SupportedItemsClickListener(private val supportedPictureItems: List<Any>, private val callback: e_2<Any?>) : DialogInterface.OnClickListener {

    /**
     * Passes the supported items, or an empty list, to the callback.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Any button press continues the flow, and the callback handles an empty list by closing
        // the activity.
        if (!supportedPictureItems.isEmpty()) {
            callback.onSuccess(supportedPictureItems)
        } else {
            callback.onSuccess(emptyList<Any>())
        }
    }
}
