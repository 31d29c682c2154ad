package ly.img.android.opengl.egl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * EglHelper uses the config returned here both to create the context and to create the window
 * surface.
 */
public interface EGLConfigChooser {
  /**
   * Choose an EGL configuration for the display.
   *
   * @param egl
   *          the EGL10 for the current display.
   * @param display
   *          the current display.
   * @return the chosen configuration.
   */
  EGLConfig chooseConfig(EGL10 egl, EGLDisplay display);
}
