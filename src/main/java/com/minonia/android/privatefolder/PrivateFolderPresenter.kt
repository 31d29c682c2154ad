/*
 * Gates entry to a private folder behind PrivateFolderAuthorizationManager and launches
 * PrivateFolderActivity once access is granted. showSettings and showLibraryScreen store the
 * activity and analytics attributes, may show progress, then call authorize with the presenter as
 * the callback. The manager answers through onAuthorized, onSessionValid, onRegistered or onError,
 * which open the folder, record a visit or show a warning. The copy, move and delete actions load
 * the selected items into PrivateFolderModel before starting the folder activity for a result.
 * Progress calls go through progressBarVisibility, which is either a caller's LibraryIndexCallback
 * or the presenter itself, driving its own dialog.
 */
package com.minonia.android.privatefolder

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.widget.Toast
import app.analytics.privatefolder.PrivateFolderAnalytics
import app.analytics.privatefolder.PrivateFolderDropOffRateAnalytics
import app.privatefolder.AuthorizationCallback
import app.privatefolder.PrivateFolderAuthSession
import app.privatefolder.PrivateFolderAuthorizationManager
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import app.toast.ToastHelper
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.bridato.syncdrive.android.model.util.AppPreferences
import com.minonia.android.features.privatefolder.PrivateFolderActions
import com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen.LibraryIndexCallback
import com.minonia.android.privatefolder.view.PrivateFolderActivity
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.mobilecomponents.android.privatefolder.auth.AuthorizationException
import com.minonia.mobilecomponents.android.privatefolder.model.PrivateFolderItem
import com.minonia.mobilecomponents.android.privatefolder.model.PrivateFolderModel
import com.minonia.mobilecomponents.android.privatefolder.model.PrivateFolderRepository
import com.minonia.mobilecomponents.android.privatefolder.view.DeviceSecureWarningActivity
import com.minonia.pcloud.android.syncdrive.R
import compose.injection.CloudForLifeRouter
import injection2.PrivateFolderItemConverter
import javax.inject.Provider
import app.producers.IntentFactory
import app.config8.Resettable

