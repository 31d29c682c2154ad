package app.asset

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import app.render.FrameSettings2
import java.math.BigDecimal
import java.math.MathContext
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.ImageSize
import ly.img.android.lannovo.backend.model.chunk.RectRecycler

class FrameOption : Asset{

  /**
   * JvmOverloads also generates a Java constructor without the cropped argument.
   */
  @JvmOverloads
  constructor(
      assetId: String,
      frameProvider: FrameSettings2?,
      scale : Float,
      cropped: Boolean = false
  ) : super(assetId) {
    this.frameSource = null
    this.previewSource = null
    this.imageLimit = null
    this.limitRect = null

    this.frameProvider = frameProvider
    this.isCropped = cropped
    this.scale = scale
    this.isFlipped = false

    // Every option built here gets the same hash, so hashCode cannot tell them apart. Only
    // parcel-restored options carry another value.
    this.hash = Int.MIN_VALUE
  }

  companion object {
    // Static final FrameOption that refers to "no frames":
    @JvmField val NONE = FrameOption("imgly_frame_none", null, 1f)

    @JvmField val CREATOR: Parcelable.Creator<FrameOption> = object : Parcelable.Creator<FrameOption> {
      override fun createFromParcel(source: Parcel) : FrameOption = FrameOption(source)
      override fun newArray(size: Int) : Array<FrameOption?> = arrayOfNulls(size)
    }

    /**
     * Shared, mutable tolerance for matchesLimit. Changing it affects every instance.
     */
    @JvmField var EPSILON = 0.001
  }

  override fun equals(other: Any?): Boolean {
    // if same instance then return true
    if (this === other) return true
    // if other object is null or if classes are not same then return false
    if (other == null || other.javaClass != FrameOption::class.java) return false
    other as FrameOption

    // fast check if hashes are not equal. if they are not then objects are not equal.
    if (hash != other.hash) return false

    // sources and previews have to be equal or both missing, and this option needs a frame provider
    val equalSources = (frameSource != null && frameSource == other.frameSource
        || frameSource == null && other.frameSource == null)
    val equalPreview = (previewSource != null && previewSource == other.previewSource
        || previewSource == null && other.previewSource == null)
    // An option without a frame provider is equal only to itself. A null provider on the other
    // side is accepted.
    return equalSources && equalPreview && scale == other.scale && frameProvider != null
        && (frameProvider == other.frameProvider || other.frameProvider == null)
  }

  /**
   *  Returns if this [FrameOption] matches the given limit.
   *
   *  For none frames, `null` is allowed as value.
   */
  fun matchesLimit(limit: AspectLimit?): Boolean {
    // This also covers both being null, so a none frame matches a null limit.
    if (imageLimit === limit) {
      return true
    } else if (limit == null) {
      return false
    }

    val otherRatio = limit.ratio()
    val ratio = when {
      // A null ratio makes the comparison below use limit.ratio() against itself, so the
      // difference is zero.
      hasFrameData() -> null // other options do not need to ratio
      imageLimit != null && !imageLimit.isUnlimited -> {
        // if a static limit is defined for the FrameOption, then we ask only for a ratio matching
        imageLimit.ratio()
      }
      else -> {
        // This branch runs only when frameProvider is null and frameSource is set. hasFrameData
        // covers every other case. The rect is computed once and cached in limitRect.
        if (limitRect == null) {
          // Assign the frame rect and retrieve it again from the rect recycler
          if (frameRect == null) {
            val size = frameSource?.size ?: ImageSize.EMPTY
            frameRect = RectRecycler.obtainWithBounds(0, 0, size.width, size.height)
          }
          limitRect = frameRect
        }
        val r = limitRect!! // NonNull as we catch null states right above
        // DECIMAL32 keeps 7 significant digits, so 1920 by 1080 gives 1.777778.
        BigDecimal(r.width()).divide(BigDecimal(r.height()), MathContext.DECIMAL32)
      }
    }

    // The absolute difference between the two ratios is compared against EPSILON.
    val difference = otherRatio.subtract(ratio ?: limit.ratio()).abs()
    return difference < BigDecimal(EPSILON)
  }

  // FIELDS

  /** The [ImageSource] of the main frame background. */
  val frameSource: ImageSource?
  /** The [ImageSource] of the reduced resolution preview. */
  val previewSource: ImageSource?
  val isFlipped: Boolean

  /** The custom limit whose ratio is accepted for this frame option. */
  private val imageLimit: AspectLimit?
  /** The rect in the frame bitmap that represents the custom ratio that is accepted for this frame option. */
  private var limitRect: Rect?

  /** The provider of the frame. */
  val frameProvider: FrameSettings2?
  val isCropped: Boolean
  val scale: Float
  val hash: Int

  /**
   * Kept so later calls and parcelling reuse the same rect.
   */
  private var frameRect: Rect? = null

  fun hasFrameData() = frameProvider != null || isEmptyFrame()
  fun isUnlimited() = imageLimit == null || imageLimit.isUnlimited
  fun isEmptyFrame() = frameSource == null && frameProvider == null

  override fun describeContents() : Int = 0
  override val assetClass: Class<out Asset> get() = FrameOption::class.java
  override fun hashCode() = hash

  /**
   * The write order must match the read order in the parcel constructor exactly.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeByte((if (isFlipped) 1 else 0).toByte())
    dest.writeParcelable(frameSource, flags)
    dest.writeParcelable(previewSource, flags)
    dest.writeParcelable(imageLimit, flags)
    dest.writeParcelable(limitRect, flags)
    // The hash travels with the parcel so a restored option keeps its hashCode.
    dest.writeInt(hash)
    dest.writeParcelable(frameProvider, flags)
    dest.writeFloat(scale)
    // isCropped is written as an Int, unlike isFlipped. The read side must use readInt.
    dest.writeInt(if (isCropped) 1 else 0)
    dest.writeParcelable(frameRect, flags)
  }

  protected constructor(parcel: Parcel) : super(parcel) {
    this.isFlipped = parcel.readByte().toInt() != 0
    this.frameSource = parcel.readParcelable(ImageSource::class.java.classLoader)
    this.previewSource = parcel.readParcelable(ImageSource::class.java.classLoader)
    this.imageLimit = parcel.readParcelable(AspectLimit::class.java.classLoader)
    this.limitRect = parcel.readParcelable(Rect::class.java.classLoader)
    this.hash = parcel.readInt()

    this.frameProvider = parcel.readParcelable(FrameSettings2::class.java.classLoader)
    this.scale = parcel.readFloat()
    this.isCropped = parcel.readInt() != 0
    this.frameRect = parcel.readParcelable(Rect::class.java.classLoader)
  }

}
