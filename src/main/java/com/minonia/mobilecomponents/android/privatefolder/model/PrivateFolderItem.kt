/*
 * Describes one file or container in the private folder and implements CloudItem, so the model can
 * pass it to repository calls. When no identifier is given, it is the absolute path, or the name
 * if the path is null.
 */
package com.minonia.mobilecomponents.android.privatefolder.model

import android.net.Uri
import app.cloud.items.CloudItem
import app.cloud.items.FolderItemDelegate
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import java.util.Date

/**
 * Changing absolutePath after construction does not update identifier, which is fixed when the
 * object is built.
 */
data class PrivateFolderItem(
    var absolutePath: String?,
    override val uri: Uri?,
    override var dateCreated: Date? = null,
    override val name: String,
    override val size: Long,
    override val dataClassType: Long,
    val repoName: String?,
    val parentFolderPath: String?,
    override val identifier: Any = (absolutePath ?: name),
    val attachments: List<CloudItem> = listOf(),
    val mountpoint: List<String> = listOf(),
    val acl: List<String> = listOf(),
    override val attributes: List<Attribute> = listOf(),
    override var checksum: String? = null,
    override var contentToken: String? = null,
    override var customAttributes: List<Attribute> = listOf(),
    override var dateTaken: Date? = null,
    val folderItemDelegate: FolderItemDelegate? = null,
    val isContainer: Boolean = false,
    var transientAttributes: List<Attribute> = listOf()
) : CloudItem
