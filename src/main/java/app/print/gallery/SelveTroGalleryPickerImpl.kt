/*
 * Drives adding gallery items to the print folder. onActivityResumed opens the picker, handleItems
 * receives the chosen items and asks SelveTroHelper to filter them, and SelveTroCheckCallback
 * calls back into addItemsToSelveTro with the remaining items. That method tags an analytics
 * event, builds a request through the list dialog factory, stores it as the download controller's
 * current request and runs it. The emptySelveTro flag links the resume step to the first add that
 * follows it, and chooses which analytics event is sent.
 */
package app.print.gallery

import android.app.Activity
import androidx.collection.ArrayMap
import app.actions2.ListDialogFactory
import app.analytics5.AnalyticsService
import app.auth5.ActivityActions
import app.bundle.DescriptionBundleBuilder
import app.download.task.BundleTask
import app.download.task.TaskHandler
import auth2.AuthSession
import apiconfig.SncConfigManager
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.util.DataConverter
import com.bridato.syncdrive.android.ui.gui.activities.PickerGridActivity
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.pcloud.android.syncdrive.R
import app.producers.IntentFactory
import javax.inject.Provider
import request.RequestBuilder
import sync.download.batch.DownloadController

/**
 * Lets the user pick gallery items and adds the supported ones to the print folder.
 *
 */
class SelveTroGalleryPickerImpl(internal val log: Logger,
                                   private val intentFactory: IntentFactory,
                                   private val bundleHelperProvider: Provider<DescriptionBundleBuilder>,
                                   private val downloadHelper: DownloadController,
                                   private val selveTroFileActionFactory: ListDialogFactory,
                                   private val authenticationManager: AuthSession,
                                   private val converter: DataConverter,
                                   private val requestBuilder: RequestBuilder,
                                   private val apiConfigManager: SncConfigManager,
                                   private val analyticsService: AnalyticsService,
                                   private val dialogFactory: DialogFactory,
                                   private val selveTroHelper: SelveTroHelper) : ActivityActions {

    /**
     * Set on each resume and cleared by the first add after it, so only that add is tagged as
     * coming from the empty state.
     */
    private var emptySelveTro: Boolean = false

    override fun onActivityResumed(activity: Activity) {
        emptySelveTro = true
        PickerGridActivity.startSelveTroPicker(intentFactory,
                activity,
                activity.getString(R.string.screen_title_gallery))
    }

    override fun handleItems(descriptionItems: List<*>?, activity: Activity) {
        // A null list throws here; an empty list just finishes the activity without filtering.
        if (!descriptionItems!!.isEmpty()) {
            val callback = SelveTroCheckCallback(this, activity)
            val items = ArrayList<DescriptionItem>()
            // Each element is cast to DescriptionItem, so any other element type throws
            // ClassCastException before filtering starts.
            for (item in descriptionItems) {
                items.add(item as DescriptionItem)
            }
            // The helper calls the callback either directly or after the user dismisses its
            // unsupported-items dialog.
            selveTroHelper.filterSupportedItems(activity, items, dialogFactory, callback)
        } else {
            activity.finish()
        }
    }

    internal fun addItemsToSelveTro(descriptionItemList: List<DescriptionItem>, activity: Activity) {
        val tags = ArrayMap<String, String>()
        tags["Count"] = descriptionItemList.size.toString()
        // For example, resume and then add 3 items: Count=3 is tagged under the empty-state event,
        // and a second add uses the plain add event.
        if (emptySelveTro) {
            emptySelveTro = false
            log.d(TAG, "Tagging add items to empty print folder: %s", tags.toString())
            analyticsService.tagEvent(R.string.event_print_folder_add_empty_state, tags)
        } else {
            log.d(TAG, "Tagging add items from menu: %s", tags.toString())
            analyticsService.tagEvent(R.string.event_print_folder_add, tags)
        }
        // The request is stored on the download controller before it runs, so the handler below
        // can clear it.
        downloadHelper.currentRequest = selveTroFileActionFactory.create(activity, descriptionItemList, true,
                authenticationManager, converter,
                requestBuilder, apiConfigManager)
        downloadHelper.currentRequest.accept(bundleHelperProvider.get().createDismissBundle(false), object : TaskHandler {
            override fun onTaskEnded(task: BundleTask) {}

            // Clears the stored request, then relaunches the print folder with returnResult true,
            // so SelveTroActivityCloser finishes the activity on refresh only if it is a
            // GridActivity.
            override fun canExecute(task: BundleTask): Boolean {
                log.d(TAG, "add to print folder actionPerformed: $task")
                downloadHelper.currentRequest = null
                selveTroHelper.launchSelveTro(activity, true)
                return true
            }

            // Only logs the failure; the current request stays set on the controller.
            override fun containsTask(bundleTask: BundleTask): Boolean {
                log.d(TAG, "failed adding to print folder")
                return false
            }
        })
    }

    companion object {
        internal const val TAG = "SelveTroGalleryPickerImpl"
    }
}
