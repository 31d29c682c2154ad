/*
 * Drives the auto restore screen. onCreateView inflates the layout, sets up the three progress
 * rows, registers with AutoRestoreService and calls refreshViews, which either waits for a
 * permission answer or starts the restore. Service callbacks come in through
 * onAutoRestoreStatusChanged and are posted to the UI thread as ProgressUpdateTask runnables; each
 * one redraws one row and then asks onProgressComplete whether all three types are finished.
 * autoRestoreView is the shared state: resetViews clears it, after which isViewUnavailable is true
 * and later updates are dropped. The more, done and cancel buttons set the service state and then
 * either finish the activity or reset the screen.
 */
package com.bridato.syncdrive.android.ui.gui.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import app.autorestore.AutoRestoreListener
import app.autorestore.AutoRestoreService
import app.notification.NotificationFacade
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.ui.customViews.FontButtonView
import com.bridato.syncdrive.android.ui.gui.widget.RestoreActionView
import com.bridato.syncdrive.android.ui.gui.widget.UploadDownloadProgressView
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.customViews.FontTextView
import com.minonia.mobilecomponents.android.minevan.restore.RestoreTimeRangeType
import minevan.restore.RestoreTimeWindow
import com.minonia.pcloud.android.syncdrive.R

/**
 * Shows the progress of the automatic restore of contacts, messages and call logs and lets
 * the user finish or cancel it.
 *
 * Data types are identified by index: 0 contacts, 1 messages, 2 call logs.
 */
class AutoRestoreActionFragment : RestoreFragment(), AutoRestoreListener {

    /**
     * Helpers that work on a fragment passed in explicitly, so the nested ProgressUpdateTask,
     * which holds no outer instance, can reach its private members.
     */
    companion object {
        /**
         * Runs after every row update. Nothing changes unless restore info exists and all three
         * states pass the check, so states 4, 5, 4 pass while 4, 3, 4 leave the buttons as they
         * are.
         */
        fun onProgressComplete(fragment: AutoRestoreActionFragment) {
            val info = fragment.autoRestoreService.autoRestoreInfo
            // A state of 4 or higher means the data type is done
            val isCompleted = info != null &&
                (fragment.autoRestoreService.getStateForType(0) >= 4) &&
                (fragment.autoRestoreService.getStateForType(1) >= 4) &&
                (fragment.autoRestoreService.getStateForType(2) >= 4)
            if (isCompleted) {
                fragment.setCancelButtonState(false)
                // moreRequested is only true after the more button was pressed with nothing
                // restorable, so if restorable content is now reported the screen is reset;
                // otherwise the more and done buttons are offered.
                if (fragment.autoRestoreService.hasRestorableContent() && fragment.moreRequested) {
                    fragment.resetViews()
                } else {
                    fragment.setMoreButtonState(true)
                }
            }
        }

        /**
         * Does nothing once autoRestoreView is null, so updates that arrive after resetViews are
         * dropped; progressViewId must name an UploadDownloadProgressView inside that layout.
         */
        fun updateProgress(fragment: AutoRestoreActionFragment, progressViewId: Int, progress: Int, text: String) {
            val view = fragment.autoRestoreView
            if (view != null) {
                val progressView = view.findViewById<View>(progressViewId) as UploadDownloadProgressView
                progressView.progress.setProgress(progress)
                progressView.setText(text)
            }
        }
    }

    lateinit var logger: Logger

    /**
     * Must be injected before onCreateView; only isViewUnavailable checks isInitialized, every
     * other method assumes it is set.
     */
    lateinit var autoRestoreService: AutoRestoreService

    lateinit var notificationManager: NotificationFacade

    /**
     * Root of the restore layout, null before onCreateView and after resetViews; every button and
     * row lookup goes through it.
     */
    private var autoRestoreView: RelativeLayout? = null
    /**
     * Set when more is pressed with nothing left to restore and cleared when more is pressed with
     * content left; read by onProgressComplete.
     */
    private var moreRequested = false

