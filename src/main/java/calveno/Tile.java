/*
 * Fixed rectangle in layout grid units, given by its top-left corner and its size; PatternLayout
 * creates one per tile and per grid cell.
 */
package calveno;

public final class Tile {
    private final int top;
    private final int left;
    private final int height;
    private final int width;

    public Tile(int top, int left, int height, int width) {
        this.top = top;
        this.left = left;
        this.height = height;
        this.width = width;
    }

    public final int getLeft() {
        return this.left;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getTop() {
        return this.top;
    }

    public final int getHeight() {
        return this.height;
    }
}
