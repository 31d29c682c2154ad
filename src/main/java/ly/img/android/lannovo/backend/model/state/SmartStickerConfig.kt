package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

/**
 * Settings of the smart stickers, the stickers that show live data such as the weather. Their
 * data provider runs only while the editor is in the foreground.
 */
open class SmartStickerConfig : ImglySettings {

    constructor()

    protected constructor(parcel: Parcel) : super(parcel)

    /**
     * True while the data provider runs.
     */
    @Volatile
    var isProviderRunning = false
        private set

    /**
     * Starts the data provider; the smart stickers update on WEATHER_PROVIDER_UPDATE.
     */
    fun startProvider() {
        if (!isProviderRunning) {
            isProviderRunning = true
            dispatchEvent("SmartStickerConfig.WEATHER_PROVIDER_UPDATE")
        }
    }

    /**
     * Stops the data provider.
     */
    fun stopProvider() {
        isProviderRunning = false
    }

    /**
     * The configuration is no edit of the image.
     */
    override fun hasChanges(): Boolean = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmartStickerConfig> = object : Parcelable.Creator<SmartStickerConfig> {
            override fun newArray(size: Int): Array<SmartStickerConfig?> = arrayOfNulls(size)

            override fun createFromParcel(source: Parcel): SmartStickerConfig = SmartStickerConfig(source)
        }
    }
}
