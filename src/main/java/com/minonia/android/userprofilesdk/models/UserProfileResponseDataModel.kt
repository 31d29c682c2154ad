/*
 * Maps a response whose "public" object holds a PublicUserProfileModel onto the app's
 * UserProfileData interface. Each getter forwards the matching field of that wrapped model
 * unchanged. Some getters declare nullable return types, but the fields they forward are non-null.
 */
package com.minonia.android.userprofilesdk.models

import com.google.gson.annotations.SerializedName
import app.profile.model.UserProfileData

data class UserProfileResponseDataModel(
    @SerializedName("public")
    val userProfile: PublicUserProfileModel) : UserProfileData {
    override fun geUserLcid(): String {
        return userProfile.userId
    }

    override fun getProfileFirstName(): String {
        return userProfile.firstName
    }

    override fun getProfileLastName(): String {
        return userProfile.lastName
    }

    override fun hasAvatarImage(): Boolean? {
        return userProfile.hasAvatarImage
    }

    override fun getProfileLastModifiedTime(): String? {
        return userProfile.lastModified
    }

    override fun getProfileHashCode(): String? {
        return userProfile.hashCode
    }
}
