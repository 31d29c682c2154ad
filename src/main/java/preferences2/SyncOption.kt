/*
 * Pairs two Gson-serialized flags, both defaulting to true; selected is publicly writable, while
 * enabled is private.
 */
package preferences2

import com.google.gson.annotations.SerializedName

data class SyncOption(
    @SerializedName("enabled")
    private var enabled: Boolean = true,

    @SerializedName("selected")
    var selected: Boolean = true
) {

    override fun toString(): String {
        return "DataClass{enabled=$enabled, selected=$selected}"
    }
}
