/*
 * Describes one stored cloud item, with its identity, dates, size, location and attributes, plus a
 * checksum and content token that callers may set.
 */
package app.cloud.items

import android.net.Uri
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import java.util.Date

interface CloudItem {

    val attributes: List<Attribute?>?

    val customAttributes: List<Attribute?>?

    val dataClassType: Long

    val dateCreated: Date?

    val dateTaken: Date?

    val identifier: Any?

    val name: String?

    val size: Long

    val uri: Uri?

    var checksum: String?

    var contentToken: String?
}
