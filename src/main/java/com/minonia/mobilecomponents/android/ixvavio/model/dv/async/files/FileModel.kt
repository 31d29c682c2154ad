/*
 * Holds one file record as Gson reads it from JSON. Each property is filled from the key in its
 * SerializedName annotation, so those keys, not the property names, must match the payload. Most
 * values arrive as JobValueModel, the author as FileAuthorModel, and both attribute arrays as
 * lists of FileAttributeModel.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.dv.async.files

import com.google.gson.annotations.SerializedName
import com.minonia.mobilecomponents.android.ixvavio.model.dv.async.job.JobValueModel

/**
 * Only name is a var, so it alone can be reassigned after parsing. The properties authorModel and
 * listSystemAttributes read the JSON keys author and systemAttribute, so a rename must leave those
 * keys unchanged.
 */
data class FileModel(
    @SerializedName("nodeId")
    val nodeId: JobValueModel,
    @SerializedName("name")
    var name: JobValueModel,
    @SerializedName("parentPath")
    val parentPath: JobValueModel,
    @SerializedName("author")
    val authorModel: FileAuthorModel,
    @SerializedName("size")
    val size: JobValueModel,
    @SerializedName("versionCreated")
    val versionCreated: JobValueModel,
    @SerializedName("systemAttribute")
    val listSystemAttributes: ArrayList<FileAttributeModel>,
    @SerializedName("attributesChanged")
    val attributesChanged: JobValueModel,
    @SerializedName("deleted")
    val deleted: JobValueModel,
    @SerializedName("repository")
    val repository: JobValueModel,
    @SerializedName("uri")
    val uri: JobValueModel,
    @SerializedName("version")
    val version: JobValueModel,
    @SerializedName("checksum")
    val checksum: JobValueModel,
    @SerializedName("extension")
    val extension: JobValueModel,
    @SerializedName("fileAttribute")
    val fileAttribute: ArrayList<FileAttributeModel>,
    @SerializedName("contentToken")
    val contentToken: JobValueModel,
    @SerializedName("contentAccessible")
    val contentAccessible: JobValueModel,
    @SerializedName("contentChanged")
    val contentChanged: JobValueModel,
)
