/*
 * Gson-read holder for the list of home screen card capability names.
 */
package app.capability2

import com.google.gson.annotations.SerializedName

data class CapabilityList(
    @SerializedName("homescreencardcapability") val homescreencardcapability: List<String>
)
