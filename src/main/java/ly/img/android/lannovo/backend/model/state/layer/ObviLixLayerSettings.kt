/*
 * Holds the revertible state of one text-design sticker layer: normalized position, rotation,
 * size, relative padding, mirroring, inversion, design, seed, text and colors, mostly as
 * ImglySettings.Setting delegates. Mutators write these values and then post named change events;
 * placement edits also post PLACEMENT_INVALID. Nonzero tint or ink colors are turned into a
 * ColorMatrix by applyColorMatrix, which runs when state is saved and when an instance is rebuilt
 * from a Parcel. createLayer builds the ObviLixStickerLayer that draws this state and reports the
 * rendered aspect back through updateAspectRatio.
 */
package ly.img.android.lannovo.backend.model.state.layer

import android.graphics.Color
import android.graphics.ColorMatrix
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.lang.ref.WeakReference
import ly.img.android.Feature
import ly.img.android.lannovo.backend.layer.ObviLixStickerLayer
import ly.img.android.lannovo.backend.layer.base.LayerActions
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import ly.img.android.lannovo.backend.model.state.manager.Settings
import ly.img.android.lannovo.backend.text_design.layout.ObviLix

/**
 * Built either from a required design or from a Parcel through CREATOR; the public setters stay
 * private so changes go through methods that also post events.
 */
open class ObviLixLayerSettings : SpriteLayerSettings {

  /**
   * Kept in degrees by flipVertical's modulo 360, though setPosition stores any value unchanged.
   */
  var stickerRotationValue: Float by ImglySettings.Setting<Float>(
    0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
  )
    private set

  var normalizedX: Double by ImglySettings.Setting<Double>(
    0.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
  )
    private set

  var normalizedY: Double by ImglySettings.Setting<Double>(
    0.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
  )
    private set

  /**
   * Base size, 0.75 by default; stickerSize multiplies it by padding and setAbsolutePadding
   * divides by it, so both depend on this value.
   */
  private var stickerSizeValue: Double by ImglySettings.Setting<Double>(
    0.75, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
  )

  var padding: Double by ImglySettings.Setting<Double>(
    0.1, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
    arrayOf("ObviLixLayerSettings.PADDING"), null, null, null, null, null
  )
    private set

  var horizontalMirrored: Boolean by ImglySettings.Setting<Boolean>(
    false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
  )
    private set

  var isObviLixInverted: Boolean by ImglySettings.Setting<Boolean>(
    false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
  )
    private set

  /**
   * The only setting using CLONE_REVERT rather than PRIMITIVE; it may hold null after
   * setObviLix(null).
   */
  private var stickerConfigValue: ObviLix? by ImglySettings.Setting<ObviLix?>(
    null, ObviLix::class.java, RevertStrategy.CLONE_REVERT, true, arrayOf(), null, null, null, null, null
  )

  /**
   * Never reassigned: applyColorMatrix resets and rebuilds this same instance, so holders of
   * colorMatrix see each update.
   */
  private val colorMatrixValue: ColorMatrix by ImglySettings.Setting<ColorMatrix>(
    ColorMatrix(), null, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
  )

  /**
   * Zero means no tint; when both are nonzero, tint wins over ink in applyColorMatrix.
   */
  private var tintColorValue: Int by ImglySettings.Setting<Int>(
    0, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
    arrayOf("ObviLixLayerSettings.COLOR_FILTER"), null, null, null, null, null
  )

  private var inkColorValue: Int by ImglySettings.Setting<Int>(
    0, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
    arrayOf("ObviLixLayerSettings.COLOR_FILTER"), null, null, null, null, null
  )

  var text: String? by ImglySettings.Setting<String?>(
    "", String::class.java, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
  )

  /**
   * Defaults to System.nanoTime() at construction, so each new instance starts with its own seed.
   */
  var seed: Long by ImglySettings.Setting<Long>(
    System.nanoTime(), Long::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
  )
    private set

  var color: Int by ImglySettings.Setting<Int>(
    -1, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
    arrayOf("ObviLixLayerSettings.COLOR"), null, null, null, null, null
  )

  /**
   * Set to true only by setPosition.
   */
  var hasInitialPosition: Boolean by ImglySettings.Setting<Boolean>(
    false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, false, arrayOf(), null, null, null, null, null
  )
    private set

  // A negative value means that no initial size was set yet.
  private var initialSize: Double = -1.0

