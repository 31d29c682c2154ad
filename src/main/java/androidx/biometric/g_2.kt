package androidx.biometric

import android.app.Dialog
import android.widget.ImageView
import app.cloud.items.CloudItem
import com.bridato.syncdrive.android.ui.gui.widget.promocard.PromoCardContainer
import com.bridato.syncdrive.android.ui.nab.SignUpFlowPromotionActivity
import promocards.PromoCardListener

/**
 * Promo card listener and dependency module instance, merged with shared upload-item and
 * thumbnail-tag helpers.
 *
 * Built with a container, loading dialog and sign-up activity, it ends the loading state when the
 * promo card has loaded or failed. Built without them, it only receives the events.
 */
open class g_2 @JvmOverloads constructor(
    private val container: PromoCardContainer? = null,
    private val loadingDialog: Dialog? = null,
    private val activity: SignUpFlowPromotionActivity? = null,
) : PromoCardListener {

    /** The promo card loaded: the loading dialog closes and the activity marks the ad as loaded. */
    open fun onPromoCardLoaded() {
        dismissLoading()
        activity?.setAdLoaded(true)
    }

    /** The promo card failed: the loading dialog closes, the card hides and the activity shows the error. */
    open fun onPromoCardFailed() {
        dismissLoading()
        container?.stopAndHide()
        activity?.setAdLoaded(false)
        activity?.setErrorOnFailure()
    }

    private fun dismissLoading() {
        val dialog = loadingDialog ?: return
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    companion object {

        private const val ATTRIBUTE_IS_BACKUP = "isBackup"

        /** Number of bytes the item takes up in the upload. */
        @JvmStatic
        fun j(item: CloudItem): Long = item.size

        /** True for a manual file: an item that is not of the automatic back-up (see [l]). */
        @JvmStatic
        fun m(item: CloudItem): Boolean = !l(item)

        /**
         * True for an item of the automatic back-up. An item without a Boolean "isBackup" attribute
         * counts as a back-up item.
         */
        @JvmStatic
        fun l(item: CloudItem): Boolean {
            val value = item.attributes?.firstOrNull { it?.name == ATTRIBUTE_IS_BACKUP }?.value
            return value as? Boolean ?: true
        }

        /**
         * Marks the view as showing the thumbnail of [id] and shows the placeholder until the
         * thumbnail arrives.
         */
        @JvmStatic
        fun q(imageView: ImageView, id: Any?, placeholderResId: Int) {
            imageView.tag = id
            imageView.setImageResource(placeholderResId)
        }

        /** True while the view is still marked for [id], so a late result may still be shown. */
        @JvmStatic
        fun n(imageView: ImageView, id: Any?): Boolean = imageView.tag == id
    }
}
