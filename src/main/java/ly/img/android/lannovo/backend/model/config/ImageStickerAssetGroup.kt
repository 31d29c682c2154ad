/*
 * Bundles a list of ImageStickerAsset entries under one sticker asset and serves them by index as
 * an Asset.AssetSource. It can only be created from a Parcel. The superclass constructor reads the
 * sticker fields first, and the assets property initializer then reads the list. This matches
 * writeToParcel, which writes the inherited fields before the list.
 */
package ly.img.android.lannovo.backend.model.config

import android.os.Parcel
import android.os.Parcelable
import app.asset.Asset

/**
 * A [ImageStickerAssetGroup] represent a Group of Sticker Assets that should be grouped together.
 */
class ImageStickerAssetGroup protected constructor(parcel: Parcel) : ImageStickerAsset(parcel),
    Asset.AssetSource {

    private val assets: ArrayList<ImageStickerAsset> = parcel.readArrayList(
        ImageStickerAsset::class.java.classLoader
    ) as ArrayList<ImageStickerAsset>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val asset = other as ImageStickerAssetGroup
        return imageSource == asset.imageSource
    }

    override fun hashCode(): Int {
        return imageSource.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeList(assets)
    }

    /**
     * Reports the number of grouped assets rather than the image source's variant count.
     */
    override val count: Int
        get() = assets.size

    override fun describeContents(): Int {
        return 0
    }

    /**
     * An index outside 0 until count throws IndexOutOfBoundsException.
     */
    override fun getAsset(index: Int): ImageStickerAsset {
        return assets[index]
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageStickerAssetGroup?> = object : Parcelable.Creator<ImageStickerAssetGroup?> {
            override fun createFromParcel(source: Parcel): ImageStickerAssetGroup? {
                return ImageStickerAssetGroup(source)
            }

            override fun newArray(size: Int): Array<ImageStickerAssetGroup?> {
                return arrayOfNulls(size)
            }
        }
    }
}
