/*
 * Runs the private folder screen and also serves as a transparent host for one-shot confirmation
 * dialogs. onCreate reads four boolean extras and fixes the mode. Make-private, move-back and
 * delete each build a non-cancelable warning dialog on a transparent theme. Cloud registration
 * hands off to the router and finishes. Any other launch builds the full screen: bottom menu, data
 * fragment and an optional biometrics dialog. The presenter reports back through view callbacks
 * such as updateView, onResult and the error methods. These callbacks read the mode flags set in
 * onCreate to either finish with a result or refresh the list, while picker and camera results
 * return through onActivityResult.
 */
package com.minonia.android.privatefolder.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.collection.ArrayMap

import com.bridato.syncdrive.android.model.Constants.AuthResponseStage
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto
import com.bridato.syncdrive.android.ui.application.ActivityCallback
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivity
import com.bridato.syncdrive.android.ui.gui.activities.PickerDocumentActivity
import com.bridato.syncdrive.android.ui.gui.activities.PickerGridActivity
import com.bridato.syncdrive.android.ui.gui.activities.PickerSongsActivity
import com.bridato.syncdrive.android.ui.gui.activities.RunnableAction
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment
import com.bridato.syncdrive.android.ui.gui.fragments.ResultListener
import com.bridato.syncdrive.android.ui.nab.NabDialogClickListener
import com.bridato.syncdrive.android.ui.printshop.DialogClickListener2
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails
import com.minonia.pcloud.android.syncdrive.R
import com.minonia.syncdrive.android.ui.widgets.bottommenu.BottomSimpleMenuView

import host.ActivityHost
import app.activity2.ActivityIntentHandler
import app.session.ActivityLifecycleTracker
import app.dialog2.DialogClickListener
import injection2.PhotoCapturer
import capture.ImageContainer
import compose.injection.CloudForLifeRouter
import app.dialogs.ActivityClickListener
import app.dialog3.ClickHandler
import ui.cleanup.DialogClickHandler
import app.producers.IntentFactory
import app.analytics.privatefolder.PrivateFolderAnalytics
import app.analytics.privatefolder.PrivateFolderDropOffRateAnalytics
import app.privatefolder.PrivateFolderAuthSession
import app.privatefolder.dialog.DismissClickListener
import app.privatefolder.dialog.PrivateFolderSettingsClickListener
import com.minonia.android.privatefolder.PrivateFolderPresenter
import privatefolderstate.PrivateFolderStateListener
import privatefolderview.PrivateFolderView
import ui.cleanup.DialogButtonHandler
import settings.PrivateFolderSettingsFragment
import storageusage.StorageUsageFragment
import app.task.DeferredAction
import app.toast.ToastHelper
import uploaderror.UploadErrorClickListener
import app.config8.Resettable

