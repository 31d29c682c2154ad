/*
 * Holds the metadata of one cloud item for client sync as a data class that implements CloudItem,
 * where every constructor parameter except name has a default. The identifier, idString and
 * remotePath getters are recomputed from id, repository, parentPath and name on each read. For
 * example, parentPath "/a" or "/a/" with name "b.jpg" both give "/a/b.jpg". dataClassType is
 * instead fixed when the object is built. The var fields (contentToken, checksum, systemAttributes
 * and the attribute lists) can be reassigned later, which changes the generated equals and
 * hashCode.
 */
package com.minonia.mobilecomponents.android.clientsync.models

import android.net.Uri
import app.cloud.items.CloudItem
import app.cloud.items.FolderItemDelegate
import com.minonia.mobilecomponents.android.clientsync.matcher.StringFieldMatcher
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.ixvavio.model.dv.sync.UserDetails
import java.util.Date

@Suppress("UnusedPrivateProperty")
public data class ClientSyncFolderItem
@Suppress("LongParameterList")
constructor(
    val id: Long = -1,
    override val name: String,
    val repository: String = "",
    val parentPath: String = "",
    val extension: String? = null,
    override var contentToken: String? = null,
    override var checksum: String? = null,
    override val size: Long = 0,
    val width: String? = null,
    val height: String? = null,
    val mimeType: String? = null,
    override val dateCreated: Date? = null,
    override val dateTaken: Date? = null,
    val favorite: Boolean = false,
    val album: String? = null,
    val artist: String? = null,
    val title: String? = null,
    val track: String? = null,
    val genre: String? = null,
    val duration: Long? = 0,
    val contentPermissions: String? = null,
    val contentPermissionsDetail: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val smartAlbumId: String? = null,
    val mediaOrientation: Int = 0,
    val reverseGeo: String? = null,
    val imageInfo: String? = null,
    var systemAttributes: Map<String, String> = emptyMap(),
    val localFilePath: String? = null,
    val isContainer: Boolean = false,
    override val uri: Uri? = null,
    val attachments: List<CloudItem> = emptyList(),
    override val attributes: List<Attribute> = emptyList(),
    var transientAttributes: List<Attribute> = emptyList(),
    val userDetails: UserDetails? = UserDetails(),
    override var customAttributes: List<Attribute> = emptyList(),
    val folderItemDelegate: FolderItemDelegate? = null,
    val dateAdded: Date? = null,
    val nodeId: String = "",
    val printDate: Date? = null
) : CloudItem {

    // Returns id as text, so an item built without an id reports "-1".
    override val identifier: Any
        get() = id.toString()
    val idString: String
        get() = id.toString()

    // Path of the item in its cloud repository; null for an item that belongs to no repository.
    val remotePath: String?
        get() = if (repository.isEmpty()) null else (if (parentPath.endsWith("/")) parentPath + name else "$parentPath/$name")

    // Builds an item from its name alone, with id -1 and every other default; its empty repository
    // makes remotePath null.
    constructor(name: String) : this(-1, name)

    // Documents are recognised by their extension, media by the MIME type prefix.
    override val dataClassType: Long = when {
        // This value is set once by a property initialiser, so it is not part of equals or
        // hashCode, and copy() recomputes it. The extension test runs first, so a matching
        // extension wins over any MIME type.
        StringFieldMatcher.getExtensions().contains(extension) -> 4L
        // A null mimeType makes each startsWith test yield false through the elvis operator, so
        // such an item gets -1 unless its extension matched. "image/png" gives 32.
        mimeType?.startsWith("image/") ?: false -> 32L
        mimeType?.startsWith("video/") ?: false -> 64L
        mimeType?.startsWith("audio/") ?: false -> 16L
        else -> -1
    }
}
