package app.share2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.minonia.android.quaroza.ShareItemType

/**
 * Represents the item in a folder to share
 */
data class ShareableFolderItem(
        @Expose
        @SerializedName("location")
        private val location: String?,

        @Expose
        @SerializedName("size")
        private val size: Long,

        @Expose
        @SerializedName("mimeType")
        private val mimeType: String?,

        @Expose
        @SerializedName("contentToken")
        private val contentToken: String?,

        @Expose
        @SerializedName("name")
        private val name: String?,

        @Expose
        @SerializedName("type")
        private val type: ShareItemType,

        @Expose
        @SerializedName("subType")
        private val subType: String?
)
