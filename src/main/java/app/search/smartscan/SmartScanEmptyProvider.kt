package app.search.smartscan

import androidx.compose.ui.input.key.c_2
import app.activity.EmptyActivityCallback
import n50.d_2
import q50.a_2

class SmartScanEmptyProvider(
    private val `owner`: c_2?,
    private val smartScanEmptyImpl: a_2<EmptyActivityCallback>,
) : d_2<EmptyActivityCallback> {
    /**
     * Delegates each call to smartScanEmptyImpl. owner is never read in this class.
     */
    override fun `get`(): EmptyActivityCallback? {
        return smartScanEmptyImpl.`get`()
    }
}
