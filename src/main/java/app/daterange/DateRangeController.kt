/*
 * Presenter contract for a date range screen: album binding, loading, applying, resetting and mode
 * switching.
 */
package app.daterange

import android.content.Context
import androidx.core.util.Pair

internal interface DateRangeController {
    fun setAlbumId(albumId: String)
    fun loadRange(context: Context)
    fun applyRange(context: Context, dateRange: Pair<Long, Long>?)
    fun register()
    fun reset()
    fun onModeChanged(selectedItem: Int)
}
