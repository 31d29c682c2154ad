package ly.img.android.lannovo.ui.layer;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A handle on the frame of a selected sprite: a dot that a finger can take to scale and rotate it.
 */
public class EdgeUIElement {

    private final int id;
    private float x;
    private float y;
    private final float radius;

    public EdgeUIElement(float radius) {
        this(0, radius);
    }

    /**
     * @param id what the handle does (for example {@link GuideLineLayer#GUIDE_LINE_ID})
     */
    public EdgeUIElement(int id, float radius) {
        this.id = id;
        this.radius = radius;
    }

    public int getId() {
        return id;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * True if the point lies on the handle (with a touch slop of one radius around it).
     */
    public boolean contains(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        return dx * dx + dy * dy <= 4f * radius * radius;
    }

    public void draw(Canvas canvas, Paint fill, Paint stroke) {
        canvas.drawCircle(x, y, radius, fill);
        canvas.drawCircle(x, y, radius, stroke);
    }
}
