/*
 * Describes a share as Gson maps it from JSON: its links, its owner and sharer, the resources it
 * holds with totals, its timing fields and its grouped resource summaries. Every field is nullable
 * with a null default, so any key may be absent.
 */
package app.sharing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Share(
    @Expose
    @SerializedName("links") val links: List<Link>? = null,
    @Expose
    @SerializedName("uid") val uid: String? = null,
    @Expose
    @SerializedName("name") val name: String? = null,
    @Expose
    @SerializedName("owner") val owner: User? = null,
    @Expose
    @SerializedName("sharer") val sharer: User? = null,
    @Expose
    @SerializedName("resources") val resources: List<Resource>? = null,
    @Expose
    @SerializedName("totalResourceCount") val totalResourceCount: Int? = null,
    @Expose
    @SerializedName("totalMemberCount") val totalMemberCount: Int? = null,
    @Expose
    @SerializedName("expiresIn") val expiresIn: Int? = null,
    @Expose
    @SerializedName("creationDate") val creationDate: String? = null,
    @Expose
    @SerializedName("lastModifiedDate") val lastModifiedDate: String? = null,
    @Expose
    @SerializedName("inboundLastModifiedDate") val inboundLastModifiedDate: String? = null,
    @Expose
    @SerializedName("visibility") val visibility: String? = null,
    @Expose
    @SerializedName("resourceSummaryGroups") val resourceSummaryGroups: List<ResourceSummaryGroup>? = null
)
