/*
 * Describes an image's stored size, its rotation and bitmap config, and derives the displayed
 * width and height, which swap on a quarter turn. Equality and hashing use only displayed width,
 * height and config, so 100x200 at 0 degrees equals 200x100 at 90. It is Parcelable, with a
 * CREATOR that rebuilds it from the written fields.
 */
package ly.img.android.lannovo.backend.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

class ImageSize : Parcelable {

  @JvmField
  val realWidth: Int

  @JvmField
  var realHeight: Int

  private val rotation: Int

  @JvmField
  val width: Int

  @JvmField
  val height: Int

  @JvmField
  val bitmapConfig: Bitmap.Config

  constructor(width: Int, height: Int) : this(width, height, Bitmap.Config.ARGB_8888, 0)

  constructor(realWidth: Int, realHeight: Int, config: Bitmap.Config, rotation: Int) {
    this.realWidth = realWidth
    this.realHeight = realHeight
    this.rotation = rotation

    // A quarter turn swaps the visible width and height
    if (rotation % 180 == 90) {
      this.width = realHeight
      this.height = realWidth
    } else {
      this.width = realWidth
      this.height = realHeight
    }
    this.bitmapConfig = config
  }

  /**
   * Reads fields in the exact order writeToParcel writes them; width and height are taken as
   * written rather than recomputed from rotation.
   */
  protected constructor(parcel: Parcel) {
    realWidth = parcel.readInt()
    realHeight = parcel.readInt()
    width = parcel.readInt()
    height = parcel.readInt()
    rotation = parcel.readInt()
    bitmapConfig = parcel.readSerializable() as Bitmap.Config
  }

  /**
   * True when either displayed side is zero or negative, as for EMPTY.
   */
  fun isEmpty() = width <= 0 || height <= 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false

    other as ImageSize

    if (width != other.width) return false
    if (height != other.height) return false
    return bitmapConfig == other.bitmapConfig
  }

  override fun hashCode(): Int {
    var result = width
    result = 31 * result + height
    result = 31 * result + bitmapConfig.hashCode()
    return result
  }

  override fun toString(): String {
    return "ImageSize(width=$width, height=$height, realWidth=$realWidth, realHeight=$realHeight, rotation=$rotation, config=$bitmapConfig)"
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(realWidth)
    dest.writeInt(realHeight)
    dest.writeInt(width)
    dest.writeInt(height)
    dest.writeInt(rotation)
    dest.writeSerializable(bitmapConfig)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {

    @JvmField
    val EMPTY = ImageSize(0, 0)

    @JvmField
    val CREATOR: Parcelable.Creator<ImageSize> = object : Parcelable.Creator<ImageSize> {
      override fun createFromParcel(source: Parcel): ImageSize {
        return ImageSize(source)
      }

      override fun newArray(size: Int): Array<ImageSize?> {
        return arrayOfNulls(size)
      }
    }
  }
}
