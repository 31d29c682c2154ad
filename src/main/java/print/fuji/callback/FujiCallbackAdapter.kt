package print.fuji.callback

import com.minonia.print.service.fuji.FujiPhotoService
import printing.PrintStatusListener

internal class FujiCallbackAdapter(
    private val callback: PrintStatusListener,
) : FujiPhotoService.StatusCallback {

    /**
     * Forwards only response.status; every other field of the response is dropped.
     */
    override fun onResult(response: FujiPhotoService.StatusResponse) {
        callback.onStatus(response.status)
    }
}
