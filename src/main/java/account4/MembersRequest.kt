/*
 * Request body for Gson with a list of members, empty by default.
 */
package account4

import com.google.gson.annotations.SerializedName

class MembersRequest {

    @SerializedName("members")
    var members: MutableList<Member>? = mutableListOf()

}
