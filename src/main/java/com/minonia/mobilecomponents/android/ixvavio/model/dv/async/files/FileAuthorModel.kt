package com.minonia.mobilecomponents.android.ixvavio.model.dv.async.files

import com.google.gson.annotations.SerializedName
import com.minonia.mobilecomponents.android.ixvavio.model.dv.async.job.JobValueModel

/**
 * Data class for file author
 */
data class FileAuthorModel (
    @SerializedName("lcid") var lcid : JobValueModel,
    @SerializedName("phone") var phone : JobValueModel,
    @SerializedName("email") var email : JobValueModel,
    @SerializedName("firstName") var firstName : JobValueModel,
    @SerializedName("lastName") var lastName : JobValueModel
)
