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
}
