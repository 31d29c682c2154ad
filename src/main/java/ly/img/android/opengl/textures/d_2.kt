/*
 * Draws an image into a frame buffer in two layers: a downscaled texture of the whole image, and a
 * sharper texture decoded only for the region being drawn. setImageSource stores the source, its
 * size and rotation under the lock, then starts the full loader through c(). That task decodes a
 * bounded bitmap, uploads it into the current texture, sets loaded and fires the callback.
 * drawChunk draws the full texture and, when it is too coarse for the chunk, records the chunk
 * rect and output size and runs or starts the part loader, which fills partTexture and partRect.
 * The fair lock guards source, fullRect, partRect and scale between the drawing thread and the
 * loader tasks.
 */
package ly.img.android.opengl.textures

import android.graphics.Paint
import android.opengl.GLES20
import com.minonia.pcloud.android.syncdrive.R
import geometry.rotateAndScaleRect
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import ly.img.android.opengl.canvas.g_2
import ly.img.android.opengl.canvas.i_2
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.chunk.RecyclerMark
import ly.img.android.lannovo.backend.model.chunk.Transformation
import ly.img.android.lannovo.backend.model.chunk.b_2
import ly.img.android.lannovo.utils.ThreadUtils
import programs.TextureDrawProgram

class d_2 : g_2() {
  
  private var source: ImageSource? = null
  /**
   * Fair lock taken by setImageSource, by PartLoadTask while it decodes, and by drawChunk while it
   * records a request or draws the part layer.
   */
  private val lock = ReentrantLock(true)
  /**
   * Last chunk rect that drawChunk asked to refine; partRect below is the region partTexture
   * currently holds and stays empty when no part bitmap is loaded.
   */
  private val fullRect = b_2.W().apply { setEmpty() }
  private val partRect = b_2.W().apply { setEmpty() }
  /**
   * Output width and height in pixels from the last refreshing draw; PartLoadTask divides
   * fullRect's width by scale[0] to get its decode size.
   */
  private val scale = floatArrayOf(0f, 0f)
  private val partTexture: c_2
  private val fullTexture: c_2
  private val videoTexture = GlVideoTexture().apply {
    u(9729, 9729, 33071, 33071)
  }
  
  /**
   * Stays false until FullLoadTask uploads a bitmap; while false, drawChunk returns early without
   * drawing any texture.
   */
  private val loaded = AtomicBoolean(false)
  private val fullRenderer = i_2()
  private val partRenderer = i_2()
  private val program = TextureDrawProgram()
  
  /**
   * Resetting currentTexture to fullTexture matters because FullLoadTask uploads only when the
   * current texture is a c_2.
   */
  fun setImageSource(source: ImageSource) = lock.withLock {
    this.source = source
    rotation = source.getRotation()
    dirty = true
    val size = source.getSize()
    width = size.p
    height = size.q
    val texture = currentTexture
    if (texture is GlVideoTexture) {
      texture.X()
    }
    currentTexture = fullTexture
    // Returning Unit makes withLock yield Unit, so the also block starts the loader after the lock
    // is released.
    Unit
  }.also { fullLoader.c() }
  
  fun hasImageSource(): Boolean {
    return source != null
  }
  
  fun stopVideo() {
    videoTexture.j0(false)
  }
  
  fun startVideo() {
    videoTexture.i0()
  }
  
  private var rotation = 0
  
  fun getWidth(): Int {
    return width
  }
  
  fun getHeight(): Int {
    return height
  }
  
  private var width = 0
  private var height = 0
  
  init {
    partTexture = c_2()
    partTexture.u(9987, 9987, 33071, 33071)
    fullTexture = c_2()
    fullTexture.u(9987, 9987, 33071, 33071)
    program.q(false)
    val paint = Paint()
    paint.setAntiAlias(true)
    paint.setFilterBitmap(true)
  }
  
  override fun onRelease() {
    width = 0
    height = 0
    partTexture.releaseGlContext()
    if (currentTexture != null) {
      currentTexture!!.releaseGlContext()
    }
  }
  
