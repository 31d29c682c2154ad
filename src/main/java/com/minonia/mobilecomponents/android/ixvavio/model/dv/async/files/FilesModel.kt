/*
 * Wraps a single FileModel that Gson reads from the JSON key file.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.dv.async.files

import com.google.gson.annotations.SerializedName

data class FilesModel(
    @SerializedName("file") var fileModel: FileModel
)
