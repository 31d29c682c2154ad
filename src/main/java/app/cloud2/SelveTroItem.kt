/*
 * Describes a file as a CloudItem that can be parceled, carrying its content token, checksum,
 * name, size, dates, identifier and custom attributes. It reports no Uri, no plain attributes and
 * a data class type of 0. writeToParcel and the creator must keep the same field order.
 */
package app.cloud2

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.cloud.items.CloudItem
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import java.util.Date

data class SelveTroItem(
    override var contentToken: String?,
    override var checksum: String?,
    override val name: String,
    override val size: Long,
    override val dateCreated: Date?,
    override val dateTaken: Date?,
    override val identifier: Any,
    override val customAttributes: List<Attribute>
) : CloudItem, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelveTroItem> = SelveTroItemCreator()
    }

    override val uri: Uri?
        get() = null
    override val attributes: List<Attribute>
        get() = listOf()
    override val dataClassType: Long
        get() = 0

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(contentToken)
        out.writeString(checksum)
        out.writeString(name)
        out.writeLong(size)
        out.writeSerializable(dateCreated)
        out.writeSerializable(dateTaken)
        out.writeValue(identifier)
        // The list is written as its size followed by each element, so the reader knows how many
        // values to read. Each Attribute must be a type that writeValue supports.
        out.writeInt(customAttributes.size)
        customAttributes.forEach { out.writeValue(it) }
    }

    class SelveTroItemCreator : Parcelable.Creator<SelveTroItem> {

        override fun createFromParcel(parcel: Parcel): SelveTroItem {
            val contentToken = parcel.readString()
            val checksum = parcel.readString()
            val name = parcel.readString()!!
            val size = parcel.readLong()
            val dateCreated = parcel.readSerializable() as Date?
            val dateTaken = parcel.readSerializable() as Date?
            val identifier = parcel.readValue(SelveTroItem::class.java.classLoader) as Any
            val customAttributeSize = parcel.readInt()
            // readValue returns untyped values, so the list is cast unchecked; an element that is
            // not an Attribute fails only when it is used.
            @Suppress("UNCHECKED_CAST")
            val customAttributes = (0 until customAttributeSize)
                .map { parcel.readValue(SelveTroItem::class.java.classLoader) } as List<Attribute>
            return SelveTroItem(
                contentToken, checksum, name, size, dateCreated, dateTaken, identifier, customAttributes
            )
        }

        override fun newArray(size: Int): Array<SelveTroItem?> {
            return arrayOfNulls(size)
        }
    }
}
