package app.cloud.items

import android.net.Uri
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import java.util.Date

/**
 * Most getters may return null; only size and dataClassType are non-null.
 */
interface CloudItem {

    val attributes: List<Attribute?>?

    val customAttributes: List<Attribute?>?

    val dataClassType: Long

    fun getDateCreated(): Date?

    fun getDateTaken(): Date?

    fun getIdentifier(): Any?

    fun getName(): String?

    fun getSize(): Long

    fun getUri(): Uri?

    fun getChecksum(): String?

    fun setChecksum(checksum: String?)

    /**
     * Checksum and content token are the only settable properties.
     */
    fun getContentToken(): String?

    fun setContentToken(contentToken: String?)
}
