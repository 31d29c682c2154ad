/*
 * Sets up an offscreen EGL rendering context and tears it down again. initialize gets the default
 * display and initializes it. It then asks the injected chooser for a config and the injected
 * factory for a context. Finally it binds a window surface backed by a 100 by 100 SurfaceTexture
 * and makes that surface current. destroy releases the surface, the texture, the context and the
 * display in that order. The getters return the config and context that a successful initialize
 * stored.
 */
package ly.img.android.opengl.egl;

import android.graphics.SurfaceTexture;

import androidx.compose.animation.core.g_2;

import debug.log.DebugLog;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import ly.img.android.opengl.canvas.GlViewport;

/**
 * An EGL helper class.
 */

final class EglHelper {

  private EGL10 egl;
  private EGLDisplay display;
  private EGLConfig config;
  private EGLContext context;
  private SurfaceTexture surfaceTexture = new SurfaceTexture(0);
  private EGLSurface surface = EGL10.EGL_NO_SURFACE;
  private EGLConfigChooser configChooser;
  private EGLContextFactory contextFactory;
  private GlViewport viewport = new GlViewport();

  public EglHelper(EGLConfigChooser configChooser, EGLContextFactory contextFactory) {
    this.configChooser = configChooser;
    this.contextFactory = contextFactory;
  }

  /**
   * Initialize EGL for a given configuration spec.
   *
   */
  public void initialize() {

    DebugLog.Companion.logValues("EXPORT", "init context");
    egl = (EGL10) EGLContext.getEGL();
    //get the display
    display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

    if (display == EGL10.EGL_NO_DISPLAY) {
      throw new RuntimeException("eglGetDisplay failed");
    }

    // eglInitialize writes the major and minor EGL version into these two slots.
    int[] versions = new int[2];
    //initialize
    if (!egl.eglInitialize(display, versions)) {
      throw new RuntimeException("eglInitialize failed");
    }

    //choose configs
    config = configChooser.chooseConfig(egl, display);
    //create context
    context = contextFactory.createContext(egl, display, config);

    // A null or EGL_NO_CONTEXT result counts as failure. The context is reset to null so destroy
    // skips it, and the EGL error code is put into the exception message.
    if (context == null || context == EGL10.EGL_NO_CONTEXT) {
      context = null;
      int glError = egl.eglGetError();
      String message = "createContext" + " failed: " + g_2.x(glError);
      throw new RuntimeException(message);
    }

    // destroy sets the texture to null, so a later initialize needs a fresh one here.
    if (surfaceTexture == null) {
      surfaceTexture = new SurfaceTexture(0);
    }

    // Exceptions from detaching or sizing are swallowed so that setup carries on to surface
    // creation.
    try {
      surfaceTexture.detachFromGLContext();
      surfaceTexture.setDefaultBufferSize(100, 100);
    } catch (Exception ignore) {
    }
    surface = egl.eglCreateWindowSurface(display, config, surfaceTexture, null);
    egl.eglMakeCurrent(display, surface, surface, context);

    viewport.setSize(100, 100);
  }

  public EGLConfig getConfig() {
    return config;
  }

  public EGLContext getContext() {
    return context;
  }

  /**
   * Destroys and unbinds all egl objects
   */
  public void destroy() {

    // Each object is set to null after it is released, so a second destroy call finds all four
    // null and does nothing.
    if (surface != null) {
      egl.eglDestroySurface(display, surface);
      surface = null;
    }

    if (surfaceTexture != null) {
      surfaceTexture.release();
      surfaceTexture = null;
    }

    if (context != null) {
      contextFactory.destroyContext(egl, display, context);
      context = null;
    }

    if (display != null) {
      egl.eglTerminate(display);
      display = null;
    }
  }
}
