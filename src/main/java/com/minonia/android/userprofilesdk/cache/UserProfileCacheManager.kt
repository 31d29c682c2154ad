/*
 * Backs the profile cache with the UserProfileDao. Reads, clearing and the bulk save call the DAO
 * on the caller's thread and return its results directly. Each single-profile write is launched as
 * a GlobalScope coroutine that moves the DAO call to the default dispatcher. The method therefore
 * returns before the write runs, and a read made right after it may not see the change yet.
 */
package com.minonia.android.userprofilesdk.cache

import android.content.Context
import com.minonia.android.util.Logger
import app.concurrency.DispatcherProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.userprofile4.UserProfileDao
import app.profile.model.UserProfileData
import app.profile.model.UserProfileDataModel

/**
 * Manager class to handle cache methods
 */
class UserProfileCacheManager(
    private var log: Logger,
    context: Context,
    private val dataBaseHandler: UserProfileDao,
    private val contextPool: DispatcherProvider
) : UserProfileCache {

    override fun getAllProfiles(): List<UserProfileData> {
        return dataBaseHandler.getAllProfiles()
    }

    override fun clear() {
        dataBaseHandler.clearData()
    }

    override fun getProfile(lcid: String): UserProfileDataModel? {
        return dataBaseHandler.getUserProfile(lcid)
    }

    override fun insertUserProfile(userProfileDataModel: UserProfileData?) {
        // The coroutine starts on the main dispatcher and moves the DAO call to the default
        // dispatcher; a null profile is skipped without error.
        GlobalScope.launch(contextPool.mainDispatcher) {
            withContext(contextPool.defaultDispatcher) {
                userProfileDataModel?.let { dataBaseHandler.addProfile(it) }
            }
        }
    }

    override fun updateProfileByUserId(userLcid: String, firstName: String, lastName: String) {
        GlobalScope.launch(contextPool.mainDispatcher) {
            withContext(contextPool.defaultDispatcher) {
                dataBaseHandler.updateProfile(userLcid, firstName, lastName)
            }
        }
    }

    override fun deleteProfile(userLcid: String) {
        GlobalScope.launch(contextPool.mainDispatcher) {
            withContext(contextPool.defaultDispatcher) {
                dataBaseHandler.deleteProfile(userLcid)
            }
        }
    }

    override fun insertProfile(userLcid: String, firstName: String, lastName: String) {
        GlobalScope.launch(contextPool.mainDispatcher) {
            withContext(contextPool.defaultDispatcher) {
                dataBaseHandler.createProfile(userLcid, firstName, lastName)
            }
        }
    }

    override fun saveMemberProfiles(memberLcids: List<String>, profiles: List<UserProfileData>) {
        // Unlike the single-profile writes, this bulk insert runs on the calling thread and has
        // finished when the method returns.
        dataBaseHandler.insertProfiles(profiles)
    }
}
