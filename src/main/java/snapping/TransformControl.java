package snapping;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import ly.img.android.lannovo.utils.TransformedVector;

/**
 * Snapping of a sprite (sticker, text) while it is moved and rotated by touch: its centre snaps to
 * the centre lines of the visible image, its edges to guide lines inset from the image's edges, and
 * its rotation to the snap angles. The lines it snapped to are drawn as guides.
 */
public class TransformControl {

    /**
     * How near (in pixels) a position must come to a snap line to snap.
     */
    private static final float SNAP_DISTANCE = 16f;

    private final float rotationSnapThreshold;
    private final float leftInset;
    private final float topInset;
    private final float rightInset;
    private final float bottomInset;
    private final boolean snapToHorizontalCenter;
    private final boolean snapToVerticalCenter;
    private final float[] snapAngles;

    private Float snappedLineX = null;
    private Float snappedLineY = null;
    private boolean snappedRotation = false;

    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param rotationSnapThreshold  how many degrees from a snap angle a rotation snaps
     * @param leftInset              the left guide, inset by this fraction of the image width
     * @param topInset               the top guide, inset by this fraction of the image height
     * @param rightInset             the right guide, inset by this fraction of the image width
     * @param bottomInset            the bottom guide, inset by this fraction of the image height
     * @param snapToHorizontalCenter snap the sprite's centre to the image's vertical centre line
     * @param snapToVerticalCenter   snap the sprite's centre to the image's horizontal centre line
     * @param snapAngles             the angles (degrees) a rotation snaps to
     */
    public TransformControl(float rotationSnapThreshold, float leftInset, float topInset, float rightInset,
                            float bottomInset, boolean snapToHorizontalCenter, boolean snapToVerticalCenter,
                            float[] snapAngles) {
        this.rotationSnapThreshold = rotationSnapThreshold;
        this.leftInset = leftInset;
        this.topInset = topInset;
        this.rightInset = rightInset;
        this.bottomInset = bottomInset;
        this.snapToHorizontalCenter = snapToHorizontalCenter;
        this.snapToVerticalCenter = snapToVerticalCenter;
        this.snapAngles = snapAngles;
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(2f);
        guidePaint.setColor(0xCCFFFFFF);
        guidePaint.setPathEffect(new DashPathEffect(new float[]{12f, 8f}, 0f));
    }

    /**
     * Snaps the x of a sprite's centre at the start of a gesture.
     */
    public float snapStartX(float x, RectF showRect, RectF bounds) {
        return snapX(x, showRect, bounds);
    }

    public float snapStartY(float y, RectF showRect, RectF bounds) {
        return snapY(y, showRect, bounds);
    }

    /**
     * Snaps the rotation at the start of a gesture.
     *
     * @param spread the distance of the fingers (0 with one finger)
     */
    public float snapStartRotation(float rotation, float spread) {
        return snapRotation(rotation, spread, true);
    }

    /**
     * Forgets which lines and angle the sprite snapped to (a gesture begins or ends).
     */
    public void resetSnapping() {
        snappedLineX = null;
        snappedLineY = null;
        snappedRotation = false;
    }

    /**
     * The rotation, moved to the nearest snap angle if it lies within the threshold.
     *
     * @param enabled false leaves the rotation as it is
     */
    public float snapRotation(float rotation, float spread, boolean enabled) {
        snappedRotation = false;
        if (!enabled || snapAngles == null) {
            return rotation;
        }
        float normalized = ((rotation % 360f) + 360f) % 360f;
        for (float angle : snapAngles) {
            if (Math.abs(normalized - angle) < rotationSnapThreshold) {
                snappedRotation = true;
                return rotation + (angle - normalized);
            }
        }
        return rotation;
    }

    /**
     * The x of the sprite's centre, moved so that its centre or an edge of its bounds lies on a
     * snap line if it is near one.
     */
    public float snapX(float x, RectF showRect, RectF bounds) {
        float halfWidth = bounds.width() / 2f;
        float[] lines = {
                snapToHorizontalCenter ? showRect.centerX() : Float.NaN,
                showRect.left + leftInset * showRect.width(),
                showRect.right - rightInset * showRect.width()};
        float[] offsets = {0f, -halfWidth, halfWidth};
        snappedLineX = null;
        for (int i = 0; i < lines.length; i++) {
            if (!Float.isNaN(lines[i]) && Math.abs(x + offsets[i] - lines[i]) < SNAP_DISTANCE) {
                snappedLineX = lines[i];
                return lines[i] - offsets[i];
            }
        }
        return x;
    }

    public float snapY(float y, RectF showRect, RectF bounds) {
        float halfHeight = bounds.height() / 2f;
        float[] lines = {
                snapToVerticalCenter ? showRect.centerY() : Float.NaN,
                showRect.top + topInset * showRect.height(),
                showRect.bottom - bottomInset * showRect.height()};
        float[] offsets = {0f, -halfHeight, halfHeight};
        snappedLineY = null;
        for (int i = 0; i < lines.length; i++) {
            if (!Float.isNaN(lines[i]) && Math.abs(y + offsets[i] - lines[i]) < SNAP_DISTANCE) {
                snappedLineY = lines[i];
                return lines[i] - offsets[i];
            }
        }
        return y;
    }

    /**
     * Draws the lines the sprite snapped to across the visible image, and while its rotation is
     * snapped, its unrotated bounds.
     */
    public void drawSnapGuides(Canvas canvas, TransformedVector vector, RectF unrotatedBounds, RectF rotatedBounds,
                               RectF showRect) {
        if (snappedLineX != null) {
            canvas.drawLine(snappedLineX, showRect.top, snappedLineX, showRect.bottom, guidePaint);
        }
        if (snappedLineY != null) {
            canvas.drawLine(showRect.left, snappedLineY, showRect.right, snappedLineY, guidePaint);
        }
        if (snappedRotation) {
            canvas.save();
            canvas.rotate(vector.getDestinationRotation(), rotatedBounds.centerX(), rotatedBounds.centerY());
            canvas.drawRect(unrotatedBounds, guidePaint);
            canvas.restore();
        }
    }
}
