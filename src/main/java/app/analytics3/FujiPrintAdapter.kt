/*
 * Implements ActivityLoginHandler by forwarding each call to the FujiPhotoService: binding
 * launches the SDK, login starts it with the cart listener wrapped in a FujiCallbackAdapter, and
 * result handling closes it.
 */
package app.analytics3

import android.app.Activity
import app.auth5.ActivityLoginHandler
import com.minonia.print.service.fuji.FujiPhotoService
import com.minonia.print.service.fuji.FujifilmSDKErrorCode
import callbacks.CartCountListener
import callbacks.CloseListener
import print.fuji.callback.FujiCallbackAdapter
import print.fuji.callback.FujiCancelAdapter

class FujiPrintAdapter(private val printService: FujiPhotoService) :
    ActivityLoginHandler {

    override fun bindActivity(activity: Activity) =
        printService.launchSdk(activity)

    override fun startLogin(activity: Activity, cartCallback: CartCountListener) =
        printService.startSdk(activity, FujiCallbackAdapter(cartCallback))

    override fun handleResult(activity: Activity, cancelCallback: CloseListener?) {
        // Closes with USER_CANCELED in every case; the possibly null cancel listener is passed
        // through inside a FujiCancelAdapter.
        printService.closeSdkWithCallback(activity, FujifilmSDKErrorCode.USER_CANCELED, FujiCancelAdapter(cancelCallback))
    }
}
