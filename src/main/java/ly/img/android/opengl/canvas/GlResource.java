package ly.img.android.opengl.canvas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import ly.img.android.lannovo.utils.ThreadUtils;

/**
 * Base of every object that owns OpenGL handles (textures, programs, buffers, operations).
 * Each instance is registered while alive, so a lost context can release all of them
 * ({@link #releaseAll()}) and a new context can tell them to rebuild ({@link #reboundAll()}).
 */
public abstract class GlResource {

    private static final Set<GlResource> RESOURCES =
            Collections.newSetFromMap(new WeakHashMap<GlResource, Boolean>());

    private volatile boolean released = false;

    public GlResource() {
        synchronized (RESOURCES) {
            RESOURCES.add(this);
        }
    }

    /**
     * Called when a new GL context was made current; the handles of the old one are gone.
     */
    public void onRebound() {
        released = false;
    }

    /**
     * Frees the GL handles of this resource. Runs on the GL thread.
     */
    public abstract void onRelease();

    /**
     * Releases the GL handles once; a second call does nothing until the resource is rebound.
     */
    public final void releaseGlContext() {
        if (!released) {
            released = true;
            onRelease();
        }
    }

    public final boolean isReleased() {
        return released;
    }

    private static ArrayList<GlResource> snapshot() {
        synchronized (RESOURCES) {
            return new ArrayList<>(RESOURCES);
        }
    }

    /**
     * Tells every living resource that a new context is current.
     */
    public static void reboundAll() {
        for (GlResource resource : snapshot()) {
            resource.onRebound();
        }
    }

    /**
     * Releases every living resource, e.g. before the context is destroyed.
     */
    public static void releaseAll() {
        for (GlResource resource : snapshot()) {
            resource.releaseGlContext();
        }
    }

    /**
     * Runs the task on the GL render thread, starting that thread when none runs. The thread is
     * held (acquired) until the task has run, so it is not stopped while the task waits.
     */
    public static void runOnGLThread(final Runnable task) {
        ThreadUtils.acquireGlRender();
        ThreadUtils.createGlRenderThread().queueEvent(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    ThreadUtils.releaseGlRender();
                }
            }
        });
    }
}
