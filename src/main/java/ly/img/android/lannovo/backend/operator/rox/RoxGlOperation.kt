package ly.img.android.lannovo.backend.operator.rox

import ly.img.android.opengl.textures.GlTexture
import ly.img.android.lannovo.backend.operator.rox.models.MutableSourceResult
import ly.img.android.lannovo.backend.operator.rox.models.ReadableRequest

/**
 * A [RoxOperation] whose step renders on the GL thread and answers with a texture. The GL objects
 * are created in [glSetup], which runs once before the first render and again after a release.
 */
abstract class RoxGlOperation : RoxOperation() {

  /**
   * Renders the requested region and returns the resulting texture, or null while nothing is
   * rendered yet.
   */
  protected abstract fun doOperation(requested: ReadableRequest): GlTexture?

  /**
   * Prepares the GL state of this operation.
   * @return true if the operation is ready to render.
   */
  protected open fun glSetup(): Boolean = true

  final override fun setup() {
    glSetup()
  }

  final override fun doOperation(requested: ReadableRequest, result: MutableSourceResult) {
    val texture = doOperation(requested)
    if (texture != null) {
      result.setGlTexture(texture)
    }
  }
}
