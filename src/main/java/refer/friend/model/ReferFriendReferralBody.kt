/*
 * Gson request body for a referral, with four string fields that are serialized under their own
 * names and default to empty. The fields are private, so callers fill them through the setters.
 * @Expose marks each field for serialization when Gson is built to require it.
 */
package refer.friend.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReferFriendReferralBody(
    @Expose
    @SerializedName("refereeType")
    private var refereeType: String = "",
    @Expose
    @SerializedName("refereeUserId")
    private var refereeUserId: String = "",
    @Expose
    @SerializedName("refereeName")
    private var refereeName: String = "",
    @Expose
    @SerializedName("referralStatus")
    private var referralStatus: String = ""
) {
    fun setRefereeType(refereeType: String) {
        this.refereeType = refereeType
    }

    fun setRefereeUserId(refereeUserId: String) {
        this.refereeUserId = refereeUserId
    }

    fun setRefereeName(refereeName: String) {
        this.refereeName = refereeName
    }

    fun setReferralStatus(referralStatus: String) {
        this.referralStatus = referralStatus
    }
}
