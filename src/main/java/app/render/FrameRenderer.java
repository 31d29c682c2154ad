/*
 * Draws a frame described by FrameSettings2 onto a canvas. draw builds a fresh layout for the
 * settings mode and translates the canvas so the target rect's top-left is the origin. It then
 * sizes the layout to that rect at 0,0 with the given thickness fraction and draws the four sides
 * in a mode-dependent order before restoring the canvas. The test rect is shifted by the same
 * offset, so each tile is checked against it in layout coordinates.
 */
package app.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import ly.img.android.lannovo.backend.frame.FrameBuildMode;
import ly.img.android.lannovo.backend.frame.FrameLayoutMode;
import ly.img.android.lannovo.backend.frame.FrameTileMode;
import ly.img.android.lannovo.backend.model.chunk.RectRecycler;

public final class FrameRenderer {
    private FrameSettings2 settings;
    private FrameLayout2 layout;

    public FrameRenderer(FrameSettings2 frameSettings2) {
        this.settings = frameSettings2;
    }

    /**
     * Skips the side when its edge or rects are null. The center strip tiles in the edge's mode,
     * along x for the Horizontal build mode. The caps are always stretched and are drawn after the
     * center.
     */
    private synchronized void drawSide(Canvas canvas, FrameRects frameRects, FrameEdge frameEdge, RectF rectF, FrameBuildMode frameBuildMode, Paint paint) {
        if (!(frameEdge == null || frameRects == null)) {
            if (frameEdge.centerTile != null) {
                frameEdge.centerTile.drawTiled(canvas, frameRects.middle, frameEdge.tileMode, frameBuildMode == FrameBuildMode.Horizontal, rectF, paint);
            }
            if (frameEdge.startTile != null) {
                frameEdge.startTile.drawTiled(canvas, frameRects.start, FrameTileMode.Stretch, false, rectF, paint);
            }
            if (frameEdge.endTile != null) {
                frameEdge.endTile.drawTiled(canvas, frameRects.end, FrameTileMode.Stretch, false, rectF, paint);
            }
        }
    }

    /**
     * rectF is the area tiles are tested against, given in the same space as rect; f is the
     * thickness fraction handed to FrameLayout2.update.
     */
    public final void draw(Canvas canvas, Rect rect, RectF rectF, float f, Paint paint) {
        switch (this.settings.mode) {
            case HorizontalInside:
                this.layout = new HorizontalFrameLayout(this.settings);
                break;
            case VerticalInside:
                this.layout = new VerticalFrameLayout(this.settings);
                break;
            default:
                break;
        }
        canvas.save();
        canvas.translate((float) rect.left, (float) rect.top);
        // Copied so that offsetting it leaves the caller's rect unchanged.
        RectF rectF2 = new RectF(rectF);
        rectF2.offset((float) (-rect.left), (float) (-rect.top));
        Rect obtainCopy = RectRecycler.obtainCopy(rect);
        obtainCopy.offsetTo(0, 0);
        this.layout.update(obtainCopy, f);
        RectRecycler.recycle(obtainCopy);
        // Sides drawn later paint over earlier ones where they overlap; left and bottom tile along
        // x, right and top along y.
        if (this.settings.mode == FrameLayoutMode.HorizontalInside) {
            drawSide(canvas, this.layout.getRight(), this.settings.rightEdge, rectF2, FrameBuildMode.Vertical, paint);
            drawSide(canvas, this.layout.getTop(), this.settings.topEdge, rectF2, FrameBuildMode.Vertical, paint);
            drawSide(canvas, this.layout.getLeft(), this.settings.leftEdge, rectF2, FrameBuildMode.Horizontal, paint);
            drawSide(canvas, this.layout.getBottom(), this.settings.bottomEdge, rectF2, FrameBuildMode.Horizontal, paint);
        } else {
            drawSide(canvas, this.layout.getLeft(), this.settings.leftEdge, rectF2, FrameBuildMode.Horizontal, paint);
            drawSide(canvas, this.layout.getBottom(), this.settings.bottomEdge, rectF2, FrameBuildMode.Horizontal, paint);
            drawSide(canvas, this.layout.getRight(), this.settings.rightEdge, rectF2, FrameBuildMode.Vertical, paint);
            drawSide(canvas, this.layout.getTop(), this.settings.topEdge, rectF2, FrameBuildMode.Vertical, paint);
        }
        canvas.restore();
    }
}
