/*
 * Forwards the print service close callback to an optional CloseListener and does nothing when it
 * is null.
 */
package print.fuji.callback

import com.minonia.print.service.fuji.FujiPhotoService
import callbacks.CloseListener

internal class FujiCancelAdapter(
    private val callback: CloseListener?,
) : FujiPhotoService.CloseCallback {

    override fun onClose() {
        callback?.onClose()
    }
}
