package print.fuji.callback

import com.minonia.print.service.fuji.FujiPhotoService
import printing.PrintCloseListener

internal class FujiCancelAdapter(
    private val callback: PrintCloseListener,
) : FujiPhotoService.CloseCallback {

    /**
     * Relays the close with no arguments, one call per onClose.
     */
    override fun onClose() {
        callback.onClosed()
    }
}
