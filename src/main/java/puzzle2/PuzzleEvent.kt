/*
 * Gson-read puzzle event holding an action name and its progress, which comes from the JSON key
 * "value".
 */
package puzzle2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PuzzleEvent {

    @SerializedName("action")
    @Expose
    var action: String? = null
        private set

    @SerializedName("value")
    @Expose
    var eventData: PuzzleProgress? = null
        private set

}
