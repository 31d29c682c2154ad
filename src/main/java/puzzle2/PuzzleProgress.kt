/*
 * Puzzle progress read by Gson from keys that match the field names. Each field stays null when
 * its key is missing, and the private setters leave the object read-only to other code.
 */
package puzzle2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PuzzleProgress {

    @SerializedName("blocksCompleted")
    @Expose
    var blocksCompleted: Int? = null
        private set

    @SerializedName("previewCount")
    @Expose
    var previewCount: Int? = null
        private set

    @SerializedName("status")
    @Expose
    var status: String? = null
        private set

    @SerializedName("timePlayed")
    @Expose
    var timePlayed: Double? = null
        private set

    @SerializedName("totalBlocks")
    @Expose
    var totalBlocks: Int? = null
        private set

}
