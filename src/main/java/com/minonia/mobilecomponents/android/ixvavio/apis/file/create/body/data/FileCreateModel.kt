package com.minonia.mobilecomponents.android.ixvavio.apis.file.create.body.data

/**
 * Data class representing the payload required to create a file.
 */
data class FileCreateModel(
    val name: String,
    val checksum: String,
    val contentToken: String,
    val parentPath: String,
    val size: Long?,
    val systemAttributes: Map<String, String>,
    val clientAttributes: Map<String, String>,
)
