package request

import com.google.gson.annotations.SerializedName

/**
 * One entry of a bulk create: the collection to create and the client key that the response
 * uses to report this entry's result.
 */
class BulkCollectionRequest {

    @SerializedName("key")
    private var key: String? = null

    @SerializedName("collection")
    private var collection: CollectionRequest? = null

    fun setKey(key: String?) {
        this.key = key
    }

    fun setCollection(collection: CollectionRequest?) {
        this.collection = collection
    }
}
