/*
 * Gson reads the "files" key of a job result into FilesModel and skips any other keys in that
 * object.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.dv.async.job

import com.google.gson.annotations.SerializedName
import com.minonia.mobilecomponents.android.ixvavio.model.dv.async.files.FilesModel

data class JobResultModel(
    @field:SerializedName(value = "files") var filesModel: FilesModel
)
