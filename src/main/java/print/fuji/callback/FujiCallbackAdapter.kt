/*
 * Adapts the print service status callback to CartCountListener, passing the response status on as
 * the cart item count.
 */
package print.fuji.callback

import com.minonia.print.service.fuji.FujiPhotoService
import callbacks.CartCountListener

internal class FujiCallbackAdapter(
    private val callback: CartCountListener,
) : FujiPhotoService.StatusCallback {

    override fun onResult(response: FujiPhotoService.StatusResponse) {
        callback.onCartItemCount(response.status)
    }
}
