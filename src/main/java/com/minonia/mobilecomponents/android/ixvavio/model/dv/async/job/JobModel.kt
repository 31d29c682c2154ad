package com.minonia.mobilecomponents.android.ixvavio.model.dv.async.job

import com.google.gson.annotations.SerializedName

import annotation.ClientSyncService

/**
 * Wraps the top-level JSON object, whose job data sits under the "job" key.
 */
@ClientSyncService
data class JobModel(
    @field:SerializedName(value = "job") var jobDataModel: JobDataModel
)
