package ly.img.android.lannovo.backend.encoder.video

import android.annotation.TargetApi
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.view.Surface
import ly.img.android.opengl.canvas.GlMakeCurrent

/**
 * Wraps an encoder input Surface in an EGL window surface, so GL draws become encoder frames.
 */
@TargetApi(18)
class EglWindowSurface(private val surface: Surface) {

    private var display = EGL14.EGL_NO_DISPLAY
    private var eglSurface: EGLSurface = EGL14.EGL_NO_SURFACE
    private val makeCurrent: GlMakeCurrent

    /**
     * Checks for EGL errors.
     */
    private fun checkEglError(msg: String) {
        val error = EGL14.eglGetError()
        if (error != EGL14.EGL_SUCCESS) {
            throw RuntimeException(msg + ": EGL error: 0x" + Integer.toHexString(error))
        }
    }

    /**
     * Finishes pending GL work, makes the EGL surface current and sets the swap interval to 0.
     */
    fun flush() {
        GLES20.glFinish()
        makeCurrent.enable()
        // A swap interval of 0 keeps swaps from waiting on display refresh.
        EGL14.eglSwapInterval(display, 0)
    }

    /**
     * Destroys the EGL surface, terminates the display and releases the Surface.
     */
    fun release() {
        // The EGL surface and display are torn down only if initialized. The Surface is released
        // in every case.
        if (display !== EGL14.EGL_NO_DISPLAY) {
            EGL14.eglDestroySurface(display, eglSurface)
            EGL14.eglTerminate(display)
        }
        surface.release()
        display = EGL14.EGL_NO_DISPLAY
        eglSurface = EGL14.EGL_NO_SURFACE
    }

    /**
     * Sends the presentation time stamp to EGL.
     *
     * @param nsecs Timestamp, in nanoseconds.
     */
    fun setPresentationTime(nsecs: Long) {
        EGLExt.eglPresentationTimeANDROID(display, eglSurface, nsecs)
        checkEglError("eglPresentationTimeANDROID")
    }

    /**
     * Calls eglSwapBuffers.  Use this to "publish" the current frame.
     *
     * @return false on failure
     */
    fun swapBuffers(): Boolean {
        // glFinish makes sure rendering is complete before the buffer is handed over.
        GLES20.glFinish()
        val result = EGL14.eglSwapBuffers(display, eglSurface)
        checkEglError("eglSwapBuffers")
        return result
    }

    /**
     * Unbinds the display and surface.
     */
    fun unbind() {
        makeCurrent.disable()
    }

    init {
        val eglContext: EGLContext = EGL14.EGL_NO_CONTEXT
        eglSurface = EGL14.EGL_NO_SURFACE

        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        if (display === EGL14.EGL_NO_DISPLAY) {
            throw RuntimeException("unable to get EGL14 display")
        }
        val version = IntArray(2)
        // EGL writes the major version into version[0] and the minor version into version[1].
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            throw RuntimeException("unable to initialize EGL14")
        }

        // Configure EGL for recording and OpenGL ES 2.0.
        val attribList = intArrayOf(
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                0x3142, 1, // EGL_RECORDABLE_ANDROID
                EGL14.EGL_NONE
        )

        val configs = arrayOfNulls<EGLConfig>(1) // Array populated by eglChooseConfig
        val numConfigs = IntArray(1)

        if (!EGL14.eglChooseConfig(display, attribList, 0, configs, 0, configs.size,
                        numConfigs, 0)) {
            throw RuntimeException("unable to find RGB888+recordable ES2 EGL config")
        }

        // Only the first matching config is used.
        val config = configs[0]

        checkEglError("eglCreateContext RGB888+recordable ES2")

        EGL14.eglGetCurrentContext()

        // Create a window surface, and attach it to the Surface we received.
        val surfaceAttribs = intArrayOf(EGL14.EGL_NONE)

        val tmpEglSurface = EGL14.eglCreateWindowSurface(display, config, surface,
                surfaceAttribs, 0)

        if (tmpEglSurface == null) {
            throw RuntimeException("surface was null")
        }

        eglSurface = tmpEglSurface
        // This binds the display and surface. flush() makes them current and unbind() releases
        // them.
        makeCurrent = GlMakeCurrent(display, eglSurface)
    }
}
