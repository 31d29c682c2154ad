package app.seltevex

import com.minonia.android.seltevex.ui.presenters.SelteVexPresenter
import g2.s_2

class SelteVexKeyProvider(
    private val presenter: SelteVexPresenter,
) : s_2<Any>() {

    override fun a(position: Int) = presenter.getItemAt(position)

    /**
     * A key that is not a Number throws ClassCastException; any negative position comes back as
     * -1.
     */
    override fun b(key: Any) = presenter.getPositionOf((key as Number).toLong()).takeIf { it >= 0 } ?: -1

}
