/*
 * Holds one job as Gson reads it: "uid" and "status" come wrapped in JobValueModel, and "result"
 * holds the files.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.dv.async.job

import com.google.gson.annotations.SerializedName

data class JobDataModel(
    @field:SerializedName("uid") var jobId: JobValueModel,
    @field:SerializedName("status") var status: JobValueModel,
    @field:SerializedName("result") var jobResultModel: JobResultModel
)
