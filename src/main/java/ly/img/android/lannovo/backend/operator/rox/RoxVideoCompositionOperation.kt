/*
 * Draws the active clip of a multi-part video composition into a frame buffer texture. It picks
 * the clip from a playback clock and samples that clip's decoder. Two VideoPartTexture decoders
 * take turns: one renders while the other is loaded with the following clip, so a clip change can
 * switch index instead of opening a new source. In preview mode the clock follows System.nanoTime
 * and audio plays alongside; otherwise frames advance one at a time through needsRefresh, which
 * stepForward, glSetup and stopPlayback set and doOperation clears. Most playback controls act
 * only while active and not stopped, and mark needsResync so the next render reseeks the decoder.
 */
package ly.img.android.lannovo.backend.operator.rox

import android.graphics.Color
import android.graphics.Matrix
import android.opengl.GLES20
import androidx.compose.foundation.text.t
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.ceil
import kotlin.math.max
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.opengl.textures.GlVideoTexture
import ly.img.android.lannovo.backend.decoder.sound.AudioSourceMixPlayer
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.model.chunk.PooledMatrix
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.LoadState
import ly.img.android.lannovo.backend.model.state.TrimSettings
import ly.img.android.lannovo.backend.model.state.VideoCompositionSettings
import ly.img.android.lannovo.backend.model.state.VideoCompositionSettings.VideoPart
import ly.img.android.lannovo.backend.model.state.VideoState
import ly.img.android.lannovo.backend.operator.rox.models.ReadableRequest
import ly.img.android.lannovo.utils.SingletonReference

/**
 * Renders the current part of the video composition into a texture.
 */
open class RoxVideoCompositionOperation : RoxGlOperation() {

  private val loadState: LoadState by lazy { stateHandler.getStateModel(LoadState::class.java) as LoadState }
  private val videoState: VideoState by lazy { stateHandler.getStateModel(VideoState::class.java) as VideoState }
  private val trimSettings: TrimSettings by lazy { stateHandler.getStateModel(TrimSettings::class.java) as TrimSettings }
  private val editorShowState: EditorShowState by lazy {
    stateHandler.getStateModel(EditorShowState::class.java) as EditorShowState
  }
  private val videoCompositionSettings: VideoCompositionSettings by lazy {
    stateHandler.getStateModel(VideoCompositionSettings::class.java) as VideoCompositionSettings
  }

  private val audioSourceMixPlayerSingleton =
      SingletonReference<AudioSourceMixPlayer> { AudioSourceMixPlayer(stateHandler) }
  private val audioSourceMixPlayer by audioSourceMixPlayerSingleton

  private val resultTexture: GlFrameBufferTexture by GlObjects.Delegate {
    GlFrameBufferTexture(1, 1).also {
      it.setBehave(
          GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_MIRRORED_REPEAT, GLES20.GL_MIRRORED_REPEAT)
    }
  }

  /**
   * Two decoders used as a ring: currentIndex picks the one being drawn, and the other holds the
   * prefetched next clip.
   */
  private val videoTextureBuffer: Array<VideoPartTexture> by GlObjects.Delegate { Array(2) { VideoPartTexture() } }

  /**
   * The clip last handed to the next texture for prefetching, so the same clip is not reassigned
   * on every frame.
   */
  private var prefetchSettings: VideoPart? = null
  /**
   * When set, the next preview render reseeks the current texture even if the clip has not
   * changed.
   */
  private var needsResync = false
  private var pendingSeek = false
  private var pausedTimeNanos: Long = 0L
  private var isPaused: Boolean = false
  private var isStopped: Boolean = false
  private var isActive: Boolean = false
  private var skipNextSync: Boolean = false
  private var currentIndex: Int = 0
  private var lastSettings: VideoPart? = null

  /**
   * Wall-clock nanoseconds at which composition time zero would have started; a negative value
   * means the clock has not started, and currentTimeNanos then restarts it at the trim start.
   */
  private var playbackStartNanos: Long = -1L

  private var frameDurationNanos: Long = -1L

  private var frameRate: Int = -1

  private val currentTexture get() = videoTextureBuffer[currentIndex]
  /**
   * (currentIndex + 1) and 1 toggles between the two slots, e.g. index 1 gives 0.
   */
  private val nextTexture get() = videoTextureBuffer[(currentIndex + 1) and 0x1]
  /**
   * Consumed with compareAndSet in non-preview rendering, so each request yields at most one frame
   * decision.
   */
  private var needsRefresh: AtomicBoolean = AtomicBoolean(false)

  private var isPlaying: Boolean = true

  private val trimPosition: Long
    get() = trimSettings.getStartTimeInNanoseconds()

