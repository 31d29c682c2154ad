/*
 * Drives a profile screen: it loads and sorts profiles for the view, reacts to local broadcasts
 * about copy and sync progress, and turns profile fetch errors into navigation or error dialogs.
 * Lifecycle callbacks set it up in stages. onResume starts observing profiles through showProfiles
 * and onProfileFetchFailed, onPause registers the presenter as a receiver for three broadcast
 * actions, and onStop removes those registrations. onReceive then dispatches on the action, while
 * the dialog listener it creates and the companion dismissAndExit route back into this presenter.
 * Many members go through the activity property, which casts the view and so needs the view to be
 * an ObtaZoActivity.
 */
package com.minonia.android.features.obtazo.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import androidx.appcompat.app.AlertDialog
import app.activity2.ActivityIntentHandler
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.producers.IntentFactory
import app.producers.ProducedObject
import app.profile.model.UserProfileData
import app.search.session.SearchSession
import app.userprofile.UserProfileLauncher
import auth2.AuthSession
import quaroza.QuaroZaSessionStore
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.minonia.android.features.obtazo.CopyFileAndMonitorJobOperation
import com.minonia.android.features.obtazo.ObtaZoActionHandler
import com.minonia.android.features.obtazo.ObtaZoAnalyticsReporter
import com.minonia.android.features.obtazo.ObtaZoSelectionController
import com.minonia.android.features.obtazo.service.ObtaZoSyncAdapterIntentService
import com.minonia.android.features.notifier.NotifierActions
import com.minonia.android.userprofilesdk.ProfileAnalytics
import com.minonia.android.util.Logger
import java.io.Serializable
import profile.sort.ProfileNameComparator

