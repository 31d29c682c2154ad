package com.minonia.mobilecomponents.android.ixvavio.model.dv.async.files

import com.google.gson.annotations.SerializedName

/**
 * Data class for file attribute
 */
data class FileAttributeModel (
    @SerializedName("@name")	var attributeName : String,
    @SerializedName("$")	var attributeValue : String
)