  inner class VideoPartTexture : GlVideoTexture() {

    // Assigning a clip opens its source and limits the decoder to the clip range, starting no
    // earlier than the trim start mapped into clip-local time; null turns the decoder off.
    // Reassigning the same value runs this again.
    var settings: VideoPart? = null
      set(value) {
        field = value
        if (value == null) {
          setDecoderActive(false)
        } else {
          setVideoSource(value.getVideoSource())
          setTimeRange(max(value.getStartInNanoseconds(), VideoPart.toLocalTime(value, trimPosition)),
              value.getEndInNanoseconds())
        }
      }

    init {
      setBehave(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE)
      initialize()
    }
  }

  /**
   * Pausing freezes the current clock value; resuming moves playbackStartNanos back by that value
   * so time continues where it stopped, e.g. paused at 2 s gives start = now - 2 s.
   */
  private fun setPlaying(value: Boolean) {
    if (!value) {
      pausedTimeNanos = currentTimeNanos
    } else {
      playbackStartNanos = System.nanoTime() - pausedTimeNanos
    }
    isPlaying = value
  }

  private val currentTimeNanos: Long
    get() {
      if (isPlaying && !isStopped) {
        var videoTimeMicro = System.nanoTime() - playbackStartNanos
        val seekPosition = trimPosition
        // A trim end of zero or below counts as no trim end, so the full composition length is
        // used.
        val videoEnd = trimSettings.getEndTimeInNanoseconds()
            .takeIf { it > 0 } ?: videoCompositionSettings.getTotalDurationInNanoseconds()

        // If the clock never started, or fell before the trim start or past the end, it restarts
        // at the trim start and forces a resync, which loops playback inside the trimmed range.
        // Example: trim 1 s to 5 s, elapsed 5.2 s, result 1 s.
        if (playbackStartNanos < 0 || seekPosition > videoTimeMicro || videoEnd < videoTimeMicro) {
          playbackStartNanos = System.nanoTime() - seekPosition
          needsResync = true
          videoTimeMicro = trimPosition
        }
        return videoTimeMicro
      }

      return pausedTimeNanos
    }

  fun reapplyCurrentSettings() {
    if (isActive && !isStopped) {
      // Self-assignment reruns the settings setter so the source and time range are reloaded.
      currentTexture.settings = currentTexture.settings
      needsResync = true
    }
  }

