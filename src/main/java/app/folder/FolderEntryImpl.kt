/*
 * A FolderEntry that stores its constructor values as read-only properties. identifier is
 * optional, and items, though declared nullable, holds the non-null list passed in.
 */
package app.folder

import app.cloud.items.CloudItem
import java.util.Date

class FolderEntryImpl(title: String, createdDate: Date?, modifiedDate: Date?, folderItems: List<CloudItem>, identifier: String = "") : FolderEntry{
    override val title: String = title
    override val identifier: String = identifier
    override val createdDate: Date? = createdDate
    override val modifiedDate: Date? = modifiedDate
    override val items: List<CloudItem>? = folderItems

}
