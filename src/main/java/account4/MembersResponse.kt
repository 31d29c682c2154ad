/*
 * Gson-mapped response holding a status and a list of members.
 */
package account4

import app.torsavio.Status2
import com.google.gson.annotations.SerializedName

class MembersResponse {

    /**
     * lateinit, so reading it before it is set throws.
     */
    @SerializedName("status")
    lateinit var status: Status2

    @SerializedName("members")
    val members = mutableListOf<Member>()

}
