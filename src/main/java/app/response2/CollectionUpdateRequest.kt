/*
 * Request body for updating a collection, serialized by Gson. Only the name has a setter, so the
 * other fields keep their defaults of null or an empty list.
 */
package app.response2

import com.google.gson.annotations.SerializedName

class CollectionUpdateRequest() {

    @SerializedName("coverItem")
    private var coverItem: String? = null

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("source")
    private var source: String? = null

    @SerializedName("removeClientAttributes")
    private var removeClientAttributes: List<String> = emptyList()

    @SerializedName("upsertClientAttributes")
    private var upsertClientAttributes: List<ClientAttribute2> = emptyList()

    fun setName(name: String?) {
        this.name = name
    }

}
