/*
 * A read-only view of a folder: title, identifier, optional creation and modification dates, and
 * an optional list of items.
 */
package app.folder

import app.cloud.items.CloudItem
import java.util.Date

public interface FolderEntry {
    public val title: String
    public val identifier: String

    public val createdDate: Date?
    public val modifiedDate: Date?

    public val items: List<CloudItem>?

}
