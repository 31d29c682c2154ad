/*
 * Top-level Gson-serialized preferences that hold sync settings under "dataClasses" and network
 * settings under "settings", both defaulting to fresh instances.
 */
package preferences2

import com.google.gson.annotations.SerializedName

data class UserPreferences(

    @SerializedName("dataClasses")
    var dataClasses: SyncSettings = SyncSettings(),

    @SerializedName("settings")
    var settings: NetworkSettings = NetworkSettings()
) {

    override fun toString(): String {
        return "UserPreferences [dataClasses = $dataClasses, settings = $settings]"
    }
}