  private val stickerAnimationWeakReference =
    WeakReference<((Float, Float, Float, Float) -> Unit)?>(null)

  /**
   * With the defaults, 0.1 * 0.75 gives 0.075.
   */
  val stickerSize: Double
    get() = padding * stickerSizeValue

  /**
   * This throws when no design is set, e.g. after setObviLix(null).
   */
  val stickerConfig: ObviLix
    get() = stickerConfigValue!!

  /**
   * A convenience method to flip the image horizontally and vertical
   *
   * @return last used ObviLixLayerSettings for chaining
   */
  fun flipVertical(): ObviLixLayerSettings {
    // Rotating by 180 and mirroring horizontally gives a vertical flip; for example 270 becomes
    // 450 % 360 = 90.
    stickerRotationValue = (stickerRotationValue + 180) % 360
    horizontalMirrored = !horizontalMirrored
    notifyChange("ObviLixLayerSettings.FLIP_VERTICAL")
    notifyChange("ObviLixLayerSettings.PLACEMENT_INVALID")
    return this
  }

  /**
   * A convenience method to flip the image horizontally
   *
   * @return last used ObviLixLayerSettings for chaining
   */
  fun flipHorizontal(): ObviLixLayerSettings {
    horizontalMirrored = !horizontalMirrored
    notifyChange("ObviLixLayerSettings.FLIP_HORIZONTAL")
    notifyChange("ObviLixLayerSettings.PLACEMENT_INVALID")
    return this
  }

  val colorMatrix: ColorMatrix
    get() = colorMatrixValue

  /**
   * Set the [seed] for the ObviLix randomisation process
   */
  fun setSeed(seed: Long?) {
    // A null seed fails here with a NullPointerException before any event is posted.
    this.seed = seed!!
    notifyChange("ObviLixLayerSettings.SEED")
  }

  /**
   * Set the [design] for the ObviLix
   */
  fun setObviLix(design: ObviLix?) {
    // Null is accepted, after which reading stickerConfig throws.
    stickerConfigValue = design
    notifyChange("ObviLixLayerSettings.CONFIG")
  }

  /**
   * Set the padding for the ObviLix. The value is stored relative to the sticker size.
   *
   * @param padding the absolute padding
   */
  fun setAbsolutePadding(padding: Double) {
    // Converts to the relative form: an absolute 0.15 with size 0.75 stores 0.2, and stickerSize
    // then returns 0.2 * 0.75 = 0.15.
    this.padding = padding / stickerSizeValue
  }

  fun setInverted(inverted: Boolean) {
    isObviLixInverted = inverted
    notifyChange("ObviLixLayerSettings.INVERT")
  }

  /**
   * Size is stored unclamped; absoluteSpriteSize applies the companion bounds when read.
   */
  fun setPosition(x: Double, y: Double, rotation: Float, size: Double): ObviLixLayerSettings {
    hasInitialPosition = true
    normalizedX = x
    normalizedY = y
    stickerSizeValue = size
    stickerRotationValue = rotation
    notifyChange("ObviLixLayerSettings.POSITION")
    notifyChange("ObviLixLayerSettings.PLACEMENT_INVALID")
    return this
  }

  fun setStickerSize(size: Double) {
    stickerSizeValue = size
    notifyChange("ObviLixLayerSettings.POSITION")
    notifyChange("ObviLixLayerSettings.PLACEMENT_INVALID")
  }

  /**
   * A plain field, not a Setting; any negative value reads as unset through isInitialSizeUnset.
   */
  fun setInitialSize(initialSize: Double) {
    this.initialSize = initialSize
  }

  val isInitialSizeUnset: Boolean
    get() = initialSize < 0

  /**
   * The sticker size, kept between [minWidthSize] and [maxWidthSize]
   */
  val absoluteSpriteSize: Double
    get() = stickerSizeValue.coerceIn(minWidthSize, maxWidthSize)

  /**
   * Always reports changes, whatever the current values.
   */
  override fun hasChanges(): Boolean = true

