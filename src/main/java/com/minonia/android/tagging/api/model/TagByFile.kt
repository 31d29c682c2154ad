/*
 * A Gson-mapped tag on one file: its class, values, repository references and detected
 * occurrences, plus a hidden flag, type and key.
 */
package com.minonia.android.tagging.api.model

import com.google.gson.annotations.SerializedName

data class TagByFile(
    @SerializedName("classId")
    val classId: String?,
    @SerializedName("values")
    val values: List<String>,
    @SerializedName("hidden")
    val hidden: Boolean,
    @SerializedName("repositoryReferences")
    val repositoryReferences: List<String>,
    @SerializedName("occurrences")
    val occurrences: List<Occurrence>,
    @SerializedName("type")
    val type: String?,
    @SerializedName("tagKey")
    val tagKey: String?)
