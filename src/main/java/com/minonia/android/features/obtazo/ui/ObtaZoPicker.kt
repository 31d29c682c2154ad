/*
 * Moves file items chosen on picker and list screens into a shared-copy flow. shareItems and
 * removeItems may first show a confirmation dialog, then onSelectionConfirmed drops oversized
 * items and hands the rest, with this object as callback, to the selection controller.
 * showSelection, addToObtaZo and onItemsChosen first check reachability and show a connectivity
 * error dialog when it fails. Otherwise they close any picker activity, show a toast and notify
 * the SelectionListener. The class is its own CoroutineScope on the default dispatcher, so plain
 * launch calls run there, while showSelection and the toast switch to the main dispatcher.
 */
package com.minonia.android.features.obtazo.ui

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.util.DataConverter
import com.bridato.syncdrive.android.ui.customViews.FontButtonView
import com.bridato.syncdrive.android.ui.gui.activities.RootActivity
import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager
import com.bridato.syncdrive.android.ui.gui.activities.MusicViewPager
import com.bridato.syncdrive.android.ui.gui.activities.PickerDocumentActivity
import com.bridato.syncdrive.android.ui.gui.activities.PickerGridActivity
import com.bridato.syncdrive.android.ui.gui.activities.PickerSongsActivity
import com.bridato.syncdrive.android.ui.gui.fragments.DialogClickListener2
import com.bridato.syncdrive.android.ui.gui.fragments.GridListViewPagerFragment
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.bridato.syncdrive.android.ui.util.UiUtils
import com.minonia.android.obtazo.sdk.SelectionSource
import com.minonia.android.features.obtazo.ObtaZoActionHandler
import com.minonia.android.features.obtazo.ObtaZoActivityLauncher
import com.minonia.android.features.obtazo.ObtaZoAnalyticsReporter
import com.minonia.android.features.obtazo.ObtaZoSelectionController
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import apiconfig.SncConfigManager
import app.obtazo.SelectionListener
import app.toast.ToastHelper
import app.search.session.SearchSession
import app.concurrency.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * One object implements all five interfaces and passes itself into dialog listeners, the copy
 * dialog and the selection controller, so those collaborators call back into the methods here.
 */
