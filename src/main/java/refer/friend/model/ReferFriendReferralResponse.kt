package refer.friend.model

import app.torsavio.Status2 as Status
import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped referral reply. Only status is readable from outside, and reading it before Gson
 * fills it throws UninitializedPropertyAccessException.
 */
class ReferFriendReferralResponse {
    @SerializedName("status")
    lateinit var status: Status

    @SerializedName("referralCode")
    private var referralCode: String = ""

    @SerializedName("referralLink")
    private var referralLink: String = ""

    @SerializedName("referralStatus")
    private var referralStatus: String = ""
}
