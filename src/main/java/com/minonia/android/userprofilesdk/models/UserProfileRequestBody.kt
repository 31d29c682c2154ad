/*
 * Gson-mapped payload of first name, last name and user ID, each serialized under a JSON key
 * matching its property name.
 */
package com.minonia.android.userprofilesdk.models

import com.google.gson.annotations.SerializedName

data class UserProfileRequestBody (
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("userId")
    val userId: String)