class ObtaZoPicker(private val activityLauncher: ActivityLauncher,
                              private val obtaZoPickerConfirmationDialogHelper: ObtaZoPickerDialog,
                              private val copyToCloudConfirmationDialogHelper: ObtaZoCopyDialog,
                              private val log: Logger,
                              private val obtaZoCopyManager: SelectionListener,
                              private val obtaZoUxServiceProvider: ObtaZoSelectionController,
                              private val apiConfigManager: SncConfigManager,
                              private val alertDialogBuilderFactory: UiUtils,
                              private val converter: DataConverter,
                              private val obtaZoAnalyticsHelper: ObtaZoAnalyticsReporter,
                              private val toastFactory: ToastHelper,
                              private val reachability: SearchSession,
                              private val obtaZoErrorDialogUtil: ErrorDialogHelper,
                              private val contextPool: DispatcherProvider
) : CoroutineScope, ObtaZoActionHandler, ObtaZoSelectionCallback, ObtaZoItemsCallback, ObtaZoActivityLauncher {

    /**
     * Read once at construction; every launch here that names no dispatcher, as in addToObtaZo and
     * onItemsChosen, runs on this default dispatcher.
     */
    private val context: CoroutineContext = contextPool.defaultDispatcher

    override val coroutineContext: CoroutineContext
        get() = context

    /**
     * The dialog is also skipped when the list is empty or the activity is finishing, so an empty
     * list still goes through onSelectionConfirmed and reaches the selection controller.
     */
    override fun shareItems(activity: Activity, descriptionItems: List<*>, repoPaths: List<String>, isAddition: Boolean, selectionSource: SelectionSource) {
        log.d(LOG_TAG, "${descriptionItems.size} items selected")
        val dialogHelper = obtaZoPickerConfirmationDialogHelper
        // The confirmation is skipped once the user chose not to be reminded again
        if (!dialogHelper.preferencesEndPoint.getBoolean("dont_warn_again_family_share") && !descriptionItems.isEmpty() && !activity.isFinishing) {
            val dialogBuilder = AlertDialog.Builder(activity, R.style.shareDialog)
            val messageView = activity.layoutInflater.inflate(R.layout.family_share_notify_dialog, null)
            dialogBuilder.setCancelable(false)
            dialogBuilder.setView(messageView)
            val noCancelButton = messageView.findViewById<View>(R.id.no_cancel_button) as FontButtonView
            val yesRemindButton = messageView.findViewById<View>(R.id.yes_remind_button) as FontButtonView
            val yesDontRemindButton = messageView.findViewById<View>(R.id.yes_dnt_remind_button) as FontButtonView
            // The helper holds the only reference to the created dialog, and the button listeners
            // are given the helper rather than the dialog itself.
            dialogHelper.obtaZoPickerAlertDialog = dialogBuilder.create()
            dialogHelper.obtaZoPickerAlertDialog.show()
            // Listeners are attached after show(); only the cancel button's listener gets
            // isAddition, while the other two get this picker, the items and the source so they
            // can continue the flow.
            noCancelButton.setOnClickListener(ObtaZoToggleClickListener(dialogHelper, activity, isAddition))
            yesRemindButton.setOnClickListener(
                    ObtaZoRemoveClickListener(dialogHelper, this, activity, descriptionItems, selectionSource))
            yesDontRemindButton.setOnClickListener(
                    ObtaZoAddClickListener(dialogHelper, this, activity, descriptionItems, selectionSource))
        } else {
            onSelectionConfirmed(activity, descriptionItems, selectionSource)
        }
    }

    override fun addToObtaZo(activity: Activity, descriptionItems: List<*>, repoPaths: List<String>) {
        log.d(LOG_TAG, "${descriptionItems.size} items selected")
        // Runs on the default dispatcher, and the source is always CONTEXTUAL_MENU whatever screen
        // called it.
        launch {
            if (isUnreachable()) {
                obtaZoErrorDialogUtil.showConnectivityErrorDialog(activity, null)
            } else {
                finishPickerActivity(activity)
                showCopyToObtaZoInitiatedToast()
                obtaZoCopyManager.notifySelectedFrom(descriptionItems, SelectionSource.CONTEXTUAL_MENU)
            }
        }
    }

    override fun removeItems(activity: Activity, descriptionItems: List<*>, repoPaths: List<*>) {
        @Suppress("UNCHECKED_CAST")
        shareItems(activity, descriptionItems, repoPaths as List<String>, false, SelectionSource.CONTEXTUAL_MENU)
    }

    override fun moveItems(activity: Activity, descriptionItems: List<*>, repoPaths: List<String>) {
        log.d(LOG_TAG, "${descriptionItems.size} items selected")
        // The analytics event is sent before the dialog is shown, so it is recorded even if the
        // user backs out of the dialog.
        obtaZoAnalyticsHelper.sendMenuOptionEvent("Copy to Cloud")
        copyToCloudConfirmationDialogHelper.show(activity, this, descriptionItems, repoPaths)
    }

    override fun showSelection(activity: Activity, descriptionItems: List<*>, selectionSource: SelectionSource) {
        // Unlike addToObtaZo and onItemsChosen, this coroutine runs on the main dispatcher,
        // because it ends action mode and changes fragment selection state.
        launch(contextPool.mainDispatcher) {
            if (isUnreachable()) {
                obtaZoErrorDialogUtil.showConnectivityErrorDialog(activity, null)
            } else {
                finishPickerActivity(activity)
                // Leave selection mode on the calling screen before the copy starts
                if (activity is GridListViewPager) {
                    activity.destroyActionMode()
                    val fragment: GridListViewPagerFragment? = activity.getGridFragment()
                    fragment?.setSelectionMode(false)
                } else if (activity is MusicViewPager) {
                    activity.destroyActionMode()
                    activity.setSelectionMode(false)
                } else if (activity is RootActivity) {
                    activity.destroyActionMode()
                }
                showCopyToObtaZoInitiatedToast()
                obtaZoCopyManager.notifySelectedFrom(descriptionItems, selectionSource)
            }
        }
    }

    override fun showOnboarding(activity: Activity) {
        // Opens the gallery picker, titled from the gallery screen string.
        activityLauncher.launchGalleryPickerForObtaZo(activity, activity.getString(R.string.screen_title_gallery))
    }

    override fun showLearnMore(activity: Activity) {
        // Opens the documents picker, titled from the documents screen string.
        activityLauncher.launchDocumentsPickerForObtaZo(activity, activity.getString(R.string.screen_title_documents))
    }

    override fun showManage(activity: Activity) {
        // Opens the songs picker, titled from the music screen string.
        activityLauncher.launchSongsPickerForObtaZo(activity, activity.getString(R.string.screen_title_music))
    }

    override fun showMessage(activity: Activity, message: String, title: String) {
        // One-button dialog that touching outside does not close; OK is handled by
        // DialogClickListener2, which is given the dialog itself.
        val dialog = AlertDialog.Builder(activity, R.style.commonux_app_compat_alert_dialog_style).create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.family_share_copy_error_dialog_ok),
                DialogClickListener2(dialog, 1))
        dialog.show()
    }

    // Drops items larger than the configured limit and tells the user how many were left out
    override fun onSelectionConfirmed(activity: Activity, descriptionItems: List<*>, selectionSource: SelectionSource) {
        // The copy keeps the full list, so its size below is the count before filtering. The limit
        // is maxFileSizeKb times 1024 in Long arithmetic, and an item is dropped only when
        // strictly larger. Example: maxFileSizeKb 1024 gives 1,048,576 bytes; with five items, two
        // of 2 MB, remove is 2, size is 5, and three items go on.
        var invalidArrayList = ArrayList(descriptionItems)
        // Removal mutates the caller's list in place through a cast to ArrayList, so callers must
        // pass an ArrayList of DescriptionItem, or a cast fails here, and they will see their own
        // list shrink.
        val remove = invalidArrayList.filter { apiConfigManager.maxFileSizeKb.toLong() * 1024 < (it as DescriptionItem).size }
                .onEach { (descriptionItems as ArrayList<Any?>).remove(it) }
                .count()

        // If every item was too large, the dialog still appears and OK starts the selection with
        // an empty list.
        if (remove > 0) {
            val size = invalidArrayList.size
            val dialog = AlertDialog.Builder(activity, R.style.commonux_app_compat_alert_dialog_style).create()
            val title = activity.getString(R.string.family_share_copy_error_max_file_size_restriction_title)
            val maxFileSize = converter.formatByteSize(apiConfigManager.maxFileSizeKb.toLong() * 1024)
            maxFileSize.setRounding(true)
            val message = activity.getString(R.string.family_share_copy_error_max_file_size_restriction_message,
                    size, remove, maxFileSize.toString())
            dialog.setCanceledOnTouchOutside(false)
            dialog.setTitle(title)
            dialog.setMessage(message)
            // The selection starts only when OK is pressed, and the dialog is cancelled first.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.family_share_copy_error_dialog_ok)) { _, _ ->
                dialog.cancel()
                obtaZoUxServiceProvider.startSelection(this, descriptionItems, activity, selectionSource)
            }
            dialog.show()
            // The error event carries the same title and message the user sees.
            obtaZoAnalyticsHelper.sendErrorEvent(title, message)
        } else {
            obtaZoUxServiceProvider.startSelection(this, descriptionItems, activity, selectionSource)
        }
    }

    override fun onItemsChosen(activity: Activity, descriptionItems: List<*>) {
        // Runs on the default dispatcher. Unlike showSelection, it neither finishes the picker nor
        // shows a toast, and it notifies without a selection source.
        launch {
            if (isUnreachable()) {
                obtaZoErrorDialogUtil.showConnectivityErrorDialog(activity, null)
            } else {
                obtaZoCopyManager.notifySelected(descriptionItems)
            }
        }
    }

    fun finishPickerActivity(activity: Activity) {
        // Only the three picker activities are finished, each with RESULT_OK; any other activity
        // stays open, so callers can pass any screen.
        if (activity is PickerGridActivity || activity is PickerSongsActivity || activity is PickerDocumentActivity) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    fun showCopyToObtaZoInitiatedToast() {
        // Switches to the main dispatcher itself, so coroutines on the default dispatcher can call
        // it directly.
        launch(contextPool.mainDispatcher) {
            toastFactory.makeToastFromResource(R.string.files_added_to_share_folder_initiated, 1).show()
        }
    }

    /**
     * Negates the session's accepts("Any"); every call to the copy manager in this class is
     * guarded by this check.
     */
    private fun isUnreachable() = !reachability.accepts("Any")
}

private const val LOG_TAG = "ObtaZoPicker"
