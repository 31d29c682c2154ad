/*
 * Holds references to the views of one media list row and offers setters that toggle or fill those
 * views. Callers assign the public fields, and each setter reads its field only when it is called.
 * When the field holds an ItemStatusView, the setter delegates to that view's matching method.
 * Otherwise it falls back to a plain visibility change or a text or typeface assignment, and a
 * null field makes the call do nothing.
 */
package app.holder

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cloud.items.CloudItem
import app.itemview.ItemStatusView
import viewholder.ItemViewHolder
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader

class MediaViewHolder(view: View) : RecyclerView.ViewHolder(view), ItemViewHolder {

    var thumbnailModel: ThumbnailLoader? = null
    var layoutMode: Int = 0
    var overlayIcon: ImageView? = null
    var titleText: TextView? = null
    var menuButton: View? = null
    var sizeText: TextView? = null
    var offlineIcon: ImageView? = null
    var selectionIndicator: View? = null
    var synchronizeIcon: ImageView? = null
    var labelView: View? = null
    var statusBadge: View? = null
    var itemPosition: Int = 0
    var subInfoText: TextView? = null
    var actionListener: CloudItem? = null
    var infoContainer: LinearLayout? = null
    var subtitleText: TextView? = null
    var backgroundImage: ImageView? = null
    var durationText: TextView? = null
    var dateText: TextView? = null
    var captionView: View? = null
    var progressBar: ProgressBar? = null
    var badgeImage: ImageView? = null
    var playIcon: ImageView? = null
    var checkmarkView: View? = null
    var thumbnailImage: ImageView? = null

    /**
     * Exposes the row's root view, the same object RecyclerView knows as itemView.
     */
    val view: View
        get() = itemView

    /**
     * A false value maps to GONE rather than INVISIBLE, so a hidden plain overlay also gives up
     * its layout space.
     */
    fun setOverlayVisible(visible: Boolean) {
        val overlay = overlayIcon ?: return
        if (overlay is ItemStatusView) {
            overlay.setOverlayVisible(visible)
        } else {
            val visibility = if (visible) View.VISIBLE else View.GONE
            overlay.visibility = visibility
        }
    }

    fun setStatusVisible(visible: Boolean) {
        val badge = statusBadge
        if (badge is ItemStatusView) {
            badge.setStatusVisible(visible)
        } else {
            if (badge != null) {
                val visibility = if (visible) View.VISIBLE else View.GONE
                badge.visibility = visibility
            }
        }
    }

    /**
     * Only a TextView or an ItemStatusView takes the text; a label of any other view type ignores
     * the call.
     */
    fun setLabelText(text: String?) {
        val label = labelView
        if (label is TextView) {
            label.text = text
        } else if (label is ItemStatusView) {
            label.setLabelText(text)
        }
    }

    fun setOfflineVisible(visible: Boolean) {
        val icon = offlineIcon
        if (icon is ItemStatusView) {
            icon.setOfflineVisible(visible)
        } else {
            if (icon != null) {
                val visibility = if (visible) View.VISIBLE else View.GONE
                icon.visibility = visibility
            }
        }
    }

    fun setSyncVisible(visible: Boolean) {
        val icon = synchronizeIcon
        if (icon is ItemStatusView) {
            icon.setSyncVisible(visible)
        } else {
            if (icon != null) {
                val visibility = if (visible) View.VISIBLE else View.GONE
                icon.visibility = visibility
            }
        }
    }

    /**
     * Only an ItemStatusView caption reacts; a plain TextView caption is left unchanged by this
     * call.
     */
    fun setCaptionActive(active: Boolean) {
        val caption = captionView
        if (caption is ItemStatusView) {
            caption.setCaptionActive(active)
        }
    }

    /**
     * A status view only gets its selected flag set, while any other non-null indicator is both
     * shown or hidden and marked selected.
     */
    fun setSelectionState(selected: Boolean) {
        val indicator = selectionIndicator
        if (indicator is ItemStatusView) {
            indicator?.setSelected(selected)
        } else {
            if (indicator != null) {
                val visibility = if (selected) View.VISIBLE else View.GONE
                indicator.visibility = visibility
            }
            // This runs after the visibility change, so a plain indicator's selected state follows
            // the argument whether it ends up visible or gone.
            indicator?.setSelected(selected)
        }
    }

    fun setCaptionText(text: String?) {
        val caption = captionView
        if (caption is TextView) {
            caption.text = text
        } else if (caption is ItemStatusView) {
            caption.setCaptionText(text)
        }
    }

    /**
     * A null typeface is passed straight through to the view.
     */
    fun setCaptionTypeface(typeface: Typeface?) {
        val caption = captionView
        if (caption is TextView) {
            caption.typeface = typeface
        } else if (caption is ItemStatusView) {
            caption.setCaptionTypeface(typeface)
        }
    }

    /**
     * For a plain overlay, enabled is treated as visibility, so this has the same effect as
     * setOverlayVisible for views that are not ItemStatusView.
     */
    fun setOverlayEnabled(enabled: Boolean) {
        val overlay = overlayIcon ?: return
        if (overlay is ItemStatusView) {
            overlay.setOverlayEnabled(enabled)
        } else {
            val visibility = if (enabled) View.VISIBLE else View.GONE
            overlay.visibility = visibility
        }
    }
}
