package request

import app.response2.ClientAttribute2
import app.response2.CollectionItem
import com.google.gson.annotations.SerializedName

/**
 * The collection part of a create request: name, cover item, items and client attributes.
 */
class CollectionRequest {

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("coverItem")
    private var coverItemUri: String? = null

    @SerializedName("collectionItems")
    private var items: List<CollectionItem> = emptyList()

    @SerializedName("clientAttributes")
    private var attributes: List<ClientAttribute2> = emptyList()

    /** The kind of collection; null leaves it to the server. */
    @SerializedName("type")
    private var type: String? = null

    /** The collection's flags; null leaves them to the server. */
    @SerializedName("flags")
    private var flags: Int? = null

    fun setName(name: String?) {
        this.name = name
    }

    fun setCoverItemUri(coverItemUri: String?) {
        this.coverItemUri = coverItemUri
    }

    fun setItems(items: List<CollectionItem>) {
        this.items = items
    }

    fun setAttributes(attributes: List<ClientAttribute2>) {
        this.attributes = attributes
    }

    /** Marks the collection as a story, the kind that migrated highlights become. */
    fun applyDefaultType() {
        type = DEFAULT_TYPE
    }

    /** Clears the collection's flags: a new collection is neither hidden nor a favourite. */
    fun applyDefaultFlags() {
        flags = DEFAULT_FLAGS
    }

    companion object {
        const val DEFAULT_TYPE = "STORY"
        const val DEFAULT_FLAGS = 0
    }
}
