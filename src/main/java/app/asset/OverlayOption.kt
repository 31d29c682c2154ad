package app.asset

import android.os.Parcel
import android.os.Parcelable
import com.minonia.pcloud.android.syncdrive.R
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.constant.BlendMode

/**
 * This class represents an overlay image and customisation options.
 */
class OverlayOption : Asset {

  companion object {
    // Static final OverlayOption that refers to no overlay:
    @JvmField val NONE = OverlayOption("imgly_overlay_none", R.drawable.imgly_broken_or_missing_file, BlendMode.NORMAL)
    @JvmField val CREATOR: Parcelable.Creator<OverlayOption> = object : Parcelable.Creator<OverlayOption> {
      override fun createFromParcel(source: Parcel) : OverlayOption = OverlayOption(source)
      override fun newArray(size: Int) : Array<OverlayOption?> = arrayOfNulls(size)
    }
  }

  var opacity : Float = 0.5f
    private set

  var blendMode : BlendMode = BlendMode.NORMAL
    private set

  /** The [ImageSource] of the main overlay image. */
  val overlaySource: ImageSource

  constructor(assetId: String, overlayResId: Int, defaultBlendMode: BlendMode) : super(assetId) {
    this.overlaySource = ImageSource.create(overlayResId)
    this.blendMode = defaultBlendMode
    // New options always start fully opaque, whatever the default above says.
    this.opacity = 1.0f
  }

  /**
   * Equality and hashCode depend only on overlaySource, so sets and maps treat options differing
   * in opacity or blend mode as one.
   */
  override fun equals(other: Any?): Boolean {
    // if same instance then return true
    if (this === other) return true
    // if other object is null or if classes are not same then return false
    if (other == null || other.javaClass != OverlayOption::class.java) return false
    other as OverlayOption
    // if both overlay sources are equal the this and the other option are the same
    // regardless of the opacity and blendMode
    return overlaySource == other.overlaySource
  }

  override fun hashCode() : Int {
    // Use the generated hashCode of the overlaySource.
    return overlaySource.hashCode()
  }

  override fun describeContents() : Int = 0
  override val assetClass: Class<out Asset> get() = OverlayOption::class.java

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeParcelable(overlaySource, flags)
    dest.writeFloat(opacity)
    // Stored by ordinal, so reordering BlendMode entries changes what older parcels read back. An
    // out-of-range index throws.
    dest.writeInt(blendMode.ordinal)
  }

  protected constructor(parcel: Parcel) : super(parcel) {
    // A parcel without a source throws here.
    overlaySource = parcel.readParcelable(ImageSource::class.java.classLoader)!!
    opacity = parcel.readFloat()
    blendMode = BlendMode.values()[parcel.readInt()]
  }
}
