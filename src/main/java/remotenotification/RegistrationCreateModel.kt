/*
 * Carries six registration fields that Gson writes under the names given. All fields are private
 * vars. code defaults to null and every other field defaults to an empty string.
 */
package remotenotification

import com.google.gson.annotations.SerializedName

data class RegistrationCreateModel(
        @SerializedName("senderId")
        private var senderId: String = "",

        @SerializedName("regId")
        private var regId: String = "",

        @SerializedName("deviceId")
        private var deviceId: String = "",

        @SerializedName("deviceInfo")
        private var deviceInfo: String = "",

        @SerializedName("appId")
        private var appId: String = "",

        @SerializedName("code")
        private var code: String? = null)
