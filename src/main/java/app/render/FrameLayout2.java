/*
 * Places the start, middle and end rects of a frame's four sides inside a bounds rect. update
 * stores the bounds, derives the side thickness and drops every cached side. Each getter then
 * builds its side through the subclass's create method on first use and keeps it until the next
 * update. A create method may call other getters, so one side can be laid out from another.
 */
package app.render;

import android.graphics.Rect;
import android.graphics.RectF;

public abstract class FrameLayout2 {
    protected Rect bounds = new Rect();
    protected float sideSize;
    private FrameRects bottomRects;
    private FrameRects rightRects;
    private FrameRects topRects;
    private FrameRects leftRects;

    public final synchronized void update(Rect rect, float f) {
        this.bounds = rect;
        // Thickness is the fraction times the shorter bounds side, rounded up: 1000x600 with 0.2
        // gives 120.
        this.sideSize = (float) Math.ceil((double) (f * ((float) Math.min(rect.width(), rect.height()))));
        this.bottomRects = null;
        this.rightRects = null;
        this.topRects = null;
        this.leftRects = null;
    }

    /**
     * Takes left, top, width and height, not the right and bottom that RectF's constructor
     * expects.
     */
    protected static RectF createRect(float f, float f2, float f3, float f4) {
        return new RectF(f, f2, f3 + f, f4 + f2);
    }

    public abstract FrameRects createBottom();

    public abstract FrameRects createTop();

    public abstract FrameRects createRight();

    public abstract FrameRects createLeft();

    public final FrameRects getBottom() {
        FrameRects frameRects = this.bottomRects;
        if (frameRects == null) {
            frameRects = createBottom();
        }
        this.bottomRects = frameRects;
        return frameRects;
    }

    public final FrameRects getTop() {
        FrameRects frameRects = this.topRects;
        if (frameRects == null) {
            frameRects = createTop();
        }
        this.topRects = frameRects;
        return frameRects;
    }

    public final FrameRects getRight() {
        FrameRects frameRects = this.rightRects;
        if (frameRects == null) {
            frameRects = createRight();
        }
        this.rightRects = frameRects;
        return frameRects;
    }

    public final FrameRects getLeft() {
        FrameRects frameRects = this.leftRects;
        if (frameRects == null) {
            frameRects = createLeft();
        }
        this.leftRects = frameRects;
        return frameRects;
    }
}
