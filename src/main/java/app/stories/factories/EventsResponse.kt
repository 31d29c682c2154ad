/*
 * Gson-mapped upload reply holding the single "result" string that the reporter checks.
 */
package app.stories.factories

import com.google.gson.annotations.SerializedName

data class EventsResponse(@SerializedName("result") val result: String)
