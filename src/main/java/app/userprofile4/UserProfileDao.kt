/*
 * Declares the profile storage operations keyed by a String id: single lookup, full list, insert,
 * batch insert, name update, delete, and clearing every profile.
 */
package app.userprofile4

import app.profile.model.UserProfileData
import app.profile.model.UserProfileDataModel

interface UserProfileDao {

    fun getUserProfile(lcid: String): UserProfileDataModel?
    fun addProfile(userProfileDataModel: UserProfileData)
    fun getAllProfiles(): List<UserProfileData>
    fun updateProfile(userLcid: String,firstName:String,lastName:String)
    fun deleteProfile(userLcid: String)
    fun createProfile(  userLcid :String,
                        firstName:String,
                        lastName:String)

    fun insertProfiles(profiles: List<UserProfileData>)

    fun clearData()

}
