/*
 * Stores a Gson-serialized network type integer that setWifiOnly sets and toString prints.
 */
package preferences2

import com.google.gson.annotations.SerializedName

data class NetworkSettings(

    @SerializedName("selectedNetworkType")
    private var selectedNetworkType: Int = 0
) {

    fun setWifiOnly(wifiOnly: Boolean) {
        // True gives 0, the default; false gives 1.
        selectedNetworkType = if (wifiOnly) 0 else 1
    }

    override fun toString(): String {
        return "settings [selectedNetworkType = $selectedNetworkType]"
    }
}
