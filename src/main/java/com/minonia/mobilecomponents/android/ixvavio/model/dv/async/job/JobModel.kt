/*
 * Gson root object: the "job" key carries the job data, and @Keep stops shrinkers from removing
 * the class.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.dv.async.job

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class JobModel(
    @field:SerializedName(value = "job") var jobDataModel: JobDataModel
)
