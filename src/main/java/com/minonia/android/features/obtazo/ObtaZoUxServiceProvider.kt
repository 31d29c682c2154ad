/*
 * Drives the Family Share profile flow: it fetches recipient profiles and the current user's own
 * profile from a cached item source, then turns each result or error code into a callback or a UI
 * message. Fetches start on the main dispatcher and do their work on the default dispatcher, and
 * most result handlers post back to the main dispatcher before touching callbacks or the activity.
 * startSelection looks up the user's profile by uid and opens the selection when one is found.
 * observeFolder and observeSelection deliver profile lists with nulls removed, and reset cancels
 * pending share and source work.
 */
package com.minonia.android.features.obtazo

import android.app.Activity
import android.content.Intent
import auth2.AuthSession
import app.cloud3.CachedItemsSource
import quaroza.QuaroZaClient
import quaroza.ObtaZoFeature
import com.minonia.android.obtazo.sdk.SelectionSource
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import app.concurrency.DispatcherProvider
import dialogs2.ActivityMessenger
import app.producers.IntentFactory
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import offlinemode.auth.AuthController
import app.profile.model.UserProfileData
import app.query.QueryTranslator
import app.search.session.SearchSession

/**
 * Every collaborator is injected and every field is a val, so the class holds no mutable state of
 * its own; reset clears state held by the collaborators.
 */
