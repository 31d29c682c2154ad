/*
 * Gson-mapped public profile: user ID, first and last name, avatar flag, last-modified value and a
 * hash code string, each under a same-named JSON key.
 */
package com.minonia.android.userprofilesdk.models

import com.google.gson.annotations.SerializedName

data class PublicUserProfileModel (
    @SerializedName("userId")
    val userId: String,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("hasAvatarImage")
    val hasAvatarImage: Boolean,
    @SerializedName("lastModified")
    val lastModified: String,
    @SerializedName("hashCode")
    val hashCode: String)