  /**
   * Resets the matrix to identity and then adds at most one color branch, tint first, then ink.
   * With neither set it stays identity. COLOR_FILTER is posted in every case.
   */
  protected fun applyColorMatrix() {
    colorMatrixValue.reset()

    when {
      tintColorValue != 0  -> {
        val red = Color.red(tintColorValue).toFloat()
        val green = Color.green(tintColorValue).toFloat()
        val blue = Color.blue(tintColorValue).toFloat()
        val alpha = (Color.alpha(tintColorValue).toFloat() / 255f)

        // After desaturating, the tint matrix ignores input RGB and outputs the tint's 0–255
        // channels as constants, scaling alpha by tint alpha / 255; a tint alpha of 255 keeps
        // alpha unchanged.
        ColorMatrix().also {
          it.setSaturation(0f)
        }.also {
          it.postConcat(ColorMatrix(floatArrayOf(
            0f, 0f, 0f, 0f, red,
            0f, 0f, 0f, 0f, green,
            0f, 0f, 0f, 0f, blue,
            0f, 0f, 0f, alpha, 0f
          )))
        }.also {
          colorMatrixValue.postConcat(it)
        }
      }

      inkColorValue != 0  -> {
        // The shared matrix is desaturated to gray, then each channel is scaled by the ink channel
        // / 255; for example ink green 0 removes all green.
        val matrix = colorMatrixValue
          ColorMatrix().also {
            matrix.setSaturation(0f)
        }.also {
          it.postConcat(ColorMatrix(floatArrayOf(
            Color.red(inkColorValue) / 255f, 0f, 0f, 0f, 0f,
            0f, Color.green(inkColorValue) / 255f, 0f, 0f, 0f,
            0f, 0f, Color.blue(inkColorValue) / 255f, 0f, 0f,
            0f, 0f, 0f, Color.alpha(inkColorValue) / 255f, 0f
          )))
        }.also {
          matrix.postConcat(it)
        }
      }
    }

    notifyChange("ObviLixLayerSettings.COLOR_FILTER")

  }

  /**
   * Rebuilds the matrix after the superclass has saved its state.
   */
  override fun onSaveState(saveState: Settings.SaveState) {
    super.onSaveState(saveState)
    applyColorMatrix()
  }

  /**
   * Kept through code shrinking; the design passed here is stored directly as the initial config.
   */
  @Keep
  constructor(stickerConfig: ObviLix) : super() {
    stickerConfigValue = stickerConfig
  }

  val categoryId = "imgly_tool_text_design_options"

  // The aspect (width to height) of the design as the layer last rendered it.
  private var renderedAspect = 1f

  /**
   * Called by the layer with the aspect of the rendered design.
   */
  fun updateAspectRatio(aspect: Float) {
    // aspectRatio returns this value, which is 1 until the layer first reports one.
    renderedAspect = aspect
  }

  final override val isTransformable: Boolean
    get() = true

  final override val isStickerFeatureEnabled: Boolean
    get() = isFeatureEnabled(Feature.TEXT_DESIGN)

  final override val toolId: String
    get() = categoryId

  final override val aspectRatio: Float
    get() = renderedAspect

  final override val isAspectLocked: Boolean
    get() = true

  /**
   * getLayerPriority returns 12, so this evaluates to 12.
   */
  final override val sortOrder: Int
    get() = getLayerPriority() ?: 12

  /**
   * Rebuilds the color matrix from the tint and ink values restored by the superclass.
   */
  protected constructor(parcel: Parcel) : super(parcel) {
    applyColorMatrix()
  }

  companion object {
    /**
     * Lower bound of the sticker size
     */
    @JvmField
    var minWidthSize = 0.05

    /**
     * Upper bound of the sticker size
     */
    @JvmField
    var maxWidthSize = 2.5

    /**
     * Restores instances through the protected Parcel constructor.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<ObviLixLayerSettings> =
      object : Parcelable.Creator<ObviLixLayerSettings> {
        override fun createFromParcel(`in`: Parcel): ObviLixLayerSettings {
          return ObviLixLayerSettings(`in`)
        }

        override fun newArray(size: Int): Array<ObviLixLayerSettings?> {
          return arrayOfNulls(size)
        }
      }
  }

  /**
   * Uses the same feature check as isStickerFeatureEnabled.
   */
  override fun allowsEditing(): Boolean {
    return isFeatureEnabled(Feature.TEXT_DESIGN)
  }

  override fun createLayer(): LayerActions {
    // Throws if no state handler is attached yet; the layer receives this settings object as its
    // state.
    return ObviLixStickerLayer(stateHandler!!, this)
  }

  fun isSingleton() = false
  fun getDefaultScale() = 1f
  fun getLayerPriority(): Int? = 12
}