    /**
     * Redraws one data type's row from a status index and a percent; run directly by
     * runProgressTask and posted with runOnUiThread from service callbacks.
     */
    class ProgressUpdateTask(
        private val autoRestore: AutoRestoreService,
        private val listener: AutoRestoreActionFragment,
        private val dataType: Int,
        private val status: Int,
        private val progress: Int
    ) : Runnable {
        override fun run() {
            val res: Resources?
            val actionView: Int
            val dialogHeaderTitleText: Int
            // Picks the header string, the row view and the value placed into the header; an
            // unknown data type returns before touching any view or checking completion.
            val x: String? = when (dataType) {
                0 -> {
                    val i = R.string.auto_restore_status_text_contacts
                    val v = R.id.auto_restore_contacts_progress_view
                    // For contacts the inserted value is the restore count reported by the
                    // service.
                    val contactCount = autoRestore.getContactsRestoreCount().toString()
                    dialogHeaderTitleText = i
                    actionView = v
                    contactCount
                }
                1 -> {
                    val i = R.string.auto_restore_status_text_messages
                    val v = R.id.auto_restore_messages_progress_view
                    // For messages the inserted value is the start of the three-month window,
                    // formatted as month/day/year.
                    val start = DateFormat.format(
                        "MM/dd/yyyy",
                        RestoreTimeWindow.calculateRangeStart(RestoreTimeRangeType.THREE_MONTHS).getTime()
                    ).toString()
                    dialogHeaderTitleText = i
                    actionView = v
                    start
                }
                2 -> {
                    val i = R.string.auto_restore_status_text_callshistory
                    val v = R.id.auto_restore_call_logs_progress_view
                    // Stays "0" when there is no restore info, no counters or no call count.
                    var calls = "0"
                    val info = autoRestore.autoRestoreInfo
                    if (info != null) {
                        val counters = info.counters
                        if (counters != null) {
                            val call: Int? = counters.getCall()
                            calls = (call ?: 0).toString()
                        }
                    }
                    dialogHeaderTitleText = i
                    actionView = v
                    calls
                }
                else -> return
            }

            // Without an attached activity there are no resources, so the row is not redrawn, but
            // completion is still checked below.
            val activity: Activity? = listener.activity
            val resources: Resources? = activity?.getResources()
            if (resources != null) {
                res = resources
            } else {
                res = null
            }
            val statusTexts = res?.getStringArray(R.array.auto_restore_state_text_array)
            if (statusTexts != null) {
                // status indexes the state text array and must lie within its bounds; the header
                // string gets x as its first format argument and the state text as its second.
                updateProgress(listener, actionView, progress, listener.getString(dialogHeaderTitleText, x, statusTexts[status]))
            }
            onProgressComplete(listener)
        }
    }

    /**
     * The service is reset before hasRestorableContent is asked, and the notification with that id
     * is shown only if content remains; the activity is then closed.
     */
    private fun finishRestore() {
        resetViews()
        if (autoRestoreService.hasRestorableContent()) {
            notificationManager.showNotification(6559520)
        }
        activity?.finish()
    }

    /**
     * Must run while autoRestoreView is still set, because setButtonState dereferences it with !!;
     * the view is dropped last.
     */
    private fun resetViews() {
        setMoreButtonState(false)
        setButtonState(R.id.auto_restore_done_button_as_primary, false)
        setCancelButtonState(false)
        autoRestoreService.reset()
        autoRestoreView = null
    }

    /**
     * True when the service is not injected, there is no restore info or the view was dropped;
     * callers then show the spinner or ignore the update.
     */
    fun isViewUnavailable(): Boolean {
        return !this::autoRestoreService.isInitialized || autoRestoreService.autoRestoreInfo == null || autoRestoreView == null
    }

