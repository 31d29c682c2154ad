/*
 * Keeps a per-thread chain of viewports through each instance's previous field: enable applies a
 * size with glViewport and saves the one it replaces, and disable reapplies that saved one. The
 * last applied size lives in static fields, readable without the instance.
 */
package ly.img.android.opengl.canvas;

import android.opengl.GLES20;

/**
 * A viewport of a given size. {@link #enable()} applies it and remembers the one before, which
 * {@link #disable()} restores. The current size is readable through {@link #currentWidth()} and
 * {@link #currentHeight()}.
 */
public class GlViewport {

    private static final ThreadLocal<GlViewport> CURRENT = new ThreadLocal<>();
    private static volatile int currentWidth = 0;
    private static volatile int currentHeight = 0;

    private int width;
    private int height;
    private GlViewport previous;
    private boolean enabled = false;

    public GlViewport() {
        this(0, 0);
    }

    public GlViewport(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        // Resizing an enabled viewport applies at once; a disabled one gets the new size on its
        // next enable.
        if (enabled) {
            apply(this);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void enable() {
        // A repeated enable keeps the first saved predecessor, so one disable still returns to the
        // viewport active before the first enable.
        if (!enabled) {
            previous = CURRENT.get();
            enabled = true;
        }
        CURRENT.set(this);
        apply(this);
    }

    public void disable() {
        if (!enabled) {
            return;
        }
        enabled = false;
        GlViewport before = previous;
        previous = null;
        CURRENT.set(before);
        // With no predecessor nothing is reapplied, so GL keeps this size and
        // currentWidth/currentHeight still report it.
        if (before != null) {
            apply(before);
        }
    }

    private static void apply(GlViewport viewport) {
        GLES20.glViewport(0, 0, viewport.width, viewport.height);
        currentWidth = viewport.width;
        currentHeight = viewport.height;
    }

    public static int currentWidth() {
        return currentWidth;
    }

    public static int currentHeight() {
        return currentHeight;
    }
}
