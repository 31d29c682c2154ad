/*
 * Draws a frame with four round handles around an item in a view and finds the handle under a
 * touch point. The centre is kept in the item's coordinates and mapped into the view through the
 * stored transformation, while width, height and rotation are already view values. Each setter
 * calls updateHandles, so the handle positions match the latest state in any call order.
 */
package ly.img.android.lannovo.ui.layer;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * The frame drawn around a selected sprite, with a handle at each corner: it follows the sprite's
 * centre, size and rotation in the coordinates of its transformation.
 */
public class EdgeFrameLayer {

    /**
     * Radius of each corner dot in view pixels; the touch area reaches twice as far, 24 pixels.
     */
    private static final float HANDLE_RADIUS = 12f;

    /**
     * Holds a copy of the matrix passed to setTransformation, so later changes to the caller's
     * matrix have no effect.
     */
    protected final Matrix transformation = new Matrix();
    protected float centerX;
    protected float centerY;
    protected float rotation;
    protected float width;
    protected float height;
    /**
     * Corner handles in the order top-left, top-right, bottom-right, bottom-left before rotation.
     */
    protected final EdgeUIElement[] handles = {
            new EdgeUIElement(HANDLE_RADIUS), new EdgeUIElement(HANDLE_RADIUS),
            new EdgeUIElement(HANDLE_RADIUS), new EdgeUIElement(HANDLE_RADIUS)};

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint handleFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint handleStroke = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EdgeFrameLayer() {
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2f);
        framePaint.setColor(0xFFFFFFFF);
        handleFill.setColor(0xFFFFFFFF);
        handleStroke.setStyle(Paint.Style.STROKE);
        handleStroke.setStrokeWidth(2f);
        handleStroke.setColor(0x66000000);
    }

    /**
     * The transformation from the sprite's coordinates into the view.
     */
    public void setTransformation(Matrix matrix) {
        transformation.set(matrix);
        updateHandles();
    }

    public void setPosition(float x, float y) {
        centerX = x;
        centerY = y;
        updateHandles();
    }

    public void setRotation(float degrees) {
        rotation = degrees;
        updateHandles();
    }

    /**
     * The size of the frame in view pixels.
     */
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        updateHandles();
    }

    /**
     * The handle under the point (view coordinates), or null.
     */
    public EdgeUIElement findElementAt(float[] point) {
        // The first hit in array order wins where touch areas overlap on a small frame.
        for (EdgeUIElement handle : handles) {
            if (handle.contains(point[0], point[1])) {
                return handle;
            }
        }
        return null;
    }

    protected float[] viewCenter() {
        float[] center = {centerX, centerY};
        transformation.mapPoints(center);
        return center;
    }

    /**
     * Places the handles at the frame's corners (view coordinates, rotation applied).
     */
    protected void updateHandles() {
        // Example: a centre mapped to (100, 100) with width 40 and height 20 gives the corners
        // (80, 90), (120, 90), (120, 110), (80, 110), and a rotation of 90 moves the first to
        // (110, 80).
        float[] center = viewCenter();
        float[] corners = {
                center[0] - width / 2f, center[1] - height / 2f,
                center[0] + width / 2f, center[1] - height / 2f,
                center[0] + width / 2f, center[1] + height / 2f,
                center[0] - width / 2f, center[1] + height / 2f};
        Matrix rotate = new Matrix();
        rotate.setRotate(rotation, center[0], center[1]);
        rotate.mapPoints(corners);
        for (int i = 0; i < handles.length; i++) {
            handles[i].setPosition(corners[2 * i], corners[2 * i + 1]);
        }
    }

    public void draw(Canvas canvas) {
        float[] center = viewCenter();
        // Only the frame is rotated between save and restore; the handle positions are already
        // rotated and would otherwise be turned twice.
        canvas.save();
        canvas.rotate(rotation, center[0], center[1]);
        canvas.drawRect(center[0] - width / 2f, center[1] - height / 2f,
                center[0] + width / 2f, center[1] + height / 2f, framePaint);
        canvas.restore();
        for (EdgeUIElement handle : handles) {
            handle.draw(canvas, handleFill, handleStroke);
        }
    }
}
