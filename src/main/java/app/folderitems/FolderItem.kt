/*
 * Mutable CloudItem whose setters fill private fields that the overridden properties read back.
 * Several setter pairs write the same field, so the later call wins: setName and setDisplayName
 * both set the name, setSize and setFileSize the size, and setUri and setFileUri the uri.
 * Attributes added through addAttribute go into the list that attributes returns. customAttributes
 * stays an empty list.
 */
package app.folderitems

import android.net.Uri
import app.cloud.items.CloudItem
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import java.util.Date

class FolderItem : CloudItem {

    private var mSize: Long = 0
    private var mUri: Uri? = null
    private var mChecksum: String? = null
    private var mContentToken: String? = null
    private var mDateCreated: Date? = null
    /**
     * Stays -1 until setDataClassType is called.
     */
    private var mDataClassType: Long = -1L
    private var mName: String? = ""
    private val mAttributes = ArrayList<Attribute>()
    /**
     * Defaults to -1L and may be replaced by any object through setId; getId and identifier return
     * the same value.
     */
    private var mIdentifier: Any = -1L
    private val mCustomAttributes: List<Attribute> = emptyList()

    /**
     * Builds an Attribute from a possibly null name and value and appends it, with no check for
     * duplicates.
     */
    fun addAttribute(name:String?, value:String?){
        val attribute = Attribute()
        attribute.setName(name)
        attribute.setValue(value)
        mAttributes.add(attribute)
    }

    fun getFileSize(): Long {
        return mSize
    }

    fun getId(): Any {
        return mIdentifier
    }

    fun setDataClassType(dataClassType: Long) {
        mDataClassType = dataClassType
    }

    fun setDateCreated(dateCreated: Date?) {
        mDateCreated = dateCreated
    }

    fun setName(name: String?) {
        mName = name
    }

    fun setDisplayName(displayName: String?) {
        mName = displayName
    }

    /**
     * Returns the backing list itself, so callers that add to it change this item's attributes.
     */
    override val attributes: MutableList<Attribute> get() {
        return mAttributes;
    }

    override var checksum: String? get() {
        return mChecksum
    } set(checksum) {
        mChecksum = checksum
    }

    override var contentToken: String? get() {
        return mContentToken
    } set(contentToken) {
        mContentToken = contentToken
    }

    override val customAttributes: List<Attribute> get() {
        return mCustomAttributes
    }

    override val dataClassType: Long get() {
        return mDataClassType
    }

    override val dateCreated: Date? get() {
        return mDateCreated
    }

    /**
     * Always null, since no field or setter backs it.
     */
    override val dateTaken: Date? get() {
        return null
    }

    override val identifier: Any get() {
        return mIdentifier
    }

    override val name: String? get() {
        return mName
    }

    override val size: Long get() {
        return mSize
    }

    override val uri: Uri? get() {
        return mUri
    }

    fun setSize(size: Long) {
        mSize = size
    }

    fun setUri(uri: Uri?) {
        mUri = uri
    }

    fun setId(id: Any) {
        mIdentifier = id
    }

    fun setFileSize(fileSize: Long) {
        mSize = fileSize
    }

    fun setFileUri(uri: Uri?) {
        mUri = uri
    }
}
