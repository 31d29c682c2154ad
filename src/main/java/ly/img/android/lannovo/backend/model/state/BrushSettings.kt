package ly.img.android.lannovo.backend.model.state

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.Feature
import ly.img.android.lannovo.backend.brush.models.Painting
import ly.img.android.lannovo.backend.layer.PaintGlLayer
import ly.img.android.lannovo.backend.layer.base.LayerActions
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler

/**
 * State container for the Brush tool feature.
 */
open class BrushSettings : AbsLayerSettings {
  private val brushSizeDelegate = ImglySettings.Setting(
      0.05f,
      Float::class.javaObjectType,
      RevertStrategy.NONE,
      false,
      arrayOf("BrushSettings.SIZE"),
      null, null, null, null, null
  )

  /**
   * The brush size.
   */
  var brushSize: Float by brushSizeDelegate

  private val brushHardnessDelegate = ImglySettings.Setting(
      0.5f,
      Float::class.javaObjectType,
      RevertStrategy.NONE,
      false,
      arrayOf("BrushSettings.HARDNESS"),
      null, null, null, null, null
  )

  /**
   * The brush hardness.
   */
  var brushHardness: Float by brushHardnessDelegate

  /**
   * Null means no color was chosen, so hasBrushColor stays false and brushColorOrDefault returns
   * DEFAULT_COLOR.
   */
  private val brushColorDelegate = ImglySettings.Setting<Int?>(
      null,
      Int::class.javaObjectType,
      RevertStrategy.NONE,
      false,
      arrayOf("BrushSettings.COLOR"),
      null, null, null, null, null
  )
  private var brushColorValue: Int? by brushColorDelegate

  /**
   * Unlike the other brush settings, the painting reverts through REVERTIBLE_INTERFACE.
   */
  private val paintingDelegate = ImglySettings.Setting(
      Painting(),
      Painting::class.java,
      RevertStrategy.REVERTIBLE_INTERFACE,
      true,
      arrayOf(),
      null, null, null, null, null
  )
  var painting: Painting by paintingDelegate
    private set

  override fun getEditorShowMode(): Int? = 2

  override fun hasChanges(): Boolean {
    val paintChunks = painting.chunks
    // The chunk list is locked while its size is read so it cannot change mid-read; finally
    // unlocks even if size() throws.
    paintChunks.lock()
    try {
      return paintChunks.size > 0
    } finally {
      paintChunks.unlock()
    }
  }

  /**
   * The scale Factor of this layer, constant set to 1.
   */
  override fun getScaleFactor(): Float {
    return 1.0f
  }

  /**
   * Brush Layer is always interactive
   *
   * @return true
   */
  override fun isInteractive(): Boolean {
    return true
  }

  override fun createLayer(): LayerActions? {
    // Needs an attached state handler; called earlier, the !! throws NullPointerException.
    return PaintGlLayer(stateHandler!!, this)
  }

  /**
   * @return name of this tool
   */
  override fun getName(): String {
    return "imgly_tool_brush"
  }

  constructor() : super() {
    // Start every new instance with its own empty painting
    painting = Painting()
  }

  /**
   * No new painting is assigned here; it comes from the restored parcel state.
   */
  protected constructor(parcel: Parcel) : super(parcel)

  override fun allowsEditing(): Boolean = hasFeature(Feature.BRUSH)

  override fun onStateHandlerAttached(stateHandler: StateHandler) {
    super.onStateHandlerAttached(stateHandler)
    // Runs only after the base attach has finished.
    onAttached()
  }

  /**
   * If this brush layer has a not default brush color in the store.
   *
   * @return true if a color is set.
   */
  fun hasBrushColor(): Boolean {
    return brushColorValue != null
  }

  val brushColorOrDefault: Int
    get() = if (brushColorValue == null) DEFAULT_COLOR else brushColorValue!!

  /**
   * Set a specific brush color.
   *
   * @param color the Color for the brush
   */
  fun setBrushColor(color: Int) {
    // Any color, even one equal to DEFAULT_COLOR, makes hasBrushColor return true.
    brushColorValue = color
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BrushSettings> = object : Parcelable.Creator<BrushSettings> {
      override fun createFromParcel(source: Parcel): BrushSettings {
        return BrushSettings(source)
      }

      override fun newArray(size: Int): Array<BrushSettings?> {
        return arrayOfNulls(size)
      }
    }

    /**
     * Color used when no brush color is set.
     */
    @JvmField
    var DEFAULT_COLOR = Color.WHITE
  }
}
