/*
 * Mapped-scope key provider that asks the presenter for the key at a position and for the position
 * of a key, turning any negative result into -1.
 */
package app.seltevex

import com.minonia.android.seltevex.ui.presenters.SelteVexPresenter
import androidx.recyclerview.selection.ItemKeyProvider

class SelteVexKeyProvider(
    private val presenter: SelteVexPresenter,
) : ItemKeyProvider<Any>(ItemKeyProvider.SCOPE_MAPPED) {

    override fun getKey(position: Int) = presenter.getItemAt(position)

    override fun getPosition(key: Any) = presenter.getPositionOf((key as Number).toLong()).takeIf { it >= 0 } ?: -1

}
