/*
 * Summarizes the resources of one type and subtype as a count plus one optional sample Resource.
 */
package app.sharing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResourceSummaryGroup(
    @Expose
    @SerializedName("type") var type: String,
    @Expose
    @SerializedName("subType") var subType: String,
    @Expose
    @SerializedName("count") var count: Int,
    @Expose
    @SerializedName("sample") var sample: Resource?
)
