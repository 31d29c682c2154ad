/*
 * Pairs a ShareFilter with a label, start and end dates and a limit, all nullable and set to null.
 */
package app.sharing

import com.minonia.android.quaroza.retrofit.model.ShareFilter
import java.util.Date

class ShareRequestFilter(val filter: ShareFilter) {
    val label: String? = null
    val startDate: Date? = null
    val endDate: Date? = null
    val limit: Int? = null
}