class PrivateFolderActivity : AbstractLauncherActivity(), PrivateFolderView,
    BottomSimpleMenuView.OnItemSelectedListener, ActivityHost, ResultListener, ActivityCallback,
    PrivateFolderStateListener, Resettable {

    /**
     * Set from the camera helper when a capture starts and cleared at the top of onActivityResult.
     * While it is true, onActivityReady leaves the auth session alone, so switching to the camera
     * app does not invalidate it.
     */
    private var cameraActive = false

    /**
     * These views and the fragment are assigned only in the regular-launch branch of onCreate. In
     * the dialog modes they stay unassigned, which is why refreshViews, onRestart and the dismiss
     * path check isInitialized before touching them.
     */
    lateinit var bottomSimpleMenuView: BottomSimpleMenuView

    lateinit var fragment: AbstractDataFragment<DescriptionItem>

    /**
     * Replaced in showCameraUploadDialog by a dialog that carries the uploading message, so later
     * show and dismiss calls act on whichever instance was assigned last.
     */
    lateinit var progressBar: Dialog

    lateinit var emptyStateContainer: RelativeLayout

    lateinit var fragmentContainer: FrameLayout

    /**
     * Checked with isInitialized and isShowing by both error callbacks, so a second error while
     * one dialog is open is dropped instead of stacking another dialog.
     */
    lateinit var errorAlertDialog: AlertDialog
    /**
     * Holds the capture container returned by the camera helper until request 101 comes back; if
     * it is still null then, onActivityResult returns without reaching the presenter.
     */
    private var pendingCameraRequest: ImageContainer? = null
    /**
     * The three dialog-mode flags come straight from intent extras in onCreate and are read again
     * by updateView, onErrorDialogDismissed, showActionCompletedToast and onActivityResult to
     * decide between finishing and refreshing.
     */
    private var isMakePrivate = false
    private var isFromMoveBack = false
    private var isFromDelete = false
    /**
     * True only when none of the four mode extras is set; onDestroy and onNewIntent touch the auth
     * session only in this case.
     */
    private var isRegularLaunch = false

    /**
     * The most recent dialog built by showWarningDialog or by the biometrics branch of onCreate;
     * each build overwrites the previous reference.
     */
    lateinit var dialog: AlertDialog

    /** The permanent delete confirmation is the dialog shown by the delete mode. */
    val permanentDeleteDialog: AlertDialog
        get() = dialog
    /**
     * Each click listener is assigned only in the branch that uses it, right before the dialog
     * that receives it is built.
     */
    private lateinit var makePrivateListener: DialogClickListener2
    private lateinit var moveBackListener: ClickHandler
    private lateinit var deleteListener: ActivityClickListener
    private lateinit var cancelListener: DialogInterface.OnClickListener
    private lateinit var completeProfileListener: DialogClickHandler
    private lateinit var closeListener: DialogButtonHandler

    /**
     * Handles initialize, dismiss, release and onImageCaptured for this screen. It is a different
     * type from privateFolderManager below, which handles authorization updates and showSettings.
     * Both are lateinit and never assigned in this class, so they must be set before onCreate
     * reads them.
     */
    lateinit var privateFolderPresenter: privatefolderpresenter.PrivateFolderPresenter

    @JvmField
    var zenvaRa: IntentFactory? = null

    lateinit var privateFolderDropOffRateAnalytics: PrivateFolderDropOffRateAnalytics

    lateinit var placeholderHelper: AppLabelReplacer
    /**
     * Limits onResult to one screen-tracking event per stay in the foreground; whichever state is
     * reported first is the one tracked.
     */
    private var isFirstScreenTrack = true

    lateinit var privateFolderManager: PrivateFolderPresenter

    lateinit var privateFolderAnalytics: PrivateFolderAnalytics

    lateinit var cameraHelper: PhotoCapturer

    lateinit var cloudForLifeRouter: CloudForLifeRouter

    lateinit var privateFolderAuthSession: PrivateFolderAuthSession

    lateinit var appFeature: ActivityIntentHandler

    lateinit var appLaunchEventHelper: ActivityLifecycleTracker

    lateinit var toastFactory: ToastHelper
    /**
     * Invalidates the auth session when isUserInId3 is false, unless a camera capture is in
     * progress.
     */
    override fun onActivityReady(lastActivity: Activity) {
        if (!privateFolderAuthSession.isUserInId3() && !cameraActive) {
            privateFolderAuthSession.invalidateAuthSession()
        }
    }

    /**
     * Both guards run before any string lookup: an error dialog that is already showing, or an
     * activity that is finishing or destroyed, ends the call. The callback may arrive off the main
     * thread, so the dialog is built inside runOnUiThread, which runs the block at once when
     * already on the main thread.
     */
    override fun onMakePrivateError() {
        if (this::errorAlertDialog.isInitialized && errorAlertDialog.isShowing) return
        if (isFinishing || isDestroyed) return
        val message = getString(R.string.private_folder_make_private_error_dialog_message)
        val title = getString(R.string.private_folder_error_dialog_title)
        runOnUiThread { showMakePrivateError(message, title) }
    }

    @SuppressLint("MissingSuperCall")
    override fun onStart() {
        super.onStart()
        // Paired with onStop: this activity is passed to updateAuthorization while started and
        // replaced with null once stopped.
        privateFolderManager.updateAuthorization(this)
    }

    @SuppressLint("MissingSuperCall")
    override fun onStop() {
        super.onStop()
        // Re-enables the one-time screen tracking in onResult, so each return to the
        // foreground records a screen view again.
        isFirstScreenTrack = true
        // Clears the reference set in onStart.
        privateFolderManager.updateAuthorization(null)
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        log.d(TAG, "onDestroy")
        // Only for the full screen: if the session does not already report auth as needed, it is
        // flagged and a new auth session is started before the presenter is released.
        if (isRegularLaunch) {
            if (!privateFolderAuthSession.checkAuthNeeded()) {
                privateFolderAuthSession.setAuthNeeded(true)
                privateFolderAuthSession.startAuthSession()
            }
        }
        // The presenter is released before super.onDestroy.
        privateFolderPresenter.release()
        super.onDestroy()
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The extras are read before super.onCreate because they decide which theme to set and
        // whether a layout is built at all. Each branch calls super.onCreate exactly once, either
        // directly or through setupThemeAndCreate.
        isMakePrivate = intent.getBooleanExtra("is_make_private", false)
        isFromMoveBack = intent.getBooleanExtra("is_from_move_back", false)
        isFromDelete = intent.getBooleanExtra("is_from_delete", false)
        val isForCloudRegistration =
            intent.getBooleanExtra("is_for_cloud_registration", false)
        // Example: an intent with is_from_delete=true gives false here; an intent with none of the
        // four extras gives true.
        isRegularLaunch = !isMakePrivate && !isFromMoveBack && !isFromDelete && !isForCloudRegistration
        if (isMakePrivate) {
            setupThemeAndCreate(savedInstanceState)
            // Must run before showWarningDialog, because cancelListener is lateinit and is passed
            // straight into the dialog details.
            initCancelListener()
            privateFolderAnalytics.trackScreen(
                R.string.screen_private_folder_move_to_private_folder_dialog
            )
            makePrivateListener = DialogClickListener2(this, 2)
            showWarningDialog(
                getString(R.string.move_to_private_folder_items_title),
                placeholderHelper.getStringWithLabel(
                    R.string.move_to_private_folder_items_message
                ),
                getString(R.string.make_private),
                makePrivateListener,
                getString(R.string.cancel),
                cancelListener
            )
        } else if (isFromMoveBack) {
            setupThemeAndCreate(savedInstanceState)
            initCancelListener()
            privateFolderAnalytics.trackScreen(
                R.string.screen_private_folder_move_back_dialog
            )
            moveBackListener = ClickHandler(this, 2)
            showWarningDialog(
                getString(R.string.private_folder_move_back_dialog_title),
                placeholderHelper.getStringWithLabel(
                    R.string.private_folder_move_back_dialog_message
                ),
                getString(R.string.private_folder_move_back_dialog_title),
                moveBackListener,
                getString(R.string.cancel),
                cancelListener
            )
        } else if (isFromDelete) {
            setupThemeAndCreate(savedInstanceState)
            initCancelListener()
            privateFolderAnalytics.trackScreen(
                R.string.screen_private_folder_permanent_delete_dialog
            )
            deleteListener = ActivityClickListener(this, 1)
            // The feature flag only swaps the dialog wording and button labels; the confirm
            // listener is the same in both cases.
            if (featureManagerProvider.get().isFeatureEnabled("newPrivateFolderEnabled")) {
                showWarningDialog(
                    getString(R.string.move_to_delete_alert_dialog),
                    placeholderHelper.getStringWithLabel(
                        R.string.move_to_delete_alert_dialog_desc
                    ),
                    getString(R.string.move_to_delete_confirm_click),
                    deleteListener,
                    getString(R.string.move_to_delete_cancel_click),
                    cancelListener
                )
            } else {
                showWarningDialog(
                    getString(R.string.private_folder_permanently_delete_title),
                    placeholderHelper.getStringWithLabel(
                        R.string.private_folder_permanently_delete_message
                    ),
                    getString(R.string.private_folder_permanently_delete_btn),
                    deleteListener,
                    getString(R.string.cancel),
                    cancelListener
                )
            }
        } else if (isForCloudRegistration) {
            // Registration mode never sets a layout. It asks the router for registration, passes
            // the attribute map from the extras to showSettings, and finishes immediately.
            setupThemeAndCreate(savedInstanceState)
            cloudForLifeRouter.onRegistrationRequested()
            handleAttributesMap()
            closeActivity()
        } else {
            // setTheme has to come before super.onCreate and setContentView for the theme to apply
            // to the inflated layout.
            setTheme(R.style.ToolBarTheme)
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_private_folder)
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.show()
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
                setupActionBar()
                setActionBarTitleCenter(R.layout.private_folder_action_bar, actionBar)
            }
            bottomSimpleMenuView = findViewById(R.id.bottom_navigation_bar)
            emptyStateContainer = findViewById(R.id.private_folder_empty_state_layout)
            fragmentContainer = findViewById(R.id.fragment_container)
            appLaunchEventHelper.setActivityListener(this)
            bottomSimpleMenuView.setOnItemSelectedListener(this)
            // Built with a null message; showCameraUploadDialog later replaces it with one that
            // shows upload text.
            progressBar = dialogFactory.createDefaultProgressDialog(this, null)
            fragment = createDataFragment()
            val transaction = supportFragmentManager.beginTransaction()
            // Uses replace rather than add, so a fragment restored into the container is swapped
            // for this new instance.
            transaction.replace(R.id.fragment_container, fragment, null)
            transaction.commit()
            privateFolderPresenter.initialize(
                false,
                false
            )
            val intent = intent
            var dialogMessage: String? = null
            if (intent != null) {
                val extras = intent.extras
                if (extras != null) {
                    dialogMessage = extras.getString("show_biometrics_dialog")
                }
            }
            // A missing or empty value ends onCreate here. A value other than the two checked
            // below falls through without building any dialog.
            if (null == dialogMessage || dialogMessage.isEmpty()) return
            if (dialogMessage == "use_biometrics") {
                val dialogDetails = DialogDetails(
                    this,
                    DialogDetails.MessageType.WARNING,
                    getString(R.string.private_folder_use_biometrics_dialog_title),
                    getString(R.string.private_folder_use_biometrics_dialog_message),
                    getString(R.string.ok),
                    DialogClickListener(this, 2),
                    getString(R.string.no_thanks_button),
                    NabDialogClickListener(this, 1)
                )
                // Made non-cancelable so that back or an outside tap cannot close it; only its two
                // buttons can.
                dialog = dialogFactory.createDetailsDialog(dialogDetails)
                dialog.setCancelable(false)
            } else if (dialogMessage == "enable_biometrics") {
                val dialogDetails = DialogDetails(
                    this,
                    DialogDetails.MessageType.WARNING,
                    getString(R.string.private_folder_enable_biometrics_dialog_title),
                    getString(R.string.private_folder_enable_biometrics_dialog_message),
                    getString(R.string.ok),
                    PrivateFolderSettingsClickListener(this),
                    getString(R.string.no_thanks_button),
                    NabDialogClickListener(this, 1)
                )
                dialog = dialogFactory.createDetailsDialog(dialogDetails)
                dialog.setCancelable(false)
            }
        }
    }

    /**
     * Hides the action bar when one is present, switches to the transparent theme and runs the
     * framework onCreate; nothing is inflated, so only the dialog is visible.
     */
    fun setupThemeAndCreate(savedInstanceState: Bundle?) {
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.hide()
        }
        setTheme(R.style.TransparentActivity)
        super.onCreate(savedInstanceState)
    }

    override fun setUpViews(response: AuthResponseStage?, isLauncherActivity: Boolean) {
    }

    /**
     * Skips showing when the dialog is already up or the activity is finishing.
     */
    override fun showProgressDialogForPrivateFolder() {
        log.d(TAG, "showProgressDialogForPrivateFolder")
        if (!progressBar.isShowing && !isFinishing) {
            progressBar.show()
        }
    }

    /**
     * Exits early once the activity is finishing or destroyed. Otherwise the toast and result flag
     * are posted to the main thread, and then dialog modes dismiss the presenter and finish while
     * the full screen forces a fragment refresh.
     */
    override fun updateView() {
        log.d(TAG, "updateView called")
        if (isFinishing || isDestroyed) return
        runOnUiThread { showActionCompletedToast() }
        if (isMakePrivate || isFromDelete || isFromMoveBack) {
            log.d(TAG, "updateView handleDismissal")
            privateFolderPresenter.dismiss()
            closeActivity()
        } else {
            log.d(TAG, "updateView refreshViewAfterSync")
            refreshViews(true)
        }
    }

    override fun onUploadSuccess() {
        val message = resources.getString(R.string.content_upload_success)
        // The message is resolved here and handed to the DeferredAction runnable to run on the
        // main thread.
        runOnUiThread(DeferredAction(this, message, 2))
    }

    override fun launchApp() {
        // The activity named by the handler's intent becomes the root of a fresh task, and the
        // current task, including this screen, is cleared.
        val intent = appFeature.createIntent(this)
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun dismissProgressDialogForPrivateFolder() {
        log.d(TAG, "dismissProgressDialogForPrivateFolder")
        // The isInitialized check covers the dialog modes, where progressBar is never assigned.
        if (this::progressBar.isInitialized && progressBar.isShowing && !isFinishing) {
            log.d(TAG, "dismissProgressDialogForPrivateFolder dismissing")
            progressBar.dismiss()
        }
    }

    /**
     * Follows the same guards as onMakePrivateError but uses the generic error message.
     */
    override fun onPrivateFolderError() {
        if (this::errorAlertDialog.isInitialized && errorAlertDialog.isShowing) {
            return
        }
        if (!isFinishing && !isDestroyed) {
            runOnUiThread { showPrivateFolderError() }
        }
    }

    override fun onUploadError() {
        val title = resources.getString(R.string.upload_error_dialog_title)
        val message = resources.getString(R.string.upload_error_dialog_message)
        val primaryButtonText = resources.getString(R.string.upload_error_dialog_primary_button_text)
        val secondaryButtonText = resources.getString(R.string.upload_error_dialog_secondary_button_text)
        // The argument order follows showWarningDialog (title, message, positive text and
        // listener, negative text and listener). The secondary text is therefore paired with
        // UploadErrorClickListener, and the primary text is paired with the shared dismiss
        // listener.
        val dialogDetails = DialogDetails(
            this,
            DialogDetails.MessageType.ERROR,
            title,
            message,
            secondaryButtonText,
            UploadErrorClickListener(this, 1),
            primaryButtonText,
            DismissClickListener.INSTANCE
        )
        runOnUiThread(RunnableAction(this, dialogDetails, 2))
    }

    /**
     * Only states 0 (empty) and 1 (content) are handled; any other value changes nothing. Example:
     * after onStart, the first report of state 1 shows the list, tracks the contents screen and
     * clears the flag. A later state 0 only toggles visibility.
     */
    override fun onResult(type: String?, state: Int) {
        if (state == 0) {
            emptyStateContainer.visibility = View.VISIBLE
            fragmentContainer.visibility = View.GONE
            if (isFirstScreenTrack) {
                privateFolderAnalytics.trackScreen(R.string.screen_private_folder_welcome_empty)
                isFirstScreenTrack = false
            }
        } else if (state == 1) {
            emptyStateContainer.visibility = View.GONE
            fragmentContainer.visibility = View.VISIBLE
            if (isFirstScreenTrack) {
                privateFolderAnalytics.trackScreen(R.string.screen_private_folder_contents)
                isFirstScreenTrack = false
            }
        }
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        var isProcessed = false
        // Runs before the item id is checked, so even an unknown item clears the auth-needed flag.
        privateFolderAuthSession.setAuthNeeded(false)
        when (item.itemId) {
            R.id.bottom_photo -> {
                privateFolderAnalytics.trackEvent(
                    "Content Type",
                    "Photos-Videos",
                    R.string.event_private_folder_add_content_from_action_bar
                )
                val imagesTitle = getString(R.string.screen_title_gallery)
                val intent = Intent(this, PickerGridActivity::class.java)
                intent.putExtra("is_picker", true)
                intent.putExtra("is_picker_for_sharing", false)
                intent.putExtra("is_from_private_folder", true)
                intent.putExtra("name", imagesTitle)
                intent.putExtra("adapter_type", "GALLERY")
                intent.putExtra("adapter_view_mode", 2.toByte())
                intent.putExtra("collection_name", "")
                intent.putExtra("show_header_view", false)
                intent.putExtra("options_menu_res_id", R.menu.pictures_options_menu)
                // Request codes 7, 9 and 10 match the ones onActivityResult forwards to the data
                // fragment.
                startActivityForResult(intent, 7)
                isProcessed = true
            }

            R.id.bottom_music -> {
                privateFolderAnalytics.trackEvent(
                    "Content Type",
                    "Music",
                    R.string.event_private_folder_add_content_from_action_bar
                )
                val songsTitle = getString(R.string.screen_title_music)
                val intent = Intent(this, PickerSongsActivity::class.java)
                intent.putExtra("is_picker", true)
                intent.putExtra("is_picker_for_sharing", false)
                intent.putExtra("is_from_private_folder", true)
                intent.putExtra("name", songsTitle)
                intent.putExtra("adapter_type", "SONG")
                intent.putExtra("adapter_view_mode", 0.toByte())
                intent.putExtra("collection_name", "")
                intent.putExtra("show_header_view", false)
                startActivityForResult(intent, 9)
                isProcessed = true
            }

            R.id.bottom_documents -> {
                privateFolderAnalytics.trackEvent(
                    "Content Type",
                    "Document",
                    R.string.event_private_folder_add_content_from_action_bar
                )
                val docTitle = getString(R.string.screen_title_documents)
                val intent = Intent(this, PickerDocumentActivity::class.java)
                intent.putExtra("is_picker", true)
                intent.putExtra("is_picker_for_sharing", false)
                intent.putExtra("is_from_private_folder", true)
                intent.putExtra("name", docTitle)
                intent.putExtra("adapter_type", "DOCUMENT")
                intent.putExtra("adapter_view_mode", 0.toByte())
                intent.putExtra("collection_name", "")
                intent.putExtra("show_header_view", false)
                startActivityForResult(intent, 10)
                isProcessed = true
            }

            R.id.bottom_camera -> {
                privateFolderAnalytics.trackEvent(
                    "Content Type",
                    "Camera",
                    R.string.event_private_folder_add_content_from_action_bar
                )
                // The camera option opens no picker; it goes through the camera helper, and its
                // result comes back as request 101.
                showCameraUploadDialog()
                isProcessed = true
            }

            else -> {
            }
        }
        // True only for the four known menu items.
        return isProcessed
    }

    /**
     * Replaces progressBar before starting the capture so that later progress calls show the
     * uploading message. cameraActive mirrors whether the helper reports a capture in progress.
     */
    fun showCameraUploadDialog() {
        progressBar = dialogFactory.createDefaultProgressDialog(
            this,
            resources.getString(R.string.uploading_dialog_message)
        )
        pendingCameraRequest = cameraHelper.capturePhoto(this)
        cameraActive = cameraHelper.isCaptureInProgress
    }

    @SuppressLint("MissingSuperCall")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request 12 is handled. An empty grant array, as delivered when the request is
        // interrupted, is ignored, and so is a denial.
        if (12 == requestCode && grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showCameraUploadDialog()
        }
    }

    override fun getContentType(): String? {
        return null
    }

    override fun isSelectionEnabled(): Boolean {
        return true
    }

    override fun onSelectionStateChanged(selectionState: Boolean) {}
    /**
     * Widens the inherited getExtras to public and delegates to it unchanged.
     */
    public override fun getExtras(): Bundle {
        return super.getExtras()
    }

    override fun getActivity(): Activity {
        return this
    }

    @SuppressLint("MissingSuperCall")
    override fun onRestart() {
        super.onRestart()
        // Forces a full refresh whenever the activity comes back from the stopped state, but only
        // in full-screen mode, where the fragment exists.
        if (this::fragment.isInitialized) {
            fragment.refreshFragment(
                AbstractDataFragment.FragmentRefreshRequest.FORCE_REFRESH
            )
        }
    }

    /**
     * The parameter is ignored; every call forces the same fragment refresh.
     */
    override fun refreshViews(refreshForActionMode: Boolean) {
        log.d(TAG, "refreshViews ")
        if (this::fragment.isInitialized) {
            log.d(TAG, "refreshViews fragment is initialized")
            fragment.refreshFragment(
                AbstractDataFragment.FragmentRefreshRequest.FORCE_REFRESH
            )
        }
    }

    override fun onRefreshRequested() {
        refreshViews(true)
    }

    override fun onNewIntent(intent: Intent) {
        log.d(TAG, "onNewIntent")
        // A new intent for the full screen clears the auth-needed flag before the framework
        // handles it.
        if (isRegularLaunch) {
            privateFolderAuthSession.setAuthNeeded(false)
        }
        super.onNewIntent(intent)
    }

    override fun onBackPressed() {
        // These tags must match the ones used in onOptionsItemSelected exactly, or back would
        // leave the activity instead of returning to the list.
        val storageUsageFragment = supportFragmentManager.findFragmentByTag("StorageUsageFragment")
        val settingsFragment = supportFragmentManager.findFragmentByTag("privateFolderSettingsFragment")
        if (storageUsageFragment == null && settingsFragment == null) {
            super.onBackPressed()
        } else {
            // Restores the main screen from storage or settings: refreshes the current fragment,
            // resets the title, shows the bottom menu again and swaps a fresh data fragment back
            // into the container.
            refreshViews(true)
            setActionBarTitle(R.string.home_btn_private_folder)
            bottomSimpleMenuView.visibility = View.VISIBLE
            bottomSimpleMenuView.setOnItemSelectedListener(this)
            fragment = createDataFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, fragment, null)
            transaction.commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both menu branches hide the empty state and the bottom menu, show the container and
        // replace its content with a tagged fragment. In both cases the call ends by delegating to
        // super and returning its result.
        if (R.id.view_storage == item.itemId) {
            log.d(TAG, "tagStorageAnalytics")
            val attributes = ArrayMap<String, String>()
            attributes["Launch"] = "Launch"
            privateFolderAnalytics.trackEventWithAttributes(
                attributes,
                R.string.event_private_folder_storage_viewed
            )
            emptyStateContainer.visibility = View.GONE
            fragmentContainer.visibility = View.VISIBLE
            setActionBarTitle(R.string.private_folder_storage)
            bottomSimpleMenuView.visibility = View.GONE
            val transaction = supportFragmentManager.beginTransaction()
            val storageUsageFragment = StorageUsageFragment()
            transaction.replace(R.id.fragment_container, storageUsageFragment, "StorageUsageFragment")
            transaction.commit()
        } else if (R.id.settings == item.itemId) {
            emptyStateContainer.visibility = View.GONE
            fragmentContainer.visibility = View.VISIBLE
            setActionBarTitle(R.string.private_folder_settings)
            bottomSimpleMenuView.visibility = View.GONE
            val transaction = supportFragmentManager.beginTransaction()
            val settingsFragment = PrivateFolderSettingsFragment()
            transaction.replace(R.id.fragment_container, settingsFragment, "privateFolderSettingsFragment")
            transaction.commit()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Changes the title only when the action bar has a custom view containing action_bar_title;
     * otherwise the call does nothing.
     */
    override fun setActionBarTitle(titleResId: Int) {
        val actionBar = supportActionBar
        var titleView: TextView? = null
        if (actionBar != null) {
            val customView = actionBar.customView
            if (customView != null) {
                titleView = customView.findViewById(R.id.action_bar_title)
            }
        }
        if (titleView != null) {
            titleView.text = getString(titleResId)
        }
    }

    /**
     * Dismisses any progress dialog first, then stores the new dialog in errorAlertDialog so the
     * error callbacks can see it is showing.
     */
    fun showPrivateFolderError() {
        dismissProgressDialog()
        val message = getString(R.string.private_folder_error_dialog_message)
        errorAlertDialog = createErrorDialog(message)
        errorAlertDialog.show()
        privateFolderAnalytics.trackAppError(
            getString(R.string.private_folder_error_dialog_title),
            getString(R.string.private_folder_error_dialog_message)
        )
    }

    /**
     * In dialog modes, OK finishes with RESULT_OK and the isPrivateActionError flag. On the full
     * screen it only closes the dialog.
     */
    fun onErrorDialogDismissed(dialog: DialogInterface) {
        dialog.dismiss()
        if (isMakePrivate || isFromDelete || isFromMoveBack) {
            privateFolderPresenter.dismiss()
            setResultWithFlag("isPrivateActionError", Activity.RESULT_OK)
            closeActivity()
        }
    }

    override fun dismissProgressDialog() {
        log.d(TAG, "dismissProgressDialogForPrivateFolder")
        // Acts on progressDialog, the dialog built by showProgressDialog, not on progressBar.
        dialogFactory.dismissOnUiThread(this, progressDialog)
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        log.d(
            TAG,
            "privateFolder onActivityResult with requestCode: $requestCode, resultCode: $resultCode, Intent: $intent "
        )
        // Cleared before any branch, so every returning result ends the camera-in-progress state.
        cameraActive = false
        // The checks run in order and the first match wins. A RESULT_OK intent with
        // dismiss_on_app_exit closes the screen regardless of request code.
        if (resultCode == Activity.RESULT_OK && intent != null && intent.getBooleanExtra(
                "dismiss_on_app_exit",
                false
            )
        ) {
            closeActivity()
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // The elvis return leaves onActivityResult entirely when no capture container is
            // pending.
            privateFolderPresenter.onImageCaptured(
                pendingCameraRequest ?: return
            )
        } else if (21 == requestCode || 10 == resultCode || 7 == requestCode || 9 == requestCode || 10 == requestCode
        ) {
            if (this::fragment.isInitialized) {
                fragment.onActivityResult(requestCode, resultCode, intent)
            } else if (!isFromMoveBack && !isMakePrivate && !isFromDelete) {
                refreshViews(true)
            }
        } else if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null && intent.getBooleanExtra("cloud_for_life_reg_send_result", false)) {
                    handleAttributesMap()
                    privateFolderDropOffRateAnalytics.tagOttProfileCreatedUponRequest()
                }
                closeActivity()
            } else if (resultCode == Activity.RESULT_CANCELED) {
                completeProfileListener = DialogClickHandler(this, 1)
                closeListener = DialogButtonHandler(this, 2)
                showWarningDialog(
                    getString(R.string.private_folder_complete_profile_title),
                    placeholderHelper.getStringWithLabel(
                        R.string.private_folder_complete_profile_message
                    ),
                    getString(R.string.private_folder_complete_profile),
                    completeProfileListener,
                    getString(R.string.private_folder_close),
                    closeListener
                )
            }
        }
    }

    /**
     * A zero transition on both sides, so the transparent dialog host disappears without
     * animation.
     */
    override fun closeActivity() {
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Builds a fresh non-cancelable spinner on each call and stores it in progressDialog, where
     * dismissProgressDialog later finds it.
     */
    fun showProgressDialog(message: String?) {
        progressDialog = ProgressDialog(this)
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog.setCancelable(false)
        progressDialog.setMessage(message)
        progressDialog.setOwnerActivity(this)
        dialogFactory.showOnUiThread(this, progressDialog)
    }

    override fun onFinishRequested() {}
    override fun getDisplayName(): String? {
        return null
    }
    override fun onNoOp() {}
    fun showActionCompletedToast() {
        // Only make-private also sets a result, using code 13 with the isPrivateActionCompleted
        // flag. Move-back and delete only show a toast.
        if (isMakePrivate) {
            toastFactory.makeToastFromResource(
                R.string.private_folder_file_action_move_toast_message,
                Toast.LENGTH_SHORT
            ).show()
            setResultWithFlag("isPrivateActionCompleted", 13)
        } else if (isFromMoveBack) {
            toastFactory.makeToastFromResource(
                R.string.private_folder_move_back_success,
                Toast.LENGTH_SHORT
            ).show()
        } else if (isFromDelete) {
            // This check is the negation of the one in onCreate, so both choose the newer wording
            // when the feature is enabled.
            val messageResId = if (!featureManagerProvider.get().isFeatureEnabled("newPrivateFolderEnabled")) {
                R.string.file_action_permanently_deleted
            } else {
                R.string.move_to_delete_toast_message
            }
            toastFactory.makeToastFromResource(messageResId, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The OK button routes to onErrorDialogDismissed, which decides whether the activity finishes.
     */
    fun createErrorDialog(message: String): AlertDialog {
        return dialogFactory.createAlertDialog(
            this, getString(R.string.private_folder_error_dialog_title), message,
            getString(R.string.ok),
            DialogInterface.OnClickListener { dialogInterface, _ -> onErrorDialogDismissed(dialogInterface) }
        )
    }

    fun showMakePrivateError(message: String, errorTitle: String) {
        dismissProgressDialog()
        errorAlertDialog = createErrorDialog(message)
        errorAlertDialog.show()
        privateFolderAnalytics.trackAppError(errorTitle, message)
    }

    /**
     * The cancel event is tracked only for make-private, but every dialog mode dismisses the
     * presenter and finishes with RESULT_OK and the isPrivateActionCancel flag.
     */
    fun onMoveCancelled() {
        if (isMakePrivate) {
            privateFolderAnalytics.trackEvent(
                "User Action",
                "Cancel",
                R.string.event_private_folder_move_to_private_folder_dialog
            )
        }
        privateFolderPresenter.dismiss()
        setResultWithFlag("isPrivateActionCancel", Activity.RESULT_OK)
        closeActivity()
    }

    /**
     * The caller reads the outcome from which boolean extra is present; the result code alone does
     * not say whether the action completed, failed or was cancelled.
     */
    fun setResultWithFlag(actionKey: String?, resultCode: Int) {
        val resultIntent = Intent()
        resultIntent.putExtra(actionKey, true)
        setResult(resultCode, resultIntent)
    }

    fun initCancelListener() {
        cancelListener = DialogInterface.OnClickListener { _, _ -> onMoveCancelled() }
    }

    override fun getCurrentQuery(): QueryDto? {
        return null
    }

    /**
     * Configures a data view over all content with the private_folder flag set. It reacts to the
     * delete and upload timestamp change types, and this activity is registered as its story
     * listener.
     */
    fun createDataFragment(): AbstractDataFragment<DescriptionItem> {
        val dataFragment = DataViewFragment()
        dataFragment.setStoryListener(this)
        dataFragment.setMenuVisibility(true)
        val args = Bundle()
        args.putString("adapter_type", "ALL")
        args.putBoolean("auto_init_data_on_create", true)
        args.putByte("adapter_view_mode", 0.toByte())
        args.putBoolean("show_header_view", false)
        args.putStringArray(
            "data_change_type_key", arrayOf(
                "data_change_type_delete_timestamp",
                "data_change_type_upload_timestamp"
            )
        )
        args.putBoolean("private_folder", true)
        dataFragment.arguments = args
        return dataFragment
    }

    fun routeToCloudForLife() {
        cloudForLifeRouter.launchCloudForLife()
    }

    /**
     * Builds a non-cancelable warning dialog and stores it in dialog, replacing any earlier
     * reference, so only its two buttons can close it.
     */
    fun showWarningDialog(
        title: String?,
        message: String,
        positiveButtonText: String?,
        positiveClickListener: DialogInterface.OnClickListener?,
        negativeButtonText: String?,
        negativeClickListener: DialogInterface.OnClickListener?
    ) {
        val dialogDetails = DialogDetails(
            this,
            DialogDetails.MessageType.WARNING,
            title,
            message,
            positiveButtonText,
            positiveClickListener,
            negativeButtonText,
            negativeClickListener
        )
        dialog = dialogFactory.createDetailsDialog(dialogDetails)
        dialog.setCancelable(false)
    }

    @Suppress("UNCHECKED_CAST")
    fun handleAttributesMap() {
        // If the key is absent, getSerializable returns null and the non-null cast throws, so this
        // relies on the launching intent carrying the map.
        val attributesMap = extras.getSerializable("extra_bundle_attributes_map") as HashMap<String, String>
        privateFolderManager.showSettings(
            this,
            attributesMap
        )
    }

    /**
     * The authorization manager hides the private folder view (failed or ended authorization):
     * the screen closes.
     */
    override fun onReset() {
        closeActivity()
    }

    /**
     * Confirm of the upload error dialog: the camera upload is tried again with a new photo.
     */
    fun onConfirmClicked() {
        showCameraUploadDialog()
    }

    companion object {
        const val DEFAULT_STATE = 0
        private const val TAG = "PrivateFolderActivity"
    }
}
