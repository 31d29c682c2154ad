package app.imageeditor2

import android.os.Parcelable
import app.analytics.imageeditor.ImageEditorListener
import app.model.ParcelableModel
import com.minonia.android.util.Logger

/**
 * Holds the logger and analytics used around the ImgLy image editor.
 */
class ImageEditorScreen : ParcelableModel() {

    /**
     * Both must be assigned before logImageEditorOpen runs, or it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var log: Logger
    lateinit var imageEditorAnalytics: ImageEditorListener

    /**
     * Logs that the image editor was opened and reports it to analytics.
     */
    fun logImageEditorOpen() {
        log.d(TAG, "onImageEditorOpen")
        imageEditorAnalytics.onImageEditorOpen()
    }

    companion object {
        private val TAG= ImageEditorScreen::class.java.simpleName

        /**
         * Lets Android recreate this class from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ImageEditorScreen> =
            object : ParcelableModel.ModelCreator(ImageEditorScreen::class.java) {}
    }
}