class ObtaZoPresenter(
    private val obtaZoPicker: ObtaZoActionHandler,
    private val view: ObtaZoView,
    private val profileRepository: ObtaZoSelectionController,
    private val navigator: UserProfileLauncher,
    private val intentFactory: IntentFactory,
    private val log: Logger,
    private val reachability: SearchSession,
    private val localBroadcastManager: LocalBroadcastManager,
    private val intentFilterFactory: ProducedObject,
    private val authenticationManager: AuthSession,
    private val notifier: NotifierActions,
    private val activityLauncher: ActivityLauncher,
    private val userProfileManager: ProfileAnalytics,
    private val progressDisplay: ObtaZoAnalyticsReporter,
    private val currentUserStore: QuaroZaSessionStore,
    private val dialogs: ErrorDialogHelper,
    private val appFeature: ActivityIntentHandler
) : BroadcastReceiver(), ObtaZoFlowListener,
    DialogListenerProvider {

    /**
     * Casts the view, so it throws ClassCastException unless the view is a ObtaZoActivity.
     */
    val activity: Activity
        get() = view as ObtaZoActivity

    override fun onInitialize(activity: Activity) {
        obtaZoPicker.showLearnMore(activity)
    }

    override fun onShow(activity: Activity) {
        obtaZoPicker.showOnboarding(activity)
    }

    override fun onDismiss(activity: Activity) {
        obtaZoPicker.showManage(activity)
    }

    override fun attach(activity: Activity) {
        userProfileManager.logEditProfileMenu()
        activityLauncher.launchUserProfileView(activity, "edit_profile")
    }

    /**
     * Success callback for observeFolder: profiles are ordered by ProfileNameComparator before the
     * view sees them, and the notifier is registered after each delivery.
     */
    fun showProfiles(profiles: List<UserProfileData>) {
        log.d(TAG, "Going to refresh Avatars view $profiles")
        val sortedList = profiles.sortedWith(ProfileNameComparator())
        progressDisplay.sendScreenPresentment()
        view.setProfiles(sortedList)
        notifier.register()
    }

    override fun onAttach(context: Context?) {
        log.d(TAG, "startSyncAdapterService()");
        // A null context makes context!! throw inside the try, so that case, like any failure to
        // start the service, only produces a log line.
        try {
            val intent = Intent(context,
                ObtaZoSyncAdapterIntentService::class.java)
            context!!.startService(intent)
        } catch (e: Exception) {
            log.d(TAG, "Exception at startService(ObtaZoSyncAdapterIntentService.class)")
        }
    }

    override fun onResume() {
        // The user id from the auth session is passed to observeFolder; results arrive in
        // showProfiles and failures in onProfileFetchFailed.
        val userLcid = authenticationManager.getUserUid()
        profileRepository.observeFolder(
            userLcid,
            ::showProfiles,
            ::onProfileFetchFailed
        )
    }

    override fun onPause() {
        // Each action gets its own registration of the same receiver, and onReceive tells them
        // apart by action. The single unregisterReceiver call in onStop drops all three
        // registrations.
        localBroadcastManager.registerReceiver(
            this,
            IntentFilter(
                "com.bridato.syncdrive.intent.action.FAMILY_SHARE_COPY_COMPLETED"
            )
        )
        localBroadcastManager.registerReceiver(
            this,
            IntentFilter(
                "com.bridato.syncdrive.intent.action.FAMILY_SHARE_VAULT_SYNC_FAILED"
            )
        )
        localBroadcastManager.registerReceiver(
            this,
            IntentFilter(
                "com.bridato.syncdrive.intent.action.FAMILY_SHARE_VAULT_SYNC_SUCCEED"
            )
        )
    }

    /**
     * Observes the selection with updateCurrentUser, the same call that a successful result for
     * request 101 makes.
     */
    override fun detach() {
        profileRepository.observeSelection(
            ::updateCurrentUser,
            ::onProfileFetchFailed,
        )
    }

    override fun onStop() {
        localBroadcastManager.unregisterReceiver(this)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        log.d(TAG, "onReceive")
        // String?.equals on a null action returns false, so a null intent or action matches no
        // branch.
        when {
            intent?.action.equals(
                "com.bridato.syncdrive.intent.action.FAMILY_SHARE_VAULT_SYNC_SUCCEED",
                ignoreCase = false
            ) -> {
                log.d(TAG, "refreshOnRepoSync")
                if ("command_repo_sync" ==
                    intent?.getStringExtra("command_extra")
                ) {
                    // A missing count reads as -1, so only a positive count triggers a refresh:
                    // inserted 0 and deleted 3 refreshes, while both extras missing does not.
                    val insertedCount = intent!!.getLongExtra(
                        "vault_sync_inserted_count",
                        -1
                    )
                    val deletedCount = intent.getLongExtra(
                        "vault_sync_deleted_count",
                        -1
                    )

                    if (0 < insertedCount || 0 < deletedCount) {
                        view.refresh()
                    }
                }
            }
            intent?.action.equals(
                "com.bridato.syncdrive.intent.action.FAMILY_SHARE_COPY_COMPLETED",
                ignoreCase = false
            ) -> {
                val bundle = intent?.extras
                val actionType: String? = bundle?.getString(
                    "action_type"
                )
                val copiedItemDescriptors: Serializable? =
                    bundle?.getSerializable(
                        "item_copy_success"
                    )
                // Needs a non-null context, the ADD_TO_FAMILY_SHARE action type and a non-empty
                // ArrayList payload; any other Serializable type makes the cast throw
                // ClassCastException. When every check passes, onAttach starts the sync adapter
                // service again.
                if (context != null &&
                    CopyFileAndMonitorJobOperation.OperationType.ADD_TO_FAMILY_SHARE.name ==
                    actionType &&
                    copiedItemDescriptors != null &&
                    !(copiedItemDescriptors as ArrayList<*>).isEmpty()
                ) {
                    onAttach(context)
                }
            }
            else -> if (intent?.action.equals(
                    "com.bridato.syncdrive.intent.action.FAMILY_SHARE_VAULT_SYNC_FAILED",
                    ignoreCase = false
                ) && reachability.accepts("Any")
            ) {
                dialogs.showUnknownErrorDialog(activity, this)
            }
        }
    }

    fun onProfileFetchFailed(errorCode: Long?) {
        log.d(TAG, "Get Profile n/w call failed with profile not found error: $errorCode")
        // Nothing is shown once the activity is finishing or destroyed. 1100 calls
        // showActivityMessage with the create_profile_from_family_share key and finishes this
        // screen. 1 and 0 show the connectivity and unknown error dialogs, and null or any other
        // code is only logged.
        if (!activity.isDestroyed && !activity.isFinishing) {
            if (errorCode == 1100L) {
                log.d(TAG, "Get Profile n/w call failed with profile not found error")
                navigator.showActivityMessage(
                    activity,
                    "create_profile_from_family_share"
                )
                activity.finish()
            } else if (errorCode == 1L) {
                log.d(TAG, "Get Profile n/w call failed with network error")
                progressDisplay.sendScreenPresentment()
                dialogs.showConnectivityErrorDialog(activity, this)
            } else if (errorCode == 0L) {
                progressDisplay.sendScreenPresentment()
                dialogs.showUnknownErrorDialog(activity, this)
            }
        }
    }

    fun updateCurrentUser(profiles: List<UserProfileData>) {
        val sortedProfiles = profiles.sortedWith(ProfileNameComparator())

        // Only the first profile matching the auth user id counts. The stored token becomes "First
        // Last" only when the session store holds that same id, and the view gets the whole sorted
        // list either way.
        sortedProfiles.firstOrNull { profile ->
            profile.geUserLcid() == authenticationManager.getUserUid()
        }?.also { userProfile ->
            if (currentUserStore.getUserId() == userProfile.geUserLcid()) {
                currentUserStore.setToken(
                    "${userProfile.getProfileFirstName()} ${userProfile.getProfileLastName()}"
                )
            }
        }

        view.addProfiles(sortedProfiles)
    }

    /**
     * Request 24 is forwarded whatever its result code, while 8888 and 101 need RESULT_OK; any
     * other request code is ignored.
     */
    override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
        // Picker and grid results go to the data view fragment; a completed profile edit reloads the profiles.
        when {
            (requestCode == 8888 &&
                    resultCode == Activity.RESULT_OK) ||
                    requestCode == 24 -> {
                @Suppress("DEPRECATION")
                view.dataViewFragment.onActivityResult(requestCode, resultCode, data)
            }
            requestCode == 101 &&
                    resultCode == Activity.RESULT_OK -> profileRepository.observeSelection(
                ::updateCurrentUser,
                ::onProfileFetchFailed
            )
        }
    }

    override fun onStart() {
        notifier.dismissNotification()
    }

    /**
     * The presenter passes itself so that the returned listener can reach it along with the dialog
     * and activity.
     */
    override fun createClickListener(activity: Activity, dialog: AlertDialog): DialogInterface.OnClickListener =
        ObtaZoPresenterDialogListener(dialog, activity, this)

    companion object {

        private val TAG = ObtaZoPresenter::class.java.simpleName

        fun dismissAndExit(
            alertDialog: AlertDialog,
            activity: Activity,
            presenter: ObtaZoPresenter
        ) {
            alertDialog.cancel()
            // After the dialog is cancelled, a task-root activity stays open and starts the intent
            // built by appFeature; any other activity is finished.
            if (activity.isTaskRoot) {
                activity.startActivity(presenter.appFeature.createIntent(activity))
            } else {
                activity.finish()
            }
        }
    }
}
