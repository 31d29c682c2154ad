/*
 * Holds a registration response parsed by Gson. Every field defaults to null when it is missing
 * from the JSON. Only status and newSenderId are public. The schedule hours, ids, device info and
 * error list are private, so outside code can see them only through the data class's generated
 * toString, equals and hashCode.
 */
package remotenotification

import com.google.gson.annotations.SerializedName
import com.minonia.android.remotenotificationapi.RegistrationStatus
import errors.ErrorModelList

data class RegistrationResponseModel(
    @SerializedName("status")
    val status: RegistrationStatus? = null,
    @SerializedName("newSenderId")
    val newSenderId: String? = null,

    @SerializedName("regScheduleHours")
    private var regScheduleHours: Int? = null,
    @SerializedName("appId")
    private var appId: String? = null,
    @SerializedName("deviceId")
    private var deviceId: String? = null,
    @SerializedName("deviceInfo")
    private var deviceInfo: String? = null,
    @SerializedName("errors")
    private var errorModelList: ErrorModelList? = null
)
