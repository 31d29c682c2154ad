package ly.img.android.opengl.egl;

import android.content.Context;
import android.graphics.Canvas;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceView;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.lannovo.backend.model.state.EditorShowState;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.utils.ThreadUtils;
import ly.img.android.opengl.canvas.GlResource;
import ly.img.android.opengl.canvas.GlViewport;

/**
 * A surface view the editor renders into with OpenGL ES 2 on the shared GL render thread of
 * {@link ThreadUtils}. A frame is rendered on request ({@link #requestRender()}): the EGL window
 * surface is made current, {@link #prepareOperators()} is asked until it succeeds, then
 * {@link #drawFrame()} draws and the buffers are swapped. Without an EGL display (no GL driver)
 * a frame request does nothing.
 */
public abstract class GLSurfaceView extends SurfaceView {

    private static final String TAG = "GLSurfaceView";

    private final StateHandler stateHandler;
    private EditorShowState editorShowState;
    private final AtomicBoolean scheduled = new AtomicBoolean(false);
    private final ReentrantLock renderLock = new ReentrantLock(true);
    private final GlViewport viewport = new GlViewport();

    private volatile boolean stateAttached = false;
    private volatile boolean surfaceAvailable = false;
    private volatile boolean paused = false;
    private volatile boolean updatesHeld = false;
    private volatile boolean operatorsPrepared = false;
    private volatile int surfaceWidth = 0;
    private volatile int surfaceHeight = 0;

    // EGL objects; only touched on the GL render thread.
    private EGLDisplay eglDisplay;
    private EGLContext eglContext;
    private EGLSurface eglSurface;
    private EGLConfig eglConfig;
    private boolean hadContext = false;

    private final Runnable renderRunnable = new Runnable() {
        @Override
        public void run() {
            scheduled.set(false);
            renderFrame();
        }
    };

    private final Runnable releaseSurfaceRunnable = new Runnable() {
        @Override
        public void run() {
            destroyEglSurface();
        }
    };

