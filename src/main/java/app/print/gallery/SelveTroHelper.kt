/*
 * Groups print-folder operations. It filters a selection down to printable items, with a
 * confirmation dialog when some are dropped, launches the print folder through a request driving
 * SelveTroActivityCloser, and tags add and remove analytics events. filterSupportedItems reports
 * its result both through the callback and as a return value.
 */
package app.print.gallery

import android.app.Activity
import androidx.collection.ArrayMap
import androidx.compose.animation.core.e_2
import app.auth5.SearchResultActions
import app.di.factory2.PrintServiceUtil
import app.query.VaultSyncRequestFactory
import app.analytics5.AnalyticsService
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.pcloud.android.syncdrive.R

/**
 * Print Folder helper class.
 *
 */
class SelveTroHelper(
        private val log: Logger,
        private val vaultSyncRequestFactory: VaultSyncRequestFactory,
        private val selveTroLauncher: SearchResultActions,
        private val analyticsService: AnalyticsService) {

    /**
     * @return the number of supported items
     */
    fun filterSupportedItems(activity: Activity,
                             selectedDescItems: List<DescriptionItem>,
                             dialogFactory: DialogFactory,
                             callback: e_2<Any?>): Int {
        // Each item is classified once in the filter below. The total count is set afterwards,
        // before the classifier is asked about unsupported items or builds its message.
        val classifier = PrintServiceUtil.PrintItemClassifier()
        val supportedItems = ArrayList<DescriptionItem>(
                selectedDescItems
                        .filter { classifier.classify(it) })
        classifier.setTotalCount(selectedDescItems.size)
        log.d(TAG, "supported items count %d", supportedItems.size)

        // When unsupported items are present, the supported subset reaches the callback only when
        // the dialog button is clicked; the dialog is not cancelable, so back presses and outside
        // taps do not dismiss it.
        if (classifier.hasUnsupportedItems()) {
            val msg = classifier.buildMessage(activity)
            val dialog = dialogFactory.createAlertDialog(
                    activity,
                    activity.getString(R.string.print_svc_non_supported_items_title),
                    msg, activity.getString(R.string.print_svc_button_got_it),
                    SupportedItemsClickListener(supportedItems, callback))
            dialog.setCancelable(false)
            dialog.setOwnerActivity(activity)
            dialogFactory.showOnUiThread(activity, dialog)
        } else {
            // Nothing was flagged, so the original list, not the filtered copy, is passed on.
            callback.onSuccess(selectedDescItems)
        }
        // Returned right away, before any dialog click; for example, 5 selected items of which 3
        // classify as supported return 3.
        return supportedItems.size
    }


    fun launchSelveTro(activity: Activity, returnResult: Boolean) {
        val closer = SelveTroActivityCloser(returnResult, activity)
        // returnResult is passed to SelveTroActivityCloser, which uses it to decide whether and
        // how the activity is finished when its listener methods run.
        vaultSyncRequestFactory.create(closer, 300L)
                .start()
    }

    fun trackSelveTroChange(add: Boolean, count: Int) {
        val tags = ArrayMap<String, String>()
        tags["Count"] = count.toString()
        // When add is true, this tags the same print-folder add event the picker uses for adds
        // outside the empty state; when false, it tags the remove event.
        if (add) {
            log.d(TAG, "Tagging add to print album: %s", tags.toString())
            analyticsService.tagEvent(R.string.event_print_folder_add, tags)
        } else {
            log.d(TAG, "Tagging remove from print album: %s", tags.toString())
            analyticsService.tagEvent(R.string.event_print_folder_remove, tags)
        }
    }

    companion object {
        private const val TAG = "SelveTroHelper"
    }
}
