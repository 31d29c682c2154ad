/*
 * Declares what a render target provides: a readiness check, its EGL context, and setting and
 * rendering a g_2 source.
 */
package app.graphics.gl

import ly.img.android.opengl.canvas.g_2
import javax.microedition.khronos.egl.EGLContext

public interface GlRenderTarget {

    fun isReady(): Boolean
    fun getEglContext(): EGLContext?
    fun setSource(source: g_2, freed: Boolean)
    fun render(source: g_2)
    fun getSourceType(): g_2.c_2
}
