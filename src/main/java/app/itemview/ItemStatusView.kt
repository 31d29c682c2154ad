package app.itemview

import android.graphics.Typeface

/**
 * A view of an item row that shows the row's status parts itself instead of being shown or hidden
 * as a whole by the view holder.
 */
interface ItemStatusView {

    fun setOverlayVisible(visible: Boolean)

    fun setOverlayEnabled(enabled: Boolean)

    fun setStatusVisible(visible: Boolean)

    fun setLabelText(text: String?)

    fun setOfflineVisible(visible: Boolean)

    fun setSyncVisible(visible: Boolean)

    fun setCaptionActive(active: Boolean)

    fun setCaptionText(text: String?)

    fun setCaptionTypeface(typeface: Typeface?)
}
