/*
 * Connects the picker flow to the ImgLy photo editor. launchWithRequest opens the editor through
 * ImglyPhotoEditorLauncher and records the open. handleActivityResult later reports save or cancel
 * to analytics. On success it shows a toast, asks the media scanner to index the exported file and
 * passes the result URI to the UriPickerCallback. The ImageEditorScreen's lateinit log and
 * analytics fields must be set before either method runs.
 */
package app.imageeditor2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.picker3.PickerListener
import app.picker3.UriPickerCallback
import app.toast.ToastHelper
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import ly.img.android.lannovo.backend.model.EditorSDKResult

class ImgLyImageEditorLauncher(
    private val log: Logger,
    private val context: Context,
    private val imglyImageEditorHelper: ImglyPhotoEditorLauncher,
    private val toastFactory: ToastHelper,
    private val imageEditObserver: UriPickerCallback,
    private val imglyAnalytics: ImageEditorScreen
) : PickerListener {

    override fun launchWithRequest(activity: Activity, item: Any, requestCode: Int) {
        log.d(TAG, "launchImageEditor called with itemId :%s & requestCode: %d", item, requestCode)
        imglyImageEditorHelper.openPhotoEditor(activity, item, requestCode, imglyAnalytics)
        // Runs after openPhotoEditor returns, so an exception thrown by the helper skips the
        // analytics open event.
        imglyAnalytics.logImageEditorOpen()
    }

    // Only logs the call; collage editing is not implemented.
    override fun handleItems(activity: Activity, items: List<*>) {
        log.d(TAG, "launchImageCollageEditor called with itemIds size :%d & requestCode: %d", items.size, 14)
    }

    override fun handleActivityResult(activity: Activity, resultCode: Int, data: Intent): Boolean {
        val resultType = if (Activity.RESULT_OK == resultCode) {
            "SAVE"
        } else {
            "CANCEL"
        }
        // Any result code other than RESULT_OK is reported as CANCEL.
        imglyAnalytics.imageEditorAnalytics.onImageEditorClose(resultType)
        if (resultCode == Activity.RESULT_OK) {
            toastFactory.makeToastFromResource(R.string.image_editor_imgly_export_successful_message, Toast.LENGTH_LONG).show()
            // Returns true only when the result is OK and a result URI exists. An OK result
            // without a URI still shows the toast but falls through to false.
            EditorSDKResult(data).getResultUri()?.let { resultUri ->
                log.d(TAG, "send scanner scan file broadcast with resultURI:${resultUri.path}")
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(resultUri))
                imageEditObserver.openUri(activity, resultUri)
                return true
            }
        }

        return false
    }

    override fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent) {
        log.d(TAG, "handleOnActivityResult called with requestCode :%d, resultCode: %d", requestCode, resultCode)
    }

    companion object {
        private val TAG = ImgLyImageEditorLauncher::class.java.simpleName
    }
}