  final override fun doOperation(requested: ReadableRequest): GlTexture? {
    // With no parts, audio stops and nothing is produced; isActive false turns the playback
    // controls into no-ops.
    if (videoCompositionSettings.getVideoParts().isEmpty()) {
      if (audioSourceMixPlayer.isPlaying()) {
        audioSourceMixPlayer.stop()
      }
      isActive = false
      return null
    }
    val doRender: Boolean
    if (requested.isPreviewMode) {
      if (!isPaused) {
        if (!audioSourceMixPlayer.isPlaying() && isPlaying) {
          audioSourceMixPlayer.play()
        }
      }
      isActive = true
      val timeNanoSeconds = currentTimeNanos
      val currentClip = videoCompositionSettings.findVideoPart(timeNanoSeconds, preview = true) ?: return null
      // Falls back to the current clip when no part follows, which the prefetch check below then
      // treats as nothing to prefetch.
      val nextClip = videoCompositionSettings.findVideoPart(timeNanoSeconds, 1, true) ?: currentClip

      // Decoder setup runs only on a clip change or a resync request; otherwise only the time
      // advances.
      if (currentClip != lastSettings || needsResync) {
        needsResync = false
        val clipRelative = max(currentClip.getStartInNanoseconds(), VideoPart.toLocalTime(currentClip, trimPosition))
        if (currentTexture.settings != currentClip) {
          // The wanted clip is already prefetched in the other slot, so the ring index moves to it
          // instead of opening a fresh decoder.
          if (nextTexture.settings == currentClip) {
            currentIndex++
            currentIndex = if (videoCompositionSettings.getVideoParts().isEmpty()) -1 else currentIndex and 0x1

            if (currentTexture.settings == currentClip) {
              currentTexture.seekTo(clipRelative)
            } else {
              videoTextureBuffer[currentIndex] = VideoPartTexture()
              currentTexture.settings = currentClip
              currentTexture.updateTime(clipRelative)
              currentTexture.seekTo(clipRelative)
            }
          } else {
            // A fresh texture replaces the slot before the clip is assigned, then it is positioned
            // at the clip-relative start.
            videoTextureBuffer[currentIndex] = VideoPartTexture()
            currentTexture.settings = currentClip
            currentTexture.updateTime(clipRelative)
            currentTexture.seekTo(clipRelative)
          }
        } else {
          currentTexture.seekTo(clipRelative)
        }
        lastSettings = currentClip
      } else if (pendingSeek) {
        pendingSeek = false
        currentTexture.setTimeRange(
            max(currentClip.getStartInNanoseconds(), VideoPart.toLocalTime(currentClip, trimPosition)),
            currentClip.getEndInNanoseconds())
      }

      // Prefetch runs once per next clip and requests its first frame at its start or its
      // trim-mapped start, whichever is later.
      if (currentClip != nextClip && nextClip != prefetchSettings) {
        nextTexture.settings = nextClip
        nextTexture.requestFrameAt(max(nextClip.getStartInNanoseconds(), VideoPart.toLocalTime(nextClip, trimPosition)))
        prefetchSettings = nextClip
      }
      // Global composition time converted to a position within the current clip.
      val newPosition = VideoPart.toLocalTime(currentClip, timeNanoSeconds)

      videoState.setPresentationTime(timeNanoSeconds)
      currentTexture.updateTime(newPosition)
      doRender = true
    } else {
      val settings = videoCompositionSettings.findVideoPart(currentTimeNanos, preview = false)
      if (settings == null) {
        videoState.setNextFrameRequested(false)
        needsRefresh.set(false)
        doRender = false
      } else {
        isActive = true
        // Without a pending refresh, no frame is drawn in non-preview mode.
        doRender = if (needsRefresh.compareAndSet(true, false)) {
          var requestNewFrame = false
          if (settings != lastSettings || skipNextSync) {
            skipNextSync = false
            currentTexture.settings = settings
            // Starts at the later of clock and trim start, mapped into the clip and clamped to
            // zero.
            val startTime = max(VideoPart.toLocalTime(settings, max(currentTimeNanos, trimPosition)), 0)
            currentTexture.requestFrameAt(startTime)

            lastSettings = settings
            requestNewFrame = true
          }
          val nextDuration = currentTexture.getFrameTimeInNanoseconds()
          // If the clip is unchanged and the decoder's frame time, mapped to global time, is still
          // ahead of the clock, the current frame stays valid and nothing is rendered.
          val render = if (!requestNewFrame && settings.toGlobalTime(nextDuration) > currentTimeNanos) {
            false
          } else {
            // Another frame is requested while this decoder or a following part can still supply
            // one.
            if (currentTexture.hasNextFrame() || settings.getNext() != null) {
              videoState.setNextFrameRequested(true)
            } else {
              videoState.setNextFrameRequested(false)
            }
            true
          }
          videoState.setPresentationTime(currentTimeNanos)
          render
        } else {

          false
        }
      }
    }

    if (doRender) {
      resultTexture.setSize(requested.sampleWidth, requested.sampleHeight)

      val draftRegion = MultiRect.obtainCopy(requested.region)
      val matrix = PooledMatrix.obtain()
      val textureRegion = MultiRect.obtainEmpty()

      // Fits the texture size into the loaded size, then maps the requested region from the image
      // bounds into that texture region.
      MultiRect.fitRect(textureRegion, loadState.size.width, loadState.size.height, currentTexture.getWidth(),
          currentTexture.getHeight(), false)

      matrix.setRectToRect(editorShowState.imageBounds, textureRegion, Matrix.ScaleToFit.CENTER)
      matrix.mapRect(draftRegion)
      matrix.recycle()

      // For 90 or 270 degree rotation, width and height are swapped so the source size matches the
      // rotated frame.
      resultTexture.drawTexture(currentTexture, draftRegion,
          if (currentTexture.getRotation() % 180 == 0)
            currentTexture.getWidth()
          else currentTexture.getHeight(), if (currentTexture.getRotation() % 180 == 0)
        currentTexture.getHeight() else currentTexture.getWidth(), currentTexture.getRotation(), true, Color.BLACK)

      draftRegion.recycle()
      textureRegion.recycle()
    }

    flagAsDirty()
    // A 1x1 result means no real frame has been sized yet, so null is returned.
    return if (resultTexture.getWidth() > 1 && resultTexture.getHeight() > 1) resultTexture else null
  }

  final override fun glSetup(): Boolean {
    val returnValue = super.glSetup()

    // The first decoded frame starts the clock if it has not started; the listener then removes
    // itself so it fires only once.
    currentTexture.setOnFrameAvailableListener {
      if (playbackStartNanos < 0) {
        playbackStartNanos = System.nanoTime()
        needsResync = true
      }
      it.setOnFrameAvailableListener(null)
    }

    videoState.setNextFrameRequested(true)
    videoState.setPresentationTime(trimSettings.getStartTimeInNanoseconds())
    needsRefresh.set(true)

    return returnValue
  }

