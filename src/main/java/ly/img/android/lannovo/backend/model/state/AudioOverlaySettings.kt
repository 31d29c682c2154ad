/*
 * Holds audio overlay state (the chosen audio asset, its start time and its level) as three
 * ImglySettings.Setting delegates that default to null, 0L and 0f. The values are exposed as
 * read-only properties. The class is parcelable: CREATOR rebuilds it from a Parcel, and the
 * no-argument constructor starts from defaults.
 */
package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import app.asset.AudioAsset
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

open class AudioOverlaySettings : ImglySettings {

  private val audioOverlayDelegate: ImglySettings.Setting<AudioAsset?> = ImglySettings.Setting(
      null,
      AudioAsset::class.java,
      RevertStrategy.NONE,
      true,
      arrayOf("AudioOverlaySettings.AUDIO_OVERLAY_SELECTED"),
      null, null, null, null, null
  )
  val audioOverlay by audioOverlayDelegate

  /**
   * Long::class.javaObjectType passes java.lang.Long rather than primitive long, matching the
   * boxed Long value this Setting holds.
   */
  private val startTimeDelegate: ImglySettings.Setting<Long> = ImglySettings.Setting(
      0L,
      Long::class.javaObjectType,
      RevertStrategy.NONE,
      true,
      arrayOf("AudioOverlaySettings.START_TIME"),
      null, null, null, null, null
  )
  /**
   * A val, so this class offers no setter for the start time.
   */
  val startInNanoseconds by startTimeDelegate

  private val audioLevelDelegate: ImglySettings.Setting<Float> = ImglySettings.Setting(
      0f,
      Float::class.javaObjectType,
      RevertStrategy.NONE,
      true,
      arrayOf("AudioOverlaySettings.AUDIO_LEVEL"),
      null, null, null, null, null
  )
  val audioLevelValue by audioLevelDelegate

  constructor() : this(null)

  /**
   * The no-argument constructor passes null here; CREATOR passes the Parcel being restored.
   */
  constructor(parcel: Parcel?) : super(parcel)

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AudioOverlaySettings> = object : Parcelable.Creator<AudioOverlaySettings> {
      override fun createFromParcel(source: Parcel): AudioOverlaySettings {
        return AudioOverlaySettings(source)
      }

      override fun newArray(size: Int): Array<AudioOverlaySettings?> {
        return arrayOfNulls(size)
      }
    }
  }
}
