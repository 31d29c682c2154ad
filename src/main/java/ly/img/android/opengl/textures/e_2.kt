/*
 * Wraps an external OES texture around a SurfaceTexture and Surface that a producer writes frames
 * into. onFrameAvailable flags a pending frame, which a() latches with updateTexImage before k
 * draws. Sizes are clamped to f_2.b(), and t creates the surface objects and applies the stored
 * size. A mipmap min filter keeps a frame buffer copy that y() fills and k draws from instead.
 */
package ly.img.android.opengl.textures

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.util.Log
import android.view.Surface
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

open class e_2(width: Int, height: Int) : f_2(
    GLES11Ext.GL_TEXTURE_EXTERNAL_OES), a_2 {
  
  /**
   * Set on each new frame and cleared by a(), so each frame is latched at most once.
   */
  @Volatile
  private var pendingUpdate = AtomicBoolean(false)
  final override fun p(): Int {
    return textureWidth
  }
  
  final override fun n(): Int {
    return textureHeight
  }
  
  private var textureWidth: Int
  private var textureHeight: Int
  
  fun onFrameAvailable() {
    pendingUpdate.set(true)
    // Increments the value read by l() on each new frame.
    w(l() + 1L)
    s()
  }
  
  /**
   * Example: 8000 x 3000 with f_2.b() of 4096 becomes 4096 x 3000; the buffer size is updated only
   * when the clamped size changes.
   */
  fun setSize(width: Int, height: Int) {
    val maxSize = f_2.b()
    val safeWidth = min(width, maxSize)
    val safeHeight = min(height, maxSize)
    if (textureWidth != safeWidth || textureHeight != safeHeight) {
      surfaceTexture?.setDefaultBufferSize(safeWidth, safeHeight)
      textureWidth = safeWidth
      textureHeight = safeHeight
    }
  }
  
  fun getSurfaceTexture(): SurfaceTexture? {
    return surfaceTexture
  }
  
  protected fun getSurface(): Surface? {
    return surface
  }
  
  /**
   * The flag is cleared before updating, so a frame whose update throws IllegalStateException is
   * not retried; returns true when no frame is pending or no surface texture exists yet.
   */
  final override fun a(): Boolean {
    if (pendingUpdate.compareAndSet(true, false)) {
      val texture = surfaceTexture
      if (texture != null) {
        try {
          texture.updateTexImage()
        } catch (e: IllegalStateException) {
          return false
        }
        x()
      }
    }
    return true
  }
  
  final override fun k(width: Int, height: Int) {
    // Latches the newest frame before drawing, from the frame buffer copy when one exists.
    a()
    val buffer = frameBufferTexture
    buffer?.k(width, height) ?: super.k(width, height)
  }
  
  override fun onRelease() {
    super.onRelease()
    surface?.release()
    surface = null
    surfaceTexture?.release()
    surfaceTexture = null
  }
  
  override fun t(location: Int) {
    u(t, s, u, v)
    if (surfaceTexture == null)
      surfaceTexture = SurfaceTexture(location)
    val w = textureWidth
    val h = textureHeight
    // Zeroing the stored size forces setSize past its change check, so a new SurfaceTexture gets
    // the default buffer size, e.g. the stored 1920 x 1080.
    textureWidth = 0
    textureHeight = 0
    setSize(w, h)
    if (surface == null)
      surface = Surface(surfaceTexture)
  }
  
  private var surfaceTexture: SurfaceTexture?
  private var surface: Surface?
  private var frameBufferTexture: GlFrameBufferTexture? = null
  /**
   * True only while no frame buffer copy is kept.
   */
  final override fun r(): Boolean {
    return frameBufferTexture == null
  }
  
  final override fun u(minFilter: Int, magFilter: Int, warpS: Int, warpT: Int) {
    // Mipmap filters go to a frame buffer copy; the surface texture itself uses the plain filter
    var surfaceFilter = minFilter
    when (minFilter) {
      9984 -> surfaceFilter = 9728
      9985 -> surfaceFilter = 9729
      9986 -> surfaceFilter = 9728
      9987 -> surfaceFilter = 9729
    }
    super.u(surfaceFilter, magFilter, warpS, warpT)
    // Plain filters drop the copy; any unrecognised min filter logs an error and drops it too.
    when (minFilter) {
      9728, 9729 -> frameBufferTexture = null
      9984, 9985, 9986, 9987 -> {
        // An existing copy is reused; a new one starts at 1 x 1.
        val buffer = frameBufferTexture ?: GlFrameBufferTexture(1, 1)
        buffer.u(minFilter, magFilter, warpS, warpT)
        frameBufferTexture = buffer
      }
      else -> {
        Log.e("GLT",
            "Error: filterMode is unknown MipMap is not created and texture is maybe black.")
        frameBufferTexture = null
      }
    }
  }
  
  /**
   * Copies into the frame buffer only when a mipmap filter created one.
   */
  final override fun y() {
    val texture = frameBufferTexture
    if (texture != null) {
      GlFrameBufferTexture.F(texture, this, 0, 0, 6, null)
    }
  }
  
  /**
   * The SurfaceTexture and Surface are created later in t, not here.
   */
  init {
    surfaceTexture = null
    surface = null
    textureWidth = width
    textureHeight = height
  }
}