  private var dirty = true
  /**
   * Returns whether the full texture was loaded when the call began; false means only output.L and
   * output.N ran.
   */
  fun drawChunk(rect: b_2, output: GlFrameBufferTexture, useCache: Boolean): Boolean {
    val wasLoaded = loaded.get()
    if (!wasLoaded) {
      try {
        output.L(true, 0)
      } catch (e: Exception) {
        e.printStackTrace()
      } finally {
        output.N()
      }
      return wasLoaded
    }
    val matrix = Transformation.obtain()
    i_2.l(fullRenderer, rect, width, height, -rotation.toFloat(), 18)
    matrix.c()
    // The chunk counts as output-sized when its width is within one pixel of the output width.
    val sizeEquals = Math.abs(rect.width() - output.p()) <= 1
    val currentTexture = currentTexture
    // True when the full texture has fewer pixels for this chunk than the output can show
    val needRefresh =
      if (currentTexture != null) (Math.min(output.p(), width) - rect.width() / width * currentTexture.p() > 0.5) || Math.min(
          output.n(), height) - rect.height() / height * currentTexture.n() > 0.5 else false
    // A refresh request is made only when caching, or when the chunk is drawn at about output
    // size.
    val doRefresh = needRefresh && (useCache || sizeEquals)
    if (doRefresh) {
      lock.withLock {
        this.scale[0] = output.p().toFloat()
        this.scale[1] = output.n().toFloat()
        fullRect.d0(rect)
      }
      // With useCache the part load runs synchronously on this thread; otherwise it is started
      // only if the lock is free and partRect does not already cover the request, so a busy loader
      // skips this frame.
      if (useCache) {
        partLoader.run()
      } else if (lock.tryLock()) {
        if (!partRect.contains(fullRect)) {
          partLoader.c()
        }
        lock.unlock()
      }
    }
    try {
      output.L(true, 0)
      GLES20.glEnable(3042)
      GLES20.glBlendFunc(770, 771)
      val texture = this.currentTexture
      if (texture != null) {
        program.q(false)
        fullRenderer.e(program)
        program.setFlag(false)
        program.setTexture(texture)
        fullRenderer.i()
        fullRenderer.d()
      }
      // Without useCache the lock must be won here and is released after drawing; with useCache no
      // lock is taken.
      if (doRefresh && !partRect.isEmpty && rect.K(partRect) && (
            useCache || lock.tryLock())) {
        program.q(false)
        // The part renderer's unit-rect geometry is rebuilt once after each setImageSource, which
        // sets dirty.
        if (dirty) {
          dirty = false
          i_2.l(partRenderer, b_2.N(1, 1, 0), 1, 1, -rotation.toFloat(),
              18)
        }
        val matrix = Transformation.obtain()
        // Flips vertically about the chunk's centre line before mapping partRect into rect.
        matrix.setScale(1f, -1f, 0f, rect.centerY())
        i_2.k(partRenderer, partRect, matrix, rect, 8)
        partRenderer.e(program)
        program.setTexture(partTexture)
        program.setFlag(false)
        partRenderer.i()
        partRenderer.d()
        if (!useCache) {
          lock.unlock()
        }
      }
      // Restores the blend function to ONE, ONE_MINUS_SRC_ALPHA after drawing.
      GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      output.N()
    }
    return wasLoaded
  }
  
  private var currentTexture: f_2? = null
  val callbackRunner: ThreadUtils.b_2
  /**
   * Task names combine the class name, "Full" or "Part" and this instance's identity hash.
   */
  private val fullLoader: FullLoadTask = FullLoadTask(
      d_2::class.java.name + "Full" + System.identityHashCode(this) + System.identityHashCode(
          null))
  private val partLoader: PartLoadTask = PartLoadTask(
      d_2::class.java.name + "Part" + System.identityHashCode(this) + System.identityHashCode(
          null))
  
  var callback: (() -> Unit)? = null
  
  init {
    // Both loader tasks call a() on this runner when they finish; it invokes callback only if one
    // is set.
    callbackRunner = object : ThreadUtils.b_2() {
      public override fun run() {
        callback?.invoke()
      }
    }
  }
  
  /**
   * Without a source, the broken-or-missing-file drawable is decoded instead.
   */
  private val sourceOrFallback: ImageSource
    get() = source ?: ImageSource.create(
        R.drawable.imgly_broken_or_missing_file)
  
  private inner class FullLoadTask(name: String) : ThreadUtils.c_2(name) {
    public override fun run() {
      val src = sourceOrFallback
      // Example: width 6000 with f_2.b() of 4096 gives 4096 / 1.5 = 2730.67, truncated to 2730, so
      // the limit is 2730.
      val sizeLimit = Math.min(width, (f_2.b() / 1.5).toInt())
      val sizeLimit2 = Math.min(height, (f_2.b() / 1.5).toInt())
      var bitmap = src.getBitmap(sizeLimit, sizeLimit2, true)
      if (bitmap == null) {
        bitmap = ly.img.android.lannovo.utils.b_2.b(ly.img.android.c_2.c(), R.drawable.imgly_broken_or_missing_file)
      }
      val texture = currentTexture
      // If a video texture is current, the bitmap is not uploaded and loaded stays unchanged.
      if (texture is c_2) {
        texture.A(bitmap)
        loaded.set(true)
        callbackRunner.a()
      }
    }
  }
  
  private inner class PartLoadTask(name: String) : ThreadUtils.c_2(name) {
    public override fun run() {
      // Rects obtained from b_2.R and b_2.Q are tied to this mark, released by mark.c() after the
      // lock.
      val mark = RecyclerMark.a()
      lock.withLock {
        val src = sourceOrFallback
        // Example: fullRect 2000 wide and scale[0] of 500 gives 4; the result never drops below 1.
        val maxSize = Math.max((fullRect.width() / scale[0]).toInt(), 1)
        val crop = b_2.R(mark, fullRect)
        val frame = b_2.Q(mark)
        frame.set(0f, 0f, width.toFloat(), height.toFloat())
        crop.n0(
            frame)
        val rotate = b_2.R(mark, crop)
        // Only the copy is rotated by -rotation for decoding; crop keeps the drawing coordinates
        // and becomes partRect.
        rotateAndScaleRect(rotate, width, height, -rotation)
        val bitmap = src.getBitmap(rotate, maxSize)
        if (bitmap != null) {
          partTexture.A(bitmap)
          partRect.d0(crop)
        } else {
          // An empty partRect makes drawChunk skip the part layer until a later load succeeds.
          partRect.setEmpty()
        }
      }
      mark.c()
      callbackRunner.a()
    }
  }
}
