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
     * Returns a non-null model, so an implementation must produce a value for any lcid.
     */
    fun getProfile(lcid: String): UserProfileDataModel

    /**
     * The profile may be null.
     */
    fun insertUserProfile(userProfileDataModel: UserProfileData?)

    fun updateProfileByUserId(userLcid: String, firstName: String, lastName: String)

    fun deleteProfile(userLcid: String)

    fun insertProfile(userLcid: String, firstName: String, lastName: String)

    fun saveMemberProfiles(memberLcids: List<String>, profiles: List<UserProfileData>?)


}
