/*
 * Serves user profiles by combining a network repository with a local cache, and forwards profile
 * create and update calls to the network. Reads go through listItemsPaged and listItemsByPaths,
 * which choose between the cache and getProfileFromNetwork or getProfileListFromNetwork; a
 * successful network read writes its result into the cache before the success callback runs. A
 * shared-preferences entry "lastPolledDate" is written after each successful list fetch and read
 * by listItemsByPaths to decide whether the cache is still inside its polling window; cancelAll
 * clears both the cache and that entry. Network work runs on the default dispatcher inside
 * GlobalScope coroutines, and failures are reported as codes: 1 when the session is not signed in,
 * 1100 or 1101 taken from the x-error-code header, and 0 for any other failure or a null response.
 */
package com.minonia.android.userprofilesdk

import android.content.Context
import com.minonia.android.userprofilesdk.cache.UserProfileCache
import com.minonia.android.userprofilesdk.models.UserProfileResponseDataModel
import com.minonia.android.util.Logger
import app.concurrency.DispatcherProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.cloud3.Callback2
import app.cloud3.CloudApi
import app.profile.model.UserProfileData
import app.profile.network.UserProfileRepository
import app.profile.network.UserProfileSession
import java.util.Date

/**
 * Main User profile Service Manager class
 */
