package ly.img.android.lannovo.backend.model.state

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.model.constant.ExportFormat
import ly.img.android.lannovo.backend.model.constant.OutputMode
import ly.img.android.lannovo.backend.model.constant.OutputType
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

/**
 * Where and how the editor writes its result: the output mode (whether it renders at all), the
 * output target (a temporary file, the app's URI or a new gallery entry) and the file format.
 * EditorSaveState reads it when an export starts.
 */
open class SaveSettings : ImglySettings {

    constructor()

    protected constructor(parcel: Parcel) : super(parcel)

    /**
     * Whether a save renders the result; by default it always does.
     */
    var outputMode: OutputMode by ImglySettings.SettingDelegate(OutputMode.EXPORT_ALWAYS, OutputMode::class.java, RevertStrategy.NONE, false, arrayOf(), null, null, null, null, null)

    /**
     * The kind of target the result is written to; setting a URI makes it [OutputType.USER_URI].
     */
    var outputType: OutputType by ImglySettings.SettingDelegate(OutputType.TEMP, OutputType::class.java, RevertStrategy.NONE, false, arrayOf(), null, null, null, null, null)

    /**
     * The URI the result is written to when [outputType] is [OutputType.USER_URI].
     */
    var userUri: Uri? by ImglySettings.SettingDelegate(null, Uri::class.java, RevertStrategy.NONE, false, arrayOf("AbstractSaveSettings.OUTPUT_URI"), null, null, null, null, null)

    /**
     * The gallery folder (relative path) of a gallery export.
     */
    var fileName: String? by ImglySettings.SettingDelegate(null, String::class.java, RevertStrategy.NONE, false, arrayOf(), null, null, null, null, null)

    /**
     * The base of the gallery entry's name; null takes the current time.
     */
    var baseName: String? by ImglySettings.SettingDelegate(null, String::class.java, RevertStrategy.NONE, false, arrayOf(), null, null, null, null, null)

    /**
     * The result's file format; AUTO keeps the format of the source.
     */
    var exportFormat: ExportFormat by ImglySettings.SettingDelegate(ExportFormat.AUTO, ExportFormat::class.java, RevertStrategy.NONE, false, arrayOf(), null, null, null, null, null)

    /**
     * Writes the result to [uri]: the output target becomes that URI.
     */
    fun f0(uri: Uri?) {
        userUri = uri
        outputType = OutputType.USER_URI
    }

    /**
     * Sets when the result is rendered.
     */
    fun e0(mode: OutputMode) {
        outputMode = mode
    }

    /**
     * @return when the result is rendered.
     */
    fun a0(): OutputMode = outputMode

    /**
     * Output options are no edit of the image.
     */
    override fun hasChanges(): Boolean = false

    companion object {
        /**
         * Makes the display name of a gallery export from its base name.
         */
        @JvmStatic
        var fileNameGenerator: (String) -> String = { baseName -> baseName }

        @JvmField
        val CREATOR: Parcelable.Creator<SaveSettings> = object : Parcelable.Creator<SaveSettings> {
            override fun newArray(size: Int): Array<SaveSettings?> = arrayOfNulls(size)

            override fun createFromParcel(source: Parcel): SaveSettings = SaveSettings(source)
        }
    }
}
