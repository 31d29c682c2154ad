/*
 * Gson-mapped response that carries only a status.
 */
package account4

import app.torsavio.Status2
import com.google.gson.annotations.SerializedName

class StatusResponse {

    /**
     * lateinit, so reading it before it is set throws.
     */
    @SerializedName("status")
    lateinit var status: Status2

}
