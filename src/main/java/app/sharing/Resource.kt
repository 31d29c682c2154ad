/*
 * Describes one resource held in a share, with each property bound to the JSON key of the same
 * name. All fields are optional with null defaults, so partial payloads still deserialize.
 */
package app.sharing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Resource(
    @Expose
    @SerializedName("links") val links: List<Link>? = null,
    @Expose
    @SerializedName("uid") val uid: String? = null,
    @Expose
    @SerializedName("name") val name: String? = null,
    @Expose
    @SerializedName("type") val type: String? = null,
    @Expose
    @SerializedName("subType") val subType: String? = null,
    @Expose
    @SerializedName("mimeType") val mimeType: String? = null,
    @Expose
    @SerializedName("resourceId") val resourceId: String? = null,
    @Expose
    @SerializedName("location") val location: String? = null,
    @Expose
    @SerializedName("contentToken") val contentToken: String? = null,
    @Expose
    @SerializedName("checksum") val checksum: String? = null,
    @Expose
    @SerializedName("size") val size: Long? = null,
    @Expose
    @SerializedName("lastModifiedDate") val lastModifiedDate: String? = null
)