    /**
     * Shows the supplied button and listens to its clicks, or hides it and stops listening.
     *
     * @param isEnabled Enable the button.
     */
    private fun setButtonState(buttonId: Int, isEnabled: Boolean) {
        val button = autoRestoreView!!.findViewById<View>(buttonId) as FontButtonView
        // Passing the fragment routes clicks to onClick below, and null detaches it so a hidden
        // button cannot fire.
        button.setOnClickListener(if (isEnabled) this else null)
        // INVISIBLE keeps the button's space in the layout, unlike the GONE used for the details
        // text.
        button.visibility = if (isEnabled) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Shows or hides the more and done buttons together with the more details text.
     */
    private fun setMoreButtonState(isEnabled: Boolean) {
        // Skipped when the view was dropped or the fragment is detached.
        if (autoRestoreView != null && activity != null) {
            setButtonState(R.id.auto_restore_more_button, isEnabled)
            val moreDetails = autoRestoreView!!.findViewById<View>(R.id.auto_restore_more_details_text_view) as FontTextView
            moreDetails.visibility = if (isEnabled) View.VISIBLE else View.GONE
            setButtonState(R.id.auto_restore_done_button, isEnabled)
        }
    }

    private fun setCancelButtonState(isEnabled: Boolean) {
        setButtonState(R.id.auto_restore_cancel_button, isEnabled)
    }

    private fun setProgressBarVisible(isVisible: Boolean) {
        val view = autoRestoreView ?: return
        val progressBar = view.findViewById<View>(R.id.auto_restore_progress_bar) as ProgressBar
        progressBar.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun checkRestoreAllowed(activity: Activity) {
        // With auto restore enabled the base class check is skipped.
        if (autoRestoreService.isAutoRestoreEnabled()) {
            return
        }
        super.checkRestoreAllowed(activity)
    }

    fun refreshViews() {
        // Until restore info and the view are ready only the spinner shows and nothing starts; a
        // later call is needed to continue.
        if (isViewUnavailable()) {
            setProgressBarVisible(true)
            return
        } else {
            setProgressBarVisible(false)
        }
        // Update progress views
        runProgressTask(0, autoRestoreService.getStateForType(0))
        runProgressTask(1, autoRestoreService.getStateForType(1))
        runProgressTask(2, autoRestoreService.getStateForType(2))
        // Check which data types can be restored
        val canContacts = autoRestoreService.canRestoreType(0)
        val canMessaging = autoRestoreService.canRestoreType(1)
        val canCallLog = autoRestoreService.canRestoreType(2)
        roamingDialogPending = canCallLog
        // Contacts have no checkbox here; only messages and call logs are set, and
        // triggerRestoreTask later reads these two values.
        restoreActionView?.setCallsChecked(canCallLog)
        restoreActionView?.setMessagesChecked(canMessaging)
        // If messages or call logs are restorable but their permission is missing, it is asked for
        // and nothing is started here: the answer restarts the restore (the activity's permission
        // result). When no type is restorable the task starts directly with the current checkbox
        // values.
        if ((canMessaging && !permissionHelper.checkMessagesPermission(activity)) ||
            (canCallLog && !permissionHelper.checkCallLogPermission(activity))
        ) {
            return
        } else if (!canContacts && !canMessaging && !canCallLog) {
            triggerRestoreTask()
        } else {
            startRestore()
        }
    }

    private fun runProgressTask(id: Int, localState: Int) {
        // Runs synchronously on the caller's thread; progress is 0 for states below 4 and 100
        // otherwise, so state 1 gives 0 and state 5 gives 100.
        val task = ProgressUpdateTask(autoRestoreService, this, id, localState, if (4 > localState) 0 else 100)
        task.run()
    }

    // --- AutoRestoreListener -------------------------------------------------------------

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK for request 49182, including a cancel, leads here; OK
        // results and other request codes go to the base class.
        if (49182 == requestCode && Activity.RESULT_OK != resultCode) {
            // Uncheck messages and call logs
            restoreActionView?.setCallsChecked(false)
            restoreActionView?.setMessagesChecked(false)
            // Only contacts are restored from here on
            triggerRestoreTask()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAutoRestoreStatusChanged(dataType: Int, status: Int, progress: Int) {
        // The task is posted to the UI thread because it touches views; the view can still be
        // dropped before it runs, which updateProgress tolerates.
        if (activity != null && !isViewUnavailable()) {
            requireActivity().runOnUiThread(ProgressUpdateTask(autoRestoreService, this, dataType, status, progress))
        }
    }

    override fun onClick(view: View) {
        when (view.getId()) {
            R.id.auto_restore_more_button -> {
                // Both branches first set service state 4; with content left the screen resets at
                // once, otherwise moreRequested lets onProgressComplete reset it later.
                autoRestoreService.setAutoRestoreState(4)
                if (autoRestoreService.hasRestorableContent()) {
                    resetViews()
                    moreRequested = false
                    notifyHost(2)
                } else {
                    moreRequested = true
                    notifyHost(3)
                }
            }
            R.id.auto_restore_done_button,
            R.id.auto_restore_done_button_as_primary -> {
                // Both done buttons end the same way: state 4, then finishRestore.
                autoRestoreService.setAutoRestoreState(4)
                finishRestore()
            }
            R.id.auto_restore_cancel_button -> {
                // State 6 is set and the restore cancelled before finishRestore resets the
                // service.
                autoRestoreService.setAutoRestoreState(6)
                autoRestoreService.cancelRestore()
                finishRestore()
            }
            else -> super.onClick(view)
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, saved: Bundle?): View? {
        // Without a container no view is made, autoRestoreView stays null and later updates are
        // ignored.
        container ?: return null

        // Inflated without a parent, hence the lint suppression; the root's layout params from XML
        // are not applied.
        val view = inflater.inflate(R.layout.auto_restore_action_fragment, null)
        restoreActionView = view.findViewById<View>(R.id.auto_restore_dummy_action_view) as RestoreActionView
        autoRestoreView = view.findViewById<View>(R.id.auto_restore_action_view) as RelativeLayout
        // The cancel button is shown from the start, until all types finish or resetViews hides
        // it.
        setCancelButtonState(true)
        // Set contacts progress UI
        val contactsView = autoRestoreView!!.findViewById<View>(R.id.auto_restore_contacts_progress_view) as UploadDownloadProgressView
        contactsView.setIconResource(R.drawable.asset_dataclass_contacts_enabled)
        // State 1 draws the row at 0 percent until refreshViews redraws it from the service's real
        // state.
        runProgressTask(0, 1)
        contactsView.visibility = View.VISIBLE
        // Set messaging progress UI
        val messagesView = autoRestoreView!!.findViewById<View>(R.id.auto_restore_messages_progress_view) as UploadDownloadProgressView
        messagesView.setIconResource(R.drawable.asset_dataclass_messages_enabled)
        runProgressTask(1, 1)
        messagesView.visibility = View.VISIBLE
        // Set call log progress UI
        val callsView = autoRestoreView!!.findViewById<View>(R.id.auto_restore_call_logs_progress_view) as UploadDownloadProgressView
        callsView.setIconResource(R.drawable.asset_dataclass_calls_enabled)
        runProgressTask(2, 1)
        callsView.visibility = View.VISIBLE

        // Registered before refreshViews so callbacks from a restore it starts reach this
        // fragment.
        autoRestoreService.setListener(this)
        refreshViews()
        return view
    }

    override fun inflateRestoreMenu(menu: Menu, inflater: MenuInflater) {
        // Do nothing for auto restore.
    }

    override fun collectSelectedItems(): ArrayList<DescriptionItem> {
        // Auto restore has no per-item selection, so an empty list is returned.
        return ArrayList()
    }

    override fun onRestoreRefresh() {
        startRestore()
    }

    override fun notifyRestoreStarted() {
        // Do nothing on this screen
    }

    override fun showAuthRetryWarning() {
        // No warning is shown here; the activity is closed instead.
        activity?.finish()
    }

    override fun refreshRestoreView() {
        // Do nothing on this screen
    }

    override fun triggerRestoreTask() {
        // Without the action view nothing starts; messages and call logs follow its checkboxes and
        // the network choice comes from isWifiOnly().
        restoreActionView ?: return
        autoRestoreService.startAutoRestore(restoreActionView!!.isMessagesChecked(), restoreActionView!!.isCallsChecked(), isWifiOnly())
    }
}
