/*
 * Holds the url value Gson reads from config JSON. Equality and hashCode depend only on url, so
 * two instances with the same url are treated as the same key in sets and maps.
 */
package remotenotification

import com.google.gson.annotations.SerializedName

class NotifierSncConfig {

    @SerializedName("url")
    var url: String = ""
        private set

    override fun toString(): String {
        return "NotifierSncConfigModel(url=$url)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotifierSncConfig) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }
}
