package app.seltevex

import android.view.View
import com.minonia.android.seltevex.ui.views.SelteVexSourceView
import com.minonia.android.features.daterange.view.DateRangeFragment

/**
 * Shared click listener: [type] 0 expects a [SelteVexSourceView] as [target],
 * any other value a [DateRangeFragment].
 */
class ViewClickListener(
    @JvmField val target: Any,
    @JvmField val type: Int,
) : View.OnClickListener {

    /**
     * Only type decides the action; a target that does not match its type throws
     * ClassCastException on click.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> SelteVexSourceView.onRetryClicked(target as SelteVexSourceView)
            else -> (target as DateRangeFragment).presenter.handleClick()
        }
    }

}
