package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.exif.Exify
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

/**
 * The photo editor's own save options, beside the output target of [SaveSettings]: the quality
 * the JPEG saver compresses with and the EXIF writer it copies the source's metadata with.
 */
open class PhotoEditorSaveSettings : ImglySettings {

    constructor()

    protected constructor(parcel: Parcel) : super(parcel)

    /**
     * The JPEG quality, 0 to 100.
     */
    var jpegQuality: Int by ImglySettings.SettingDelegate(
        DEFAULT_JPEG_QUALITY, Int::class.javaObjectType, RevertStrategy.NONE, false, arrayOf()
    )

    /**
     * Writes the source's EXIF data, with the tags the saver sets, into the exported JPEG.
     */
    val exifWriter: Exify = Exify()

    /**
     * Output options are no edit of the image.
     */
    override fun hasChanges(): Boolean = false

    companion object {
        const val DEFAULT_JPEG_QUALITY = 80

        @JvmField
        val CREATOR: Parcelable.Creator<PhotoEditorSaveSettings> = object : Parcelable.Creator<PhotoEditorSaveSettings> {
            override fun newArray(size: Int): Array<PhotoEditorSaveSettings?> = arrayOfNulls(size)

            override fun createFromParcel(source: Parcel): PhotoEditorSaveSettings = PhotoEditorSaveSettings(source)
        }
    }
}
