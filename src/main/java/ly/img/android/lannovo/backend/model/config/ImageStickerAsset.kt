/*
 * Describes a sticker as an Asset holding an image source and an optional option mode. It can be
 * built from an ImageSource, a resource id, a Uri or a Parcel. The parcel format is the base asset
 * fields, then the image source, then the mode ordinal, or -1 for none. The Parcel constructor
 * reads these back in that same order. Equality and hash code depend only on the image source.
 */
package ly.img.android.lannovo.backend.model.config

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.asset.Asset
import ly.img.android.lannovo.backend.decoder.ImageSource
import java.util.UUID

open class ImageStickerAsset : Asset {

    val imageSource: ImageSource
    private val optionMode: OPTION_MODE?

    constructor(id: String?, imageSource: ImageSource?, optionMode: OPTION_MODE?) : super(id!!) {
        // A null source throws IllegalArgumentException here, while a null id has already thrown
        // NullPointerException in the super call.
        this.imageSource = requireNotNull(imageSource)
        this.optionMode = optionMode
    }

    /**
     * Ordinals are written to parcels, so reordering or inserting constants changes which mode an
     * existing parcel decodes to.
     */
    enum class OPTION_MODE {
        NO_OPTIONS,

        /** Same as TINT_STICKER */
        SOLID_STICKER,

        /** Same as INK_STICKER */
        COLORIZED_STICKER,
        ADJUSTMENT_OPTIONS;

        companion object {
            @JvmField
            var INK_STICKER = COLORIZED_STICKER

            @JvmField
            var TINT_STICKER = SOLID_STICKER
        }
    }

    final override val assetClass: Class<out Asset>
        get() = ImageStickerAsset::class.java

    constructor(id: String, stickerResID: Int, optionMode: OPTION_MODE?) : super(id) {
        this.imageSource = ImageSource.create(stickerResID)
        this.optionMode = optionMode
    }

    protected constructor(parcel: Parcel) : super(parcel) {
        imageSource = parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader)!!
        val type = parcel.readInt()
        // Maps the stored ordinal back to a mode: for example, 2 gives COLORIZED_STICKER and -1
        // gives null. An ordinal outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        this.optionMode = if (type == -1) null else OPTION_MODE.values()[type]
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val asset = other as ImageStickerAsset
        return if (imageSource != null) imageSource == asset.imageSource else asset.imageSource == null && optionMode == asset.optionMode
    }

    override fun hashCode(): Int {
        var result = imageSource!!.hashCode()
        result = 31 * result + (if (imageSource != null) 0 else optionMode?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(imageSource, flags)
        dest.writeInt(optionMode?.ordinal ?: -1)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Number of variants reported by the image source; ImageStickerAssetGroup overrides this with
     * the size of its list.
     */
    open val count: Int
        get() = imageSource!!.variantCount

    fun getOptionMode(): OPTION_MODE? {
        return optionMode
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageStickerAsset?> = object : Parcelable.Creator<ImageStickerAsset?> {
            override fun createFromParcel(source: Parcel): ImageStickerAsset? {
                return ImageStickerAsset(source)
            }

            override fun newArray(size: Int): Array<ImageStickerAsset?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Option mode given to the assets created by [fromUri].
         */
        @JvmField
        var defaultOptionMode = OPTION_MODE.NO_OPTIONS

        /**
         * This method will return a new [ImageStickerAsset] from an given [Uri]
         * Will be marked as ready immediately.
         *
         * @param uri of the image
         */
        @JvmStatic
        fun fromUri(uri: Uri): ImageStickerAsset {
            // The id gets a random UUID suffix, so every call yields a distinct id even for the
            // same uri. defaultOptionMode is read at call time, so changing it only affects later
            // calls.
            return ImageSource.create(uri).apply {
                rotation // read once from the EXIF data; every decode of the source applies it
            }.let { imageSource ->
                ImageStickerAsset("imgly_upload_" + UUID.randomUUID().toString(), imageSource, defaultOptionMode)
            }.apply {
                markReady()
            }
        }
    }
}