    public GLSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            stateHandler = new StateHandler(context);
        } else {
            try {
                stateHandler = StateHandler.findInViewContext(context);
            } catch (StateHandler.StateHandlerNotFoundException e) {
                throw new RuntimeException("This view need an ImgLyActivity", e);
            }
        }
    }

    public StateHandler getStateHandler() {
        return stateHandler;
    }

    public EditorShowState getEditorShowState() {
        if (editorShowState == null) {
            editorShowState = stateHandler.getStateModel(EditorShowState.class);
        }
        return editorShowState;
    }

    public boolean isStateAttached() {
        return stateAttached;
    }

    /**
     * Builds what {@link #drawFrame()} needs; asked before each frame until it returns true.
     */
    public abstract boolean prepareOperators();

    /**
     * Draws one frame with the surface's context current.
     */
    public abstract void drawFrame();

    /**
     * Draws on the view's canvas, above the GL surface.
     */
    protected abstract void onDrawCanvas(Canvas canvas);

    /**
     * @return true if another frame should follow the one just drawn.
     */
    public boolean shouldRedraw() {
        return false;
    }

    protected void onStateAttached(StateHandler stateHandler) {
    }

    protected void onStateDetached(StateHandler stateHandler) {
    }

    /**
     * With false the next frame is rendered now; with true rendering waits for the next call
     * with false.
     */
    public void setUpdatesEnabled(boolean updatesEnabled) {
        updatesHeld = updatesEnabled;
        if (!updatesEnabled) {
            requestRender();
        }
    }

    public void setSurfaceAvailable(boolean available) {
        surfaceAvailable = available;
        if (available) {
            requestRender();
        } else {
            queueEvent(releaseSurfaceRunnable);
        }
    }

    /**
     * Schedules one frame on the GL render thread; requests made while one waits are merged.
     */
    public void requestRender() {
        if (!stateAttached || paused || updatesHeld) {
            return;
        }
        if (scheduled.compareAndSet(false, true)) {
            queueEvent(renderRunnable);
        }
    }

    public void queueEvent(Runnable event) {
        ThreadUtils.createGlRenderThread().queueEvent(event);
    }

    public void onPause() {
        paused = true;
        queueEvent(releaseSurfaceRunnable);
    }

    public void onResume() {
        paused = false;
        requestRender();
    }

    /**
     * Waits for a running frame and keeps the next one from starting until {@link #exitSync()}.
     */
    protected void enterSync() {
        renderLock.lock();
    }

    protected void exitSync() {
        if (renderLock.isHeldByCurrentThread()) {
            renderLock.unlock();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ThreadUtils.acquireGlRender();
        stateAttached = true;
        stateHandler.registerOwner(this);
        onStateAttached(stateHandler);
        requestRender();
    }

    @Override
    protected void onDetachedFromWindow() {
        onStateDetached(stateHandler);
        stateHandler.unregisterOwner(this);
        stateAttached = false;
        operatorsPrepared = false;
        // The thread is released only after the EGL objects are gone.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                try {
                    destroyEgl();
                } finally {
                    ThreadUtils.releaseGlRender();
                }
            }
        });
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        surfaceWidth = w;
        surfaceHeight = h;
        operatorsPrepared = false;
        requestRender();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        onDrawCanvas(canvas);
    }

    private void renderFrame() {
        if (paused || !surfaceAvailable || !stateAttached) {
            return;
        }
        renderLock.lock();
        try {
            if (!makeCurrent()) {
                return;
            }
            viewport.setSize(surfaceWidth, surfaceHeight);
            viewport.enable();
            try {
                if (!operatorsPrepared) {
                    operatorsPrepared = prepareOperators();
                }
                if (operatorsPrepared) {
                    drawFrame();
                }
            } finally {
                viewport.disable();
            }
            EGL14.eglSwapBuffers(eglDisplay, eglSurface);
        } catch (RuntimeException e) {
            Log.e(TAG, "frame failed", e);
        } finally {
            renderLock.unlock();
        }
        if (shouldRedraw()) {
            requestRender();
        }
    }

    /**
     * Creates the EGL display, context and window surface as needed and makes them current.
     *
     * @return false when no EGL display or surface is available.
     */
    private boolean makeCurrent() {
        if (eglDisplay == null || eglDisplay == EGL14.EGL_NO_DISPLAY) {
            EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            if (display == null || display == EGL14.EGL_NO_DISPLAY) {
                return false;
            }
            int[] version = new int[2];
            if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
                return false;
            }
            eglDisplay = display;
        }
        if (eglContext == null || eglContext == EGL14.EGL_NO_CONTEXT) {
            int[] configAttributes = {
                    EGL14.EGL_RED_SIZE, 8,
                    EGL14.EGL_GREEN_SIZE, 8,
                    EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_ALPHA_SIZE, 8,
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_NONE
            };
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            if (!EGL14.eglChooseConfig(eglDisplay, configAttributes, 0, configs, 0, 1, count, 0)
                    || count[0] == 0 || configs[0] == null) {
                return false;
            }
            eglConfig = configs[0];
            int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
            EGLContext context = EGL14.eglCreateContext(eglDisplay, eglConfig, EGL14.EGL_NO_CONTEXT,
                    contextAttributes, 0);
            if (context == null || context == EGL14.EGL_NO_CONTEXT) {
                return false;
            }
            eglContext = context;
            if (hadContext) {
                // The handles of the lost context are gone; every resource builds new ones.
                GlResource.reboundAll();
            }
            hadContext = true;
        }
        if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) {
            Surface surface = getHolder().getSurface();
            if (surface == null || !surface.isValid()) {
                return false;
            }
            EGLSurface windowSurface = EGL14.eglCreateWindowSurface(eglDisplay, eglConfig, surface,
                    new int[]{EGL14.EGL_NONE}, 0);
            if (windowSurface == null || windowSurface == EGL14.EGL_NO_SURFACE) {
                return false;
            }
            eglSurface = windowSurface;
        }
        return EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
    }

    private void destroyEglSurface() {
        if (eglSurface != null && eglSurface != EGL14.EGL_NO_SURFACE && eglDisplay != null) {
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE,
                    EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(eglDisplay, eglSurface);
        }
        eglSurface = null;
    }

    private void destroyEgl() {
        destroyEglSurface();
        if (eglContext != null && eglContext != EGL14.EGL_NO_CONTEXT && eglDisplay != null) {
            EGL14.eglDestroyContext(eglDisplay, eglContext);
        }
        eglContext = null;
        // The display is shared by the process and stays initialized.
    }

}
