package ly.img.android.opengl.canvas;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

/**
 * Makes an EGL surface current with the context that is current on this thread, and restores the
 * surfaces that were current before.
 */
public class GlMakeCurrent {

    private final EGLDisplay display;
    private final EGLSurface surface;
    private EGLDisplay previousDisplay;
    private EGLSurface previousDraw;
    private EGLSurface previousRead;
    private EGLContext previousContext;
    private boolean enabled = false;

    public GlMakeCurrent(EGLDisplay display, EGLSurface surface) {
        this.display = display;
        this.surface = surface;
    }

    /**
     * Makes the surface current (for drawing and reading) with the thread's current context.
     */
    public void enable() {
        if (!enabled) {
            previousDisplay = EGL14.eglGetCurrentDisplay();
            previousDraw = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
            previousRead = EGL14.eglGetCurrentSurface(EGL14.EGL_READ);
            previousContext = EGL14.eglGetCurrentContext();
            enabled = true;
        }
        EGL14.eglMakeCurrent(display, surface, surface, previousContext);
    }

    /**
     * Makes the surfaces current again that were current before {@link #enable()}.
     */
    public void disable() {
        if (!enabled) {
            return;
        }
        enabled = false;
        if (previousDisplay != null && previousDisplay != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(previousDisplay, previousDraw, previousRead, previousContext);
        } else {
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        }
    }
}
