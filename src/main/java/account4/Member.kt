/*
 * Gson-mapped member record; JSON key "type" fills memberType, and every string defaults to empty,
 * attributes to null.
 */
package account4

import com.google.gson.annotations.SerializedName

class Member(
    @SerializedName("userId")
    var userId: String = "",
    @SerializedName("userType")
    var userType: String = "",
    @SerializedName("type")
    var memberType: String = "",
    @SerializedName("status")
    var status: String = "",
    @SerializedName("attributes")
    var attributes: AccountInfo? = null,
)
