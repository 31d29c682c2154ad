/*
 * Models a collection parsed from JSON by Gson and carries it between Android components as a
 * Parcelable. writeToParcel and the CREATOR handle the fields in one fixed order, so adding or
 * reordering a field means changing both. Each nullable list is written behind an int flag, which
 * keeps null and empty as different values after the round trip. Each element is handled by its
 * own type's parcel code. The getters turn a null name into an empty string and null client
 * attributes into an empty list, but return null collection items as they are.
 */
package app.response2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Collection2(
    @SerializedName("coverItem")
    private val coverItem: String?,
    @SerializedName("mediaItemsCount")
    private val mediaItemsCount: Int,
    @SerializedName("id")
    private val id: String,
    @SerializedName("creationDate")
    private val creationDate: String,
    @SerializedName("name")
    private val _name: String?,
    @SerializedName("type")
    private val type: String,
    @SerializedName("clientAttributes")
    private val _clientAttributes: List<ClientAttribute2>?,
    @SerializedName("collectionItems")
    private val collectionItems: List<CollectionItem>?,
    @SerializedName("source")
    private val source: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Collection2> = object : Parcelable.Creator<Collection2> {
            override fun createFromParcel(parcel: Parcel): Collection2 {

                val coverItem = parcel.readString()
                val mediaItemsCount = parcel.readInt()
                val id = parcel.readString()
                val creationDate = parcel.readString()
                val name = parcel.readString()
                val type = parcel.readString()

                // Any nonzero flag means a list follows. For two attributes the stream holds 1, 2
                // and then two attribute records, while an empty list is written as 1, 0.
                val clientAttributes =
                    when (parcel.readInt()) {
                        0 -> null
                        else -> arrayListOf<ClientAttribute2>().also {
                            val size = parcel.readInt()
                            repeat(size) { idx -> it.add(idx, ClientAttribute2.CREATOR.createFromParcel(parcel)) }
                        }
                    }

                val collectionItems =
                    when (parcel.readInt()) {
                        0 -> null
                        else -> arrayListOf<CollectionItem>().also {
                            val size = parcel.readInt()
                            repeat(size) { idx -> it.add(idx, CollectionItem.CREATOR.createFromParcel(parcel)) }
                        }
                    }

                val source = parcel.readString()

                // The non-null arguments use !!, so a parcel holding null for id, creationDate,
                // type or source throws here. A parcel written in a different field order also
                // throws or misreads.
                return Collection2(
                    coverItem,
                    mediaItemsCount,
                    id!!,
                    creationDate!!,
                    name,
                    type!!,
                    clientAttributes,
                    collectionItems,
                    source!!
                )
            }

            override fun newArray(size: Int): Array<Collection2?> = arrayOfNulls(size)

        }
    }

    fun getId(): String {
        return (this.id)
    }

    fun getMediaItemsCount(): Int {
        return (this.mediaItemsCount)
    }

    /**
     * Returns an empty string when the JSON had no name, so callers never get null.
     */
    fun getName(): String {
        return _name ?: ""
    }

    fun getType(): String {
        return (this.type)
    }

    fun getSource(): String {
        return (this.source)
    }

    fun getCreationDate(): String {
        return creationDate
    }

    fun getClientAttributes(): List<ClientAttribute2> =
        _clientAttributes ?: emptyList()

    fun getCoverItem(): String? =
        this.coverItem

    /**
     * Unlike the client attributes, a missing collection item list stays null here.
     */
    fun getCollectionItems(): List<CollectionItem>? {
        return this.collectionItems
    }

    override fun toString(): String {
        return "Collection(coverItem=$coverItem, mediaItemsCount=$mediaItemsCount, id=$id, " +
            "creationDate=$creationDate, _name=$_name, type=$type, _clientAttributes=$_clientAttributes, " +
            "collectionItems=$collectionItems, source=$source)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(coverItem)
        out.writeInt(mediaItemsCount)
        out.writeString(id)
        out.writeString(creationDate)
        out.writeString(_name)
        out.writeString(type)

        // Writes 0 for null, or else 1, then the size, then each element, to match the reader
        // above.
        when (_clientAttributes) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                val size = _clientAttributes.size
                out.writeInt(size)
                _clientAttributes.forEach { clientAttribute -> clientAttribute.writeToParcel(out, flags) }
            }
        }

        when (collectionItems) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                val size = collectionItems.size
                out.writeInt(size)
                collectionItems.forEach { clientAttribute -> clientAttribute.writeToParcel(out, flags) }
            }
        }
        // Source is written last, after both lists, because the reader takes it only after it has
        // read every list element.
        out.writeString(source)
    }


}
