package com.minonia.android.userprofilesdk.cache

import app.profile.model.UserProfileData
import app.profile.model.UserProfileDataModel

/**
 * public interface for Cache
 *
 */
interface UserProfileCache {


    fun getAllProfiles(): List<UserProfileData>

    fun clear()

    /**
     * Returns null when no profile is stored for the lcid, so the caller can fall back to the network.
     */
    fun getProfile(lcid: String): UserProfileDataModel?

    /**
     * The profile may be null.
     */
    fun insertUserProfile(userProfileDataModel: UserProfileData?)

    fun updateProfileByUserId(userLcid: String, firstName: String, lastName: String)

    fun deleteProfile(userLcid: String)

    fun insertProfile(userLcid: String, firstName: String, lastName: String)

    fun saveMemberProfiles(memberLcids: List<String>, profiles: List<UserProfileData>)


}