internal class ObtaZoUxServiceProvider(
    private val intentFactory: IntentFactory,
    private val intentActivityManager: AuthController,
    private val obtaZoConfiguration: QuaroZaClient,
    private val userProfileServiceProvider: CachedItemsSource,
    private val userProfileUxServiceProvider: ActivityMessenger,
    private val contextPool: DispatcherProvider,
    private val reachability: SearchSession,
    private val authenticationManager: AuthSession,
    private val searchQueryResultHelper: QueryTranslator,
    private val log: Logger): ObtaZoSelectionController,
    ObtaZoFeature {
    companion object {
        private const val TAG = "ObtaZoUxServiceProvider"
    }

    // Error codes: 1 = no network, 1100 = profile not found, 0 = unknown error
    fun onGetUserProfileListFailed(onProfileListError: (Long) -> Unit, error: Long?) {

        // Code 1 is posted to the main dispatcher; the chain below is separate but cannot also
        // match 1, so the callback fires only once.
        if (error != null && error == 1L) {
            GlobalScope.launch(contextPool.mainDispatcher) {
                onProfileListError(error)
            }
        }

        if (error != null && error == 1100L) {
            GlobalScope.launch(contextPool.mainDispatcher) {
                log.d(TAG, "Get Profile call not found error")
                onProfileListError(error)
            }
        } else if (error != null && error == 0L) {
            // Unlike codes 1 and 1100, code 0 is reported on whatever thread invoked onError,
            // without dispatching; null and any other code produce no callback at all.
            log.d(TAG, "Get Profile call un known error")
            onProfileListError(error)
        }
    }

    fun onUserProfileExistSuccess(
        obtaZoOnUserProfileExist: ObtaZoActivityLauncher,
        userProfile: UserProfileData?,
        descriptionItems: List<*>,
        activity: Activity,
        selectionSource: SelectionSource
    ) {

        // A null profile ends the flow silently, with no selection and no message shown.
        userProfile ?: return

        GlobalScope.launch(contextPool.mainDispatcher) {
            obtaZoOnUserProfileExist.showSelection(
                activity, descriptionItems, selectionSource
            )
        }
    }

    fun onUserProfileExistFailed(
        obtaZoOnUserProfileExist: ObtaZoActivityLauncher,
        error: Long?,
        activity: Activity
    ) {

        // Only codes 1100, 1 and 0 get a reaction, each posted to the main dispatcher; for example
        // 1100 shows the create-profile message, while null or 404 shows nothing.
        if (error != null && error == 1100L) {
            GlobalScope.launch(contextPool.mainDispatcher) {
                userProfileUxServiceProvider.showActivityMessage(
                    activity,
                    "create_profile_from_add_to_family_share"
                )
            }
        } else if (error != null && error == 1L) {
            log.d(TAG, "Get Profile call Network error ")
            GlobalScope.launch(contextPool.mainDispatcher) {
                // showMessage takes the message text before the title, as in both string pairs
                // here.
                obtaZoOnUserProfileExist.showMessage(
                    activity,
                    activity.getString(R.string.no_internet_connectivity_message),
                    activity.getString(R.string.no_internet_connectivity_title)
                )
            }
        } else if (error != null && error == 0L) {
            log.d(TAG, "Get Profile call un known error")
            GlobalScope.launch(contextPool.mainDispatcher) {
                obtaZoOnUserProfileExist.showMessage(
                    activity,
                    activity.getString(R.string.error_generic_details),
                    activity.getString(R.string.error_generic)
                )
            }
        }
    }

    fun returnProfileList(
        onProfileListReceived: (List<UserProfileData>) -> Unit,
        userProfiles: List<UserProfileData>
    ) {
        // The log line includes the full list contents through toString, not only the count.
        log.d(TAG, "Returning Profiles ..." + userProfiles.size + "  " + userProfiles.toString())
        onProfileListReceived(userProfiles)
    }

    override fun observeFolder(
        folderId: String,
        onProfileListReceived: (List<UserProfileData>) -> Unit,
        onProfileListError: (Long) -> Unit
    )  {
        // Without a reachable network, the error callback gets code 1 synchronously on the calling
        // thread and no request is made.
        if (!reachability.accepts("Any")) {
            log.d(TAG, "Get Profiles network Failed due to unavailable network")
            onProfileListError(1L)
            return
        }

        GlobalScope.launch(contextPool.mainDispatcher) {
            withContext(contextPool.defaultDispatcher) {
                log.d(TAG, "Calling get Profiles network api")
                try {
                    // The recipients from the QuaroZaClient configuration are the paths looked up;
                    // a null success list becomes empty and null entries are dropped, so [a, null]
                    // reaches the callback as [a].
                    userProfileServiceProvider.listItemsByPaths(
                        paths = obtaZoConfiguration.recipients,
                        onSuccess = { returnProfileList(onProfileListReceived, it.orEmpty().filterNotNull()) },
                        onError = { onGetUserProfileListFailed(onProfileListError, it) }
                    )
                } catch (exception: Throwable) {
                    // Only exceptions thrown out of listItemsByPaths land here and become code 0;
                    // failures reported through onError go to onGetUserProfileListFailed instead.
                    log.e(TAG, "Throwing exception from onUserProfileGetResult ", exception)
                    onProfileListError(0L)
                }
            }
        }
    }

    override fun observeSelection(
        onRefreshListReceived: (List<UserProfileData>) -> Unit,
        onProfileListError: (Long) -> Unit) {

        GlobalScope.launch(contextPool.mainDispatcher) {
            withContext(contextPool.defaultDispatcher) {
                // Error codes given to onError are passed through unchanged; a missing code and a
                // thrown exception are mapped to 0 (unknown error).
                try {
                    // Unlike observeFolder, this path has no network precheck and no path filter,
                    // and every error, including a missing code, reaches the callback.
                    userProfileServiceProvider.listItems(
                        onSuccess = { onRefreshListReceived.invoke(it.orEmpty().filterNotNull()) },
                        onError = { onProfileListError.invoke(it ?: 0L) }
                    )
                } catch (exception: Throwable) {
                    log.e(TAG, "Throwing exception from refreshProfileList ", exception)
                    onProfileListError(0L)
                }
            }
        }
    }

    /**
     * Checks for the current user's profile before continuing with the Family Share selection.
     */
    override fun startSelection(
        obtaZoOnUserProfileExist: ObtaZoActivityLauncher,
        descriptionItems: List<*>,
        activity: Activity,
        selectionSource: SelectionSource
    ) =
        userProfileServiceProvider.searchItems(
            query = authenticationManager.getUserUid(),
            onSuccess = {
                onUserProfileExistSuccess(
                    obtaZoOnUserProfileExist,
                    it,
                    descriptionItems,
                    activity,
                    selectionSource
                )
            },
            onError = {
                onUserProfileExistFailed(
                    obtaZoOnUserProfileExist,
                    it,
                    activity
                )
            },)

    /**
     * Opens the shared folder screen and finishes the given activity.
     * @param activity the activity to finish
     */
    override fun showPicker(activity: Activity) {
        // The intent carries only the action taken from the AuthController, with no extras or
        // target component set.
        val intent = Intent(
            intentActivityManager.actionSharedFolder
        )

        intentActivityManager.isAuthIntent(intent)

        // The activity is finished right after isAuthIntent receives the intent, whatever that
        // call returns.
        activity.finish()
    }

    override fun reset(){

        log.d(TAG, "Clearing Family Share feature related information...")

        // The three steps run in order inside one try, so a throw in cancelShare skips the other
        // two; the error is logged and not rethrown.
        try{
            obtaZoConfiguration.cancelShare()
            userProfileServiceProvider.cancelAll()
            searchQueryResultHelper.updateCacheLimit(2)
        } catch (exception: Throwable){
            log.e(TAG, "Something went wrong deleting Family Share info.", exception)
        }

        // This line is logged even when one of the steps above failed.
        log.d(TAG, "Finished clearing Family Share feature related information.")
    }
}