class UserProfileServiceManager(
    private val log: Logger,
    private val userProfileNetworkManager: UserProfileRepository,
    private val userProfileCacheManager: UserProfileCache,
    private val userProfileServiceConfiguration: UserProfileSession,
    private val context: Context,
    private val contextPool: DispatcherProvider
) : CloudApi {

    /**
     * Stores the time as epoch milliseconds under "lastPolledDate"; apply() updates the in-memory
     * preferences at once and writes to disk in the background, so a following listItemsByPaths
     * call already sees the new value.
     */
    private fun saveLastPolledDate(date: Date) {
        val sharedPref =
            context.getSharedPreferences("com.minonia.android.userprofile.prefs", Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putLong("lastPolledDate", date.time)
            apply()
        }
    }

    /*********************************************************
     *         Private methods for network calls             *
     ********************************************************/
    /**
     * Used to make get profile call to the network
     */
    private fun getProfileFromNetwork(
        lcid: String,
        onSuccess: ((UserProfileData?) -> Unit)?,
        onFailure: ((Long?) -> Unit)?
    ) {
        // Checked before any coroutine starts, so a signed-out session never reaches getProfile;
        // the code-1 failure still arrives later through a new coroutine on the main dispatcher.
        if (!userProfileServiceConfiguration.isSignedIn()) {
            log.debug("UserProfileLogTag", "Get Profile Failed due to unavailable network")
            launchOnUserProfileGetResultOnFailure(1L, onFailure)
            return
        }

        // The outer coroutine starts on the main dispatcher, suspends while getProfile runs on the
        // default dispatcher, and resumes on main to inspect the response.
        GlobalScope.launch(contextPool.mainDispatcher) {
            val response = withContext(contextPool.defaultDispatcher) {
                userProfileNetworkManager.getProfile(lcid)
            }
            // process the response
            if (response != null) {
                if (response.isSuccessful) {
                    log.debug("UserProfileLogTag", "Get Profile Success " + response.body())
                    // The cache is written before the success callback, so a later listItemsPaged
                    // call with fromCache true finds this profile without a network round trip.
                    userProfileCacheManager.insertUserProfile(response.body() as UserProfileData)
                    val profile = response.body() as UserProfileData
                    // The callback is posted through a separate coroutine instead of being invoked
                    // inline, so it runs after this block has finished.
                    GlobalScope.launch {
                        withContext(contextPool.mainDispatcher) {
                            onSuccess?.invoke(profile)
                        }
                    }
                } else {
                    // 1100 is reported when the profile is not found
                    if (response.headers()["x-error-code"]?.toLong() == 1100L) {
                        // A missing x-error-code header yields null, which never equals 1100, so
                        // that response falls through to the generic code 0 branch.
                        log.debug("UserProfileLogTag", "Get Profile Failed " + response.code())
                        launchOnUserProfileGetResultOnFailure(1100L, onFailure)
                    } else {
                        log.debug("UserProfileLogTag", "Get Profile Failed with status" + response.code())
                        log.debug(
                            "UserProfileLogTag",
                            "Get Profile Failed with x-error-code" + response.headers()["x-error-code"]
                        )
                        launchOnUserProfileGetResultOnFailure(0L, onFailure)
                    }
                }
            }
            // The null and non-null branches exclude each other, so each call reports exactly one
            // success or one failure.
            if (response == null) {
                launchOnUserProfileGetResultOnFailure(0L, onFailure)
            }
        }
    }

    /**
     * Used to make get profile list call to network
     */
    private fun getProfileListFromNetwork(
        memberLcids: List<String>,
        onSuccess: ((List<UserProfileData?>?) -> Unit)?,
        onFailure: ((Long?) -> Unit)?
    ) {
        // Same sign-in gate as the single-profile path; a signed-out session reports code 1
        // without touching the cache or the stored poll time.
        if (!userProfileServiceConfiguration.isSignedIn()) {
            log.debug("UserProfileLogTag", "Get Profiles network Failed due to unavailable network")
            launchOnUserProfileListGetResultOnFailure(1L, onFailure)
            return
        }

        // The list request runs on the default dispatcher; cache writes, the poll-time update and
        // error mapping then happen back on the main dispatcher.
        GlobalScope.launch(contextPool.mainDispatcher) {
            // Get Profile List API call
            val response = withContext(contextPool.defaultDispatcher) {
                userProfileNetworkManager.getProfiles(memberLcids)
            }
            // process the response
            if (response != null) {
                if (response.isSuccessful) {
                    log.debug("UserProfileLogTag", "Get Profiles call Success " + response.body())
                    // Insert new profiles into db
                    userProfileCacheManager.saveMemberProfiles(memberLcids, response.body() as List<UserProfileData>)

                    // Save Last Polled Date into Shared Preference
                    saveLastPolledDate(Date())

                    // The poll time is saved only on this success branch, so failed or null
                    // responses leave the previous window in force and the next listItemsByPaths
                    // call may try the network again.
                    val profilesList = response.body() as List<UserProfileResponseDataModel>
                    GlobalScope.launch {
                        withContext(contextPool.mainDispatcher) {
                            onSuccess?.invoke(profilesList)
                        }
                    }
                } else {
                    // Only 1100 gets its own code here; any other header value, or no header, is
                    // reported as 0.
                    if (response.headers()["x-error-code"]?.toLong() == 1100L) {
                        log.debug(
                            "UserProfileLogTag",
                            "Get Profiles call Failed Profile Not Found " + response.code()
                        )
                        launchOnUserProfileListGetResultOnFailure(1100L, onFailure)
                    } else {
                        log.debug("UserProfileLogTag", "Get Profiles call Failed with unknown error" + response.code())
                        launchOnUserProfileListGetResultOnFailure(0L, onFailure)
                    }
                }
            }
            // A null response from getProfiles is reported as code 0, the same as an unrecognised
            // error.
            if (response == null) {
                launchOnUserProfileListGetResultOnFailure(0L, onFailure)
            }
        }
    }

    /**
     * Method to handle failure event of get profile
     */
    private fun launchOnUserProfileGetResultOnFailure(errorType: Long, onFailure: ((Long?) -> Unit)?) {
        // The launch uses GlobalScope's default dispatcher and then switches to main, so the
        // failure callback is always delivered asynchronously and is not tied to any caller's
        // lifecycle.
        GlobalScope.launch {
            withContext(contextPool.mainDispatcher) {
                onFailure?.invoke(errorType)
            }
        }
    }

    /**
     * Method to handle failure event of get profile list
     */
    private fun launchOnUserProfileListGetResultOnFailure(errorType: Long, onFailure: ((Long?) -> Unit)?) {
        // Behaves the same as the single-profile failure helper; it is shared by the list network
        // path and listItems.
        GlobalScope.launch {
            withContext(contextPool.mainDispatcher) {
                onFailure?.invoke(errorType)
            }
        }
    }

    /*********************************************************
     *         Base class methods
     * ********************************************************/
    /**
     * Cache Manger Cancel Operation wrapper
     */
    override fun cancelAll() {
        // Empties the cache so that later cache reads in listItems, listItemsByPaths and
        // listItemsPaged find nothing.
        userProfileCacheManager.clear()

        // Without the stored key the next listItemsByPaths reads 0, so the window has elapsed and
        // the list is fetched from the network whenever the current time exceeds the
        // getConfigVersion() value.
        context.getSharedPreferences("com.minonia.android.userprofile.prefs", Context.MODE_PRIVATE).edit()
            .remove("lastPolledDate").apply()
    }

    /**
     * Cache manager retrieve all list of profiles wrapper
     */
    override fun listItems(onSuccess: ((List<UserProfileData>?) -> Unit)?, onFailure: ((Long?) -> Unit)?) {
        // The cache is read on the caller's thread here, unlike listItemsByPaths and
        // listItemsPaged, which read it on the default dispatcher.
        val listOfProfiles = userProfileCacheManager.getAllProfiles()

        // A null list and an empty list are treated the same way and reported as failure code 0.
        if (listOfProfiles != null && listOfProfiles.isNotEmpty()) {
            log.debug("UserProfileLogTag", "Refresh Profiles Success from cache" + listOfProfiles)

            GlobalScope.launch {
                withContext(contextPool.mainDispatcher) {
                    onSuccess?.invoke(listOfProfiles)
                }
            }
        } else {
            launchOnUserProfileListGetResultOnFailure(0L, onFailure)
        }
    }

    /**
     * Cache Manager list items wrapper
     */
    override fun listItemsByPaths(
        memberLcids: List<String?>,
        onSuccess: ((List<UserProfileData?>?) -> Unit)?,
        onFailure: ((Long?) -> Unit)?
    ) {
        // Get Last Polled Date from Shared Preference
        val sharedPref =
            context.getSharedPreferences(
                "com.minonia.android.userprofile.prefs",
                Context.MODE_PRIVATE
            )
        // A missing key gives 0, that is the epoch, which normally places the last poll far
        // outside the window.
        val lastPolledDate = Date(
            sharedPref.getLong(
                "lastPolledDate",
                0L
            )
        )

        // The getConfigVersion() value is added to the last poll as milliseconds; for example last
        // poll 1,000,000 plus 60,000 is 1,060,000, so at now 1,050,000 the result is false and the
        // cache is used, while at now 1,070,000 it is true and the network is called.
        val isPeriod = (
            (lastPolledDate.time + userProfileServiceConfiguration.getConfigVersion()) < System.currentTimeMillis()
            ).also {
            if (it) {
                log.debug("UserProfileLogTag", "Inside isPeriod for Get Profiles Elapsed is true")
            } else {
                log.debug("UserProfileLogTag", "Inside isPeriod for Get Profiles Elapsed is false")
            }
        }
        // If the polling interval has elapsed, get profiles from network
        if (isPeriod) {
            // memberLcids must hold no null element; requireNoNulls throws
            // IllegalArgumentException if one is present.
            getProfileListFromNetwork(memberLcids.requireNoNulls(), onSuccess, onFailure)
        } else {
            // Inside the polling window the cache is tried first, and the network is used only
            // when the cache cannot satisfy the request.
            GlobalScope.launch(contextPool.mainDispatcher) {
                // Get Profiles from cache
                val profilesList = withContext(contextPool.defaultDispatcher) {
                    // The cache read runs on the default dispatcher, and the outcome is evaluated
                    // back on main.
                    userProfileCacheManager.getAllProfiles()
                }
                // If profiles exist in cache & does not contain stale profiles
                if (profilesList != null && profilesList.isNotEmpty() &&
                    !removeStaleProfiles(memberLcids.requireNoNulls(), profilesList)
                ) {
                    // removeStaleProfiles runs only when the list is non-empty and may delete
                    // rows; the delivered list is the snapshot taken before that call, which
                    // matches the cache because this branch is reached only when nothing was
                    // deleted.
                    log.debug("UserProfileLogTag", "Get Profiles Success from cache" + profilesList)
                    GlobalScope.launch {
                        withContext(contextPool.mainDispatcher) {
                            onSuccess?.invoke(profilesList)
                        }
                    }
                } else {
                    // Reached on an empty cache, a null result, deleted stale rows, or more lcids
                    // requested than were cached; the network call also saves a new poll time on
                    // success.
                    log.debug("UserProfileLogTag", "Profiles does not exist in cache so making Get Profiles call")
                    getProfileListFromNetwork(memberLcids.requireNoNulls(), onSuccess, onFailure)
                }
            }
        }
    }

    /**
     * Cache Manager create profile wrapper
     */
    override fun renameItem(firstName: String?, lastName: String?, callback: Callback2?) {
        // When not signed in, this path reports code 1 synchronously on the caller's thread.
        if (!userProfileServiceConfiguration.isSignedIn()) {
            // The signed-out path calls onProgress directly instead of through a coroutine, unlike
            // the get paths.
            log.debug("UserProfileLogTag", "Create Profile Failed due to unavailable network")
            callback?.onProgress(1L)
            return
        }

        GlobalScope.launch(contextPool.mainDispatcher) {
            // Make create profile API call to network
            val response = withContext(contextPool.defaultDispatcher) {
                // Both names must be non-null; the !! checks run inside the coroutine, after the
                // sign-in check has passed.
                userProfileNetworkManager.createProfile(firstName!!, lastName!!)
            }
            // process the response
            if (response != null) {
                if (response.isSuccessful) {
                    log.debug("UserProfileLogTag", "Create Profile Success ")
                    // The cached row is keyed by the session token from getToken(), not by an
                    // lcid.
                    userProfileCacheManager.insertProfile(
                        userProfileServiceConfiguration.getToken(), firstName!!, lastName!!
                    )
                    callback?.onDone()
                } else {
                    // 1101 is tested before 1100, and each test reads and parses the header again;
                    // any other value or no header gives 0.
                    if (response.headers()["x-error-code"]?.toLong() == 1101L) {
                        log.debug("UserProfileLogTag", "Create Profile Failed " + response.code())
                        callback?.onProgress(1101L)
                    } else if (response.headers()["x-error-code"]?.toLong() == 1100L) {
                        log.debug("UserProfileLogTag", "Create Profile Failed " + response.code())
                        callback?.onProgress(1100L)
                    } else {
                        log.debug("UserProfileLogTag", "Create Profile Failed " + response.code())
                        callback?.onProgress(0L)
                    }
                }
            }
            // A null response from createProfile is reported through onProgress as code 0; onDone
            // is called only on success.
            if (response == null) {
                callback?.onProgress(0L)
            }
        }
    }

    /**
     * Cache Manager api to get user profile wrapper
     */
    override fun listItemsPaged(
        fromCache: Boolean,
        lcid: String?,
        onSuccess: ((UserProfileData?) -> Unit)?,
        onFailure: ((Long?) -> Unit)?
    ) {
        // With fromCache true the cache is tried and the network used only when no row exists;
        // with false the cache is bypassed.
        if (fromCache) {
            log.debug("UserProfileLogTag", "Get Profile from Cache")
            GlobalScope.launch(contextPool.mainDispatcher) {
                val profileResult = withContext(contextPool.defaultDispatcher) {
                    // lcid must be non-null on both branches because of the !! checks.
                    userProfileCacheManager.getProfile(lcid!!)
                }
                if (profileResult != null) {
                    log.debug("UserProfileLogTag", "Get Profile Success from cache" + profileResult.getProfileFirstName())
                    GlobalScope.launch {
                        withContext(contextPool.mainDispatcher) {
                            onSuccess?.invoke(profileResult)
                        }
                    }
                } else {
                    log.debug("UserProfileLogTag", "Profile does not exist in db")
                    // Called from a main-dispatcher coroutine; getProfileFromNetwork re-checks
                    // sign-in and launches its own coroutine, so a signed-out session yields code
                    // 1 here.
                    getProfileFromNetwork(lcid!!, onSuccess, onFailure)
                }
            }
        } else {
            // A successful fetch still writes the profile into the cache, even though this path
            // skipped reading it.
            getProfileFromNetwork(lcid!!, onSuccess, onFailure)
        }
    }

    /**
     * Cache Manager Edit user profile wrapper
     */
    override fun moveItem(
        firstName: String?,
        lastName: String?,
        profileCode: String?,
        callback: Callback2?
    ) {
        // When not signed in, this path reports code 1 synchronously.
        if (!userProfileServiceConfiguration.isSignedIn()) {
            // Like renameItem, the signed-out case reports code 1 directly on the caller's thread.
            log.debug("UserProfileLogTag", "Update Profile Failed due to unavailable network")
            callback?.onProgress(1L)
            return
        }
        GlobalScope.launch(contextPool.mainDispatcher) {
            // Make Edit user profile API call to network
            val response = withContext(contextPool.defaultDispatcher) {
                // firstName, lastName and profileCode must all be non-null; all three are passed
                // to updateProfile.
                userProfileNetworkManager.updateProfile(firstName!!, lastName!!, profileCode!!)
            }

            // process the response
            if (response != null) {
                if (response.isSuccessful) {
                    log.debug("UserProfileLogTag", "Update Profile Success ")
                    // Only the two names are written to the cache row found by the session token;
                    // profileCode is sent to the network but not stored.
                    userProfileCacheManager.updateProfileByUserId(
                        userProfileServiceConfiguration.getToken(), firstName!!, lastName!!
                    )
                    callback?.onDone()
                } else {
                    // Only 1100 is mapped here; unlike renameItem, 1101 is not checked, so it is
                    // reported as 0.
                    if (response.headers()["x-error-code"]?.toLong() == 1100L) {
                        log.debug("UserProfileLogTag", "Create Profile Failed " + response.code())
                        callback?.onProgress(1100L)
                    } else {
                        log.debug("UserProfileLogTag", "Create Profile Failed " + response.code())
                        callback?.onProgress(0L)
                    }
                }
            }
            // A null response from updateProfile is reported as code 0.
            if (response == null) {
                callback?.onProgress(0L)
            }
        }
    }

    /**
     * Delete stale profiles from cache
     */
    fun removeStaleProfiles(memberLcids: List<String>, userProfiles: List<UserProfileData>): Boolean {
        // Store size of profiles in cache
        val cachedProfilesSize = userProfiles.size
        // The size comparison counts duplicates, so requesting ["a","a"] against a cache holding
        // only "a" deletes nothing but returns true because 2 > 1.
        var staleRemoved = false
        // Deletes every cached profile whose lcid is not among the requested lcids. The result is
        // true when any profile was deleted, or when the requested count exceeds the cached count
        // taken before any deletion, e.g. 4 requested against 3 cached returns true and forces a
        // network fetch.
        for (userProfileDataModel in userProfiles) {
            // Get profile lcid from cached profiles
            val userId = userProfileDataModel.geUserLcid()
            // If cached profile lcid does not exist in requested lcid, delete profile from cache
            if (!memberLcids.contains(userId)) {
                // The deletion runs on the calling thread, which in listItemsByPaths is the main
                // dispatcher; the userProfiles list passed in is only read and stays unchanged.
                userProfileCacheManager.deleteProfile(userId)
                staleRemoved = true
            }
        }
        // If stale profiles were deleted or number of requested profiles > number of cached
        // profiles, get profiles from network
        return staleRemoved || memberLcids.size > cachedProfilesSize
    }
}
