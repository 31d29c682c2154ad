package ly.img.android.opengl.egl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Creates and disposes of the context for EglHelper. A null or EGL_NO_CONTEXT result from
 * createContext is treated as failure. destroyContext is only called with a non-null context.
 */
public interface EGLContextFactory {
  /**
   * Create a egl context.
   *
   * @param egl
   *          the EGL10 for the current display.
   * @param display
   *          the current display.
   * @param eglConfig
   *          the egl config for this context
   * @return the egl contex.
   */
  EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig);

  /**
   * Destroy context.
   * @param egl
   *          the EGL10 for the current display.
   * @param display
   *          the current display.
   * @param context
   *          the context to destroy.
   */
  void destroyContext(EGL10 egl, EGLDisplay display,
                             EGLContext context);
}