class PrivateFolderPresenter (private val intentFactory: IntentFactory,
                              private var privateFolderAnalytics: PrivateFolderAnalytics,
                              private var privateFolderModel: PrivateFolderModel,
                              private var log: Logger,
                              private val sharedPreferences: SharedPreferences,
                              private var cloudForLifeRouter: CloudForLifeRouter,
                              private val apiConfigManager: SncConfigManager,
                              private val dialogFactory: DialogFactory,
                              private val privateFolderDropOffRateAnalytics: PrivateFolderDropOffRateAnalytics,
                              private val preferenceManager: AppPreferences,
                              private val privateFolderAuthorizationManager: PrivateFolderAuthorizationManager,
                              private val privateFolderAuthSession: PrivateFolderAuthSession,
                              private val toastFactory: ToastHelper,
                              private val privateFolderItemMapper: PrivateFolderItemConverter,
                              private val privateFolderRepository: PrivateFolderRepository,
                              private var featureManagerProvider: Provider<FeatureChecker>): PrivateFolderActions, AuthorizationCallback, LibraryIndexCallback
{

    // Set by showSettings and openPrivateFolder(Activity); callbacks that read it before either
    // call throw UninitializedPropertyAccessException.
    lateinit var activity: Activity

    // Receives show and hide progress calls; it holds the callback given to showLibraryScreen, or
    // this presenter when showSettings finds it null and the Id3 path applies.
    private var progressBarVisibility: LibraryIndexCallback? = null


    // Set by showSettings; trackVisit writes the "Open" entry into this same map. onRegistered
    // reads it without the isInitialized check that openPrivateFolder() makes.
    lateinit var attributesMap: HashMap<String, String>

    // The progress dialog from showProgress; each call replaces it, and hideProgress dismisses the
    // current one.
    private var dialog: Dialog? = null

    override fun onAuthorized() {
        // The folder opens here only while the NEW_PRIVATE_FOLDER feature is off; otherwise
        // authorization success does nothing in this method.
        if(!featureManagerProvider.get().isFeatureEnabled(NEW_PRIVATE_FOLDER)) {
            log.d(TAG, "launching private folder")
            toastFactory.makeToastFromText(activity.getString(R.string.private_folder_timer_toast), Toast.LENGTH_LONG).show()
            openPrivateFolder()
        }
    }

    override fun onError(exception: AuthorizationException) {
        // Progress is hidden for every error code, before the code is examined; codes not listed
        // below get no further handling.
        hideProgressBar()
        when (exception.errorCode) {
            AuthorizationException.DEVICE_BIOMETRICS_NOT_SETUP -> {
                activity.startActivity(Intent(activity, DeviceSecureWarningActivity::class.java))
            }
            105, 106, 107, 103 -> {
                // The alert is built only while the activity is alive; otherwise the expression is
                // null and the safe call skips show().
                if (!activity.isFinishing && !activity.isDestroyed) {
                    dialogFactory.createAlertDialog(activity, activity.getString(R.string.private_folder_id3_server_error_dialog_title),
                        activity.getString(R.string.private_folder_id3_server_error_dialog_message),
                        activity.getString(R.string.private_folder_ok),
                        DialogInterface.OnClickListener { dialogInterface, _ ->
                            privateFolderAuthorizationManager.hideView()
                            dialogInterface.dismiss()
                        }
                    )
                } else {
                    null
                }?.show()
            }
            else -> {}
        }
    }

    override fun showCopyDialog(descriptionItems: List<*>, activity: Activity) {
        // Each element is cast to DescriptionItem, so any other element type throws
        // ClassCastException.
        val descriptionItemList = ArrayList<PrivateFolderItem>()
        descriptionItems.forEach { descriptionItem ->
            descriptionItemList.add(privateFolderItemMapper.toPrivateFolderItem(descriptionItem as DescriptionItem))
        }
        privateFolderModel.addFolderItems(descriptionItemList)
        // The launch depends on the model's item count after the add, not on the size of the list
        // passed in.
        if (privateFolderModel.getFolderItemCount() > 0) {
            log.d(TAG, "calling make private")

            val intent = Intent(activity, PrivateFolderActivity::class.java)
            intent.putExtra("is_make_private", true)
            intent.putExtra("type_of_item_for_analytics_tag", getItemTypeForAnalytics(descriptionItems))
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            // Copy, move and delete all use request code 21; the extras tell them apart (copy sets
            // is_make_private, move sets is_from_move_back, delete sets is_from_delete).
            activity.startActivityForResult(intent, 21)
        }
    }

    override fun showMoveDialog(descriptionItems: List<*>, activity: Activity) {
        val descriptionItemList = ArrayList<PrivateFolderItem>()
        (descriptionItems as ArrayList<*>).forEach { descriptionItem ->
            descriptionItemList.add(privateFolderItemMapper.toPrivateFolderItem(descriptionItem as DescriptionItem))
        }
        privateFolderModel.addFolderItems(descriptionItemList)
        if (privateFolderModel.getFolderItemCount() > 0) {

            val intent = Intent(activity, PrivateFolderActivity::class.java)
            intent.putExtra("type_of_item_for_analytics_tag",
                getItemTypeForAnalytics(descriptionItems)
            )
            intent.putExtra("private_folder", true)
            intent.putExtra("is_from_move_back", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivityForResult(intent, 21)
        }
    }

    fun updateAuthorization(privateFolderView: Resettable?) {
        // Passes the view straight to the authorization manager.
        privateFolderAuthorizationManager.setPrivateFolderView(privateFolderView)
    }

    override fun showProgress() {
        // No dialog is created for a finishing or destroyed activity; dialog then becomes null and
        // nothing is shown.
        dialog = if (!activity.isFinishing && !activity.isDestroyed) {
            dialogFactory.createDefaultProgressDialog(activity, null)
        } else {
            null
        }
        dialog?.show()
    }

    override fun openPrivateFolder(activity: Activity) {
        // The activity is stored before authorize, because the manager's callbacks read it;
        // attributesMap is not set on this path.
        this.activity = activity
        privateFolderAuthorizationManager.authorize(this, activity, false)
        if (apiConfigManager.isNetworkReady()) {
            createSslErrorDialog().show()
        }
    }

    override fun showDeleteDialog(descriptionItems: List<*>, activity: Activity) {
        val descriptionItemList = ArrayList<PrivateFolderItem>()
        (descriptionItems as ArrayList<*>).forEach { descriptionItem ->
            descriptionItemList.add(privateFolderItemMapper.toPrivateFolderItem(descriptionItem as DescriptionItem))
        }
        privateFolderModel.addFolderItems(descriptionItemList)
        if (privateFolderModel.getFolderItemCount() > 0) {

            val intent = Intent(activity, PrivateFolderActivity::class.java)
            intent.putExtra("type_of_item_for_analytics_tag",
                getItemTypeForAnalytics(descriptionItems)
            )
            intent.putExtra("private_folder", true)
            intent.putExtra("is_from_delete", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivityForResult(intent, 21)

        }
    }

    override fun onRegistered() {
        log.d(TAG, "launching private folder, after registration success")
        hideProgressBar()

        val intent = Intent(activity, PrivateFolderActivity::class.java)
        intent.putExtra("private_folder", true)
        // The biometrics extra is "use_biometrics" when a PIN is set up and "enable_biometrics"
        // when it is not; no extra is added when biometrics are unavailable.
        if (privateFolderAuthorizationManager.isBiometricAvailable(activity)) {
            if ( privateFolderAuthorizationManager.isPinSetUp(activity)) {
                intent.putExtra("show_biometrics_dialog", "use_biometrics")
            }
            else{
                intent.putExtra("show_biometrics_dialog", "enable_biometrics")
            }
        }
        activity.startActivity(intent)
        // Requires attributesMap to have been set by showSettings.
        trackVisit(attributesMap)
    }

    override fun showSettings(activity: Activity, attributes: HashMap<String, String>) {
        log.d(TAG, "initDropOffAnalytics() isPrivateFolderUserId3Registered: " + preferenceManager.isPrivateFolderUserRegistered.toString())
        // For unregistered users, pending drop-off events are reported and the entry is tagged
        // before authorization starts.
        if (!preferenceManager.isPrivateFolderUserRegistered) {
            log.d(TAG, "clearPendingDropOffAnalyticTagging")
            privateFolderDropOffRateAnalytics.reportEvents()
            privateFolderDropOffRateAnalytics.tagPrivateFolderEntry()
        }
        // The activity and attributes are stored before authorize, since its callbacks use both.
        this.activity = activity
        this.attributesMap = attributes
        cloudForLifeRouter.initialize()
        privateFolderDropOffRateAnalytics.tagOttProfileAlreadyCreated()
        if (privateFolderAuthorizationManager.shouldUseId3(activity)) {
            // With no external callback, the presenter takes the progress role, so showProgress
            // here creates its own dialog.
            if (progressBarVisibility == null) {
                progressBarVisibility = this
            }
            progressBarVisibility?.showProgress()
        }
        // Always requested, whether or not progress was shown.
        privateFolderAuthorizationManager.authorize(this, activity, false)
    }

    override fun onSessionValid() {
        log.d(TAG, "launching private folder without login prompt as the session is valid")
        openPrivateFolder()
    }

    override fun showLibraryScreen(
        activity: Activity,
        attributes: HashMap<String, String>,
        callback: LibraryIndexCallback?
    ) {
        // Replaces any earlier callback, even with null; showSettings then substitutes this
        // presenter when the Id3 path applies.
        progressBarVisibility = callback
        showSettings(activity, attributes)
    }

    // Returns the dialog without showing it; it uses the lateinit activity, so that must already
    // be set.
    fun createSslErrorDialog() =
        dialogFactory.createAlertDialog(
            activity,
            activity.getString(R.string.ssl_error_title),
            activity.getString(R.string.ssl_error_msg),
            activity.getString(R.string.private_folder_ok),
            DialogInterface.OnClickListener { dialogInterface, _ ->
                privateFolderAuthorizationManager.hideView()
                dialogInterface.dismiss()
            }
        )

    fun getItemTypeForAnalytics(descriptionItems: List<*>): String {
        var type = ITEM_ALL_FILES
        // Example: one PictureDescriptionItem gives "Photos", while an empty list or two items of
        // any types give "All Files".
        if (descriptionItems.size == 1) {
            type = if (descriptionItems[0] is PictureDescriptionItem) {
                ITEM_PHOTOS
            } else if (descriptionItems[0] is MovieDescriptionItem) {
                ITEM_VIDEOS
            } else if (descriptionItems[0] is DocumentDescriptionItem) {
                ITEM_DOCUMENTS
            } else if (descriptionItems[0] is SongDescriptionItem) {
                ITEM_SONGS
            } else {
                ITEM_ALL_FILES
            }
        }
        return type.toString()
    }

    fun openPrivateFolder() {
        hideProgressBar()

        val intent = Intent(activity, PrivateFolderActivity::class.java)
        intent.putExtra("private_folder", true)
        // setFlags replaces any earlier flags, so the no-animation flag has to be added
        // afterwards.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        activity.startActivity(intent)
        // This method is reached from callbacks that may follow openPrivateFolder(Activity), which
        // never sets attributesMap, hence the check.
        if (::attributesMap.isInitialized) {
            trackVisit(attributesMap)
        }
    }

    fun trackVisit(attributesMap: HashMap<String, String>) {
        // Counting PF visit's distributions
        if(sharedPreferences.getString(PRIVATE_FOLDER_FIRST_VISIT_FLAG,null) == null) {
            privateFolderAnalytics.trackDimensionPrivateFolderStatus(PRIVATE_FOLDER_VISIT_FIRST)
            attributesMap["Open"] = PRIVATE_FOLDER_VISIT_FIRST
            sharedPreferences.edit().putString(PRIVATE_FOLDER_FIRST_VISIT_FLAG, PRIVATE_FOLDER_VISIT_FIRST).apply()
        }else{
            privateFolderAnalytics.trackDimensionPrivateFolderStatus(PRIVATE_FOLDER_VISIT_RETURNING)
            attributesMap["Open"] = PRIVATE_FOLDER_VISIT_RETURNING
        }
        // "Source" is only read for this log line; it is expected to be in the map supplied by the
        // caller.
        log.d(TAG, "tagAnalyticEvents Visit: " + attributesMap["Open"] + " Source " + attributesMap["Source"])
        privateFolderAnalytics.trackEventWithAttributes(attributesMap, R.string.event_private_folder_open)
    }

    override fun onPrivateFolderError(page: String) {
        // The page string is passed between the menu-option category and the event resource.
        privateFolderAnalytics.trackEvent(ANALYTICS_CATEGORY_MENU_OPTION, page, R.string.event_private_folder_contents_menu)
    }

    override fun isPrivateFolderEnabled(): Boolean {
        // Returns checkAuthNeeded() unchanged.
        return privateFolderAuthSession.checkAuthNeeded()
    }

    companion object {
        private const val TAG = "a"
        private const val NEW_PRIVATE_FOLDER = "newPrivateFolderEnabled"
        private const val PRIVATE_FOLDER_FIRST_VISIT_FLAG = "isPrivateFolderFirstVisit"
        private const val PRIVATE_FOLDER_VISIT_FIRST = "FIRST"
        private const val PRIVATE_FOLDER_VISIT_RETURNING = "RETURNING"
        private const val ANALYTICS_CATEGORY_MENU_OPTION = "Menu Option"
        private const val ITEM_PHOTOS = "Photos"
        private const val ITEM_VIDEOS = "Videos"
        private const val ITEM_DOCUMENTS = "Documents"
        private const val ITEM_SONGS = "Songs"
        private const val ITEM_ALL_FILES = "All Files"

        /**
         * Button of the presenter's error dialogs: the authorization view is hidden and the
         * dialog dismissed.
         */
        @JvmStatic
        fun onDialogButtonClicked(presenter: PrivateFolderPresenter, dialog: DialogInterface) {
            presenter.privateFolderAuthorizationManager.hideView()
            dialog.dismiss()
        }

        /**
         * Cancel of the presenter's error dialogs; same handling as the button.
         */
        @JvmStatic
        fun onDialogCancel(presenter: PrivateFolderPresenter, dialog: DialogInterface) {
            presenter.privateFolderAuthorizationManager.hideView()
            dialog.dismiss()
        }
    }

    override fun hideProgress() {
        // Dismissal is routed through the dialog factory on the UI thread, so it can be called
        // from other threads; dialog may be null here.
        dialogFactory.dismissOnUiThread(activity, dialog)
    }

    fun hideProgressBar() {
        // Does nothing when no progress receiver has been set.
        progressBarVisibility?.hideProgress()
    }
}