  final override fun onRelease() {
    super.onRelease()
    audioSourceMixPlayerSingleton.destroy { it.stop() }
    // The decoder is released only when the operation is currently set up.
    if (!getNeedSetup()) {
      currentTexture.releaseDecoder(lastSettings?.getOffsetInNanoseconds() ?: 0)
    }
    // Force a resync on the next setup
    needsResync = true
  }

  fun onEditorShowStateChanged(editorShowState: EditorShowState) {
    if (!isActive)
      return
    if (editorShowState.isInteracting)
      return

    if (!isHeadlessRendered() && isPlaying) {
      audioSourceMixPlayer.play()
    }
    // additional step if the operation was stopped
    isStopped = false
    skipNextSync = false
    videoState.setNextFrameRequested(true)
    flagAsDirty()
  }

  /**
   * Advances the paused clock by one frame, and only when no refresh is pending, so repeated calls
   * before a draw do not skip frames.
   */
  fun stepForward() {
    if (!isActive)
      return

    if (needsRefresh.compareAndSet(false, true)) {
      val currentTime = pausedTimeNanos
      if (frameDurationNanos <= 0) {
        // Frame duration comes from the video source; without one it is derived from the frame
        // rate, which defaults to 30 fps.
        frameDurationNanos = loadState.videoSource?.framesDurationInNanoseconds(1)
            ?: run {
              val oneSecondInNanos = t.e(1, TimeUnit.SECONDS, TimeUnit.NANOSECONDS)
              if (frameRate <= 0) {
                frameRate = loadState.videoSource?.frameRate ?: 30
                frameDurationNanos = -1
              }
              ceil(oneSecondInNanos / frameRate).toLong()
            }
      }
      pausedTimeNanos = currentTime + frameDurationNanos
    }
    flagAsDirty()
  }

  fun stopPlayback() {
    if (isHeadlessRendered() || isActive) {
      audioSourceMixPlayer.stop()
      // Stopping rewinds to the trim start and forces a refresh, a resync and a clip reassignment
      // on the next render.
      pausedTimeNanos = trimSettings.getStartTimeInNanoseconds()

      videoState.setNextFrameRequested(true)
      videoState.setPresentationTime(trimSettings.getStartTimeInNanoseconds())
      isStopped = true
      skipNextSync = true
      needsResync = true
      needsRefresh.set(true)

      flagAsDirty()
    }
  }

  fun resetSeekPosition() {
    if (isActive && !isStopped) {
      videoState.setSeekTime(0)
    }
  }

  fun applySeekPosition() {
    if (isActive && !isStopped) {
      val time = videoState.getSeekTime()
      // A seek time of -1 means no seek is pending.
      if (time > -1) {
        // update if no other changes are set
        if (time == videoState.getSeekTime()) {
          // Resetting to -1 marks the seek as consumed before audio follows it.
          videoState.setSeekTime(-1)
          audioSourceMixPlayer.seek(time)
        }
        // Both clocks are set, so the seek takes effect whether playback is running or paused.
        playbackStartNanos = System.nanoTime() - time
        pausedTimeNanos = time
        needsResync = true
      }
    }
  }

  fun pausePlayback() {
    if (isActive && !isStopped) {
      isPaused = true
      // Audio is paused only if video was playing, matching the later resume.
      if (isPlaying)
        audioSourceMixPlayer.pause()
      setPlaying(false)
    }
  }

  fun resumePlayback() {
    if (isActive && !isStopped) {
      // The playing flag follows VideoState rather than being forced on.
      setPlaying(videoState.isPlaying())
      isPaused = false
      if (isPlaying)
        audioSourceMixPlayer.play()
    }
  }

  fun startPlayback() {
    if (isActive && !isStopped) {
      audioSourceMixPlayer.play()
      setPlaying(videoState.isPlaying())
    }
  }

  fun pauseAndSync() {
    if (isActive && !isStopped) {
      audioSourceMixPlayer.pause()
      setPlaying(videoState.isPlaying())
    }
  }

  private val memoryConsumptionFactor = 1F
  final override val estimatedMemoryConsumptionFactor: Float
    get() = memoryConsumptionFactor

  final override fun onReleaseOperator() {
    // Unlike onRelease, this forces the audio player singleton down and stops the instance it
    // returns, if any.
    audioSourceMixPlayerSingleton.forceDestroy()?.stop()
  }

  fun requestPendingSeek() {
    // Consumed by the next preview render that does not resync.
    pendingSeek = true
  }
}
