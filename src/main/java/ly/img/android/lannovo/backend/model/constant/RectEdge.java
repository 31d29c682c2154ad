package ly.img.android.lannovo.backend.model.constant;

import android.graphics.RectF;

/**
 * The corners and sides of a rect that a crop frame can be dragged by.
 */
public enum RectEdge {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_RIGHT,
    BOTTOM_LEFT,
    TOP,
    LEFT,
    RIGHT,
    BOTTOM;

    /**
     * @return the edge on the other side of the rect, which stays in place while this one moves
     */
    public RectEdge opposite() {
        switch (this) {
            case TOP_LEFT:
                return BOTTOM_RIGHT;
            case TOP_RIGHT:
                return BOTTOM_LEFT;
            case BOTTOM_RIGHT:
                return TOP_LEFT;
            case BOTTOM_LEFT:
                return TOP_RIGHT;
            case TOP:
                return BOTTOM;
            case LEFT:
                return RIGHT;
            case RIGHT:
                return LEFT;
            default:
                return TOP;
        }
    }

    /**
     * @return the x position of this edge on the rect; the horizontal center for top and bottom
     */
    public float getPosX(RectF rect) {
        switch (this) {
            case TOP_LEFT:
            case BOTTOM_LEFT:
            case LEFT:
                return rect.left;
            case TOP_RIGHT:
            case BOTTOM_RIGHT:
            case RIGHT:
                return rect.right;
            default:
                return rect.centerX();
        }
    }

    /**
     * @return the y position of this edge on the rect; the vertical center for left and right
     */
    public float getPosY(RectF rect) {
        switch (this) {
            case TOP_LEFT:
            case TOP_RIGHT:
            case TOP:
                return rect.top;
            case BOTTOM_LEFT:
            case BOTTOM_RIGHT:
            case BOTTOM:
                return rect.bottom;
            default:
                return rect.centerY();
        }
    }
}
