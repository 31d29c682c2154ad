/*
 * Turns RecyclerView scroll states into overlay visibility calls on the ThemesListener and logs
 * each change.
 */
package app.state

import androidx.recyclerview.widget.RecyclerView
import app.themes.ThemesListener
import com.minonia.android.util.Logger

/**
 * Shows the overlay while the list is dragged and hides it when scrolling stops.
 */
class ThemesScrollListener(private val log: Logger, private val themesPresentable: ThemesListener) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                log.d("g", "onScrollStateChanged to dragging")
                // Only dragging and idle are acted on; settling after a fling changes nothing, so
                // the overlay stays until the list stops.
                themesPresentable.setOverlayVisible(true)
            }

            RecyclerView.SCROLL_STATE_IDLE -> {
                log.d("g", "onScrollStateChanged to idle")
                themesPresentable.setOverlayVisible(false)
            }

            else -> {}
        }
    }
}
