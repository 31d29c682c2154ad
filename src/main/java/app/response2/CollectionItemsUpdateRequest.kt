/*
 * Request body serialized by Gson, holding strings to add, an optional position to add after, and
 * strings to remove. The remove list defaults to the add list unless it is passed in or set.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class CollectionItemsUpdateRequest(
    @SerializedName("addItems") private var addItems: List<String> = emptyList(),
    @SerializedName("addItemsAfterPositionId") private var addItemsAfterPositionId: String? = null,
    @SerializedName("removeItems") private var removeItems: List<String> = addItems
) {
    fun setRemoveItems(removeItems: List<String>) {
        this.removeItems = removeItems
    }
}
