/*
 * Lays out the HorizontalInside frame. The left and bottom edges become full-width strips along
 * the top and bottom of the bounds. The top and right edges become vertical strips at the left and
 * right that fill the height between those two, so building them calls getLeft and getBottom
 * first.
 */
package app.render;

public final class HorizontalFrameLayout extends FrameLayout2 {
    private FrameSettings2 settings;

    public HorizontalFrameLayout(FrameSettings2 settings) {
        this.settings = settings;
    }

    /**
     * Caps appear only when both start and end tiles are set, and each is as wide as its image
     * scaled to height sideSize, floored. With sideSize 120, 50x100 caps are 60 wide, so a 1000
     * wide bounds leaves a middle of 880 starting at x 60.
     */
    private FrameRects createHorizontalEdge(FrameEdge frameLayout, float f) {
        FrameRects frameRects = new FrameRects();
        float width = (float) this.bounds.width();
        float f2 = 0.0f;
        if (!(frameLayout == null || frameLayout.startTile == null || frameLayout.endTile == null)) {
            int floor = (int) Math.floor((double) ((frameLayout.startTile.getImageSize().width * this.sideSize) / frameLayout.startTile.getImageSize().height));
            int floor2 = (int) Math.floor((double) ((frameLayout.endTile.getImageSize().width * this.sideSize) / frameLayout.endTile.getImageSize().height));
            f2 = (float) floor;
            width = (width - f2) - ((float) floor2);
            frameRects.start = createRect(0.0f, f, f2, this.sideSize);
            frameRects.end = createRect((float) (this.bounds.width() - floor2), f, (float) floor2, this.sideSize);
        }
        frameRects.middle = createRect(f2, f, width, this.sideSize);
        return frameRects;
    }

    /**
     * Leaves every rect empty when the edge or its center tile is null. The middles above and
     * below are both sideSize tall, since createHorizontalEdge always sets middle. Example: a 600
     * tall bounds with sideSize 120 leaves 360. A 60 wide center gives scale 2, so 30 tall caps
     * take 60 each, leaving a middle of 240 from y 180.
     */
    private FrameRects createVerticalEdge(FrameEdge frameLayout, float f) {
        FrameRects frameRects = new FrameRects();
        FrameRects left = getLeft();
        FrameRects bottom = getBottom();
        if (!(frameLayout == null || frameLayout.centerTile == null)) {
            float height = (((float) this.bounds.height()) - left.middle.height()) - bottom.middle.height();
            float width = this.sideSize / frameLayout.centerTile.getImageSize().width;
            float y = left.middle.height();
            if (!(frameLayout.startTile == null || frameLayout.endTile == null)) {
                int floor = (int) Math.floor((double) (frameLayout.startTile.getImageSize().height * width));
                int floor2 = (int) Math.floor((double) (frameLayout.endTile.getImageSize().height * width));
                float f2 = (float) floor;
                float f3 = (float) floor2;
                height = (height - f2) - f3;
                y += f2;
                frameRects.start = createRect(f, this.sideSize, this.sideSize, f2);
                frameRects.end = createRect(f, (((float) this.bounds.height()) - this.sideSize) - f3, this.sideSize, f3);
            }
            frameRects.middle = createRect(f, y, this.sideSize, height);
        }
        return frameRects;
    }

    @Override
    public final FrameRects createBottom() {
        return createHorizontalEdge(this.settings.bottomEdge, ((float) this.bounds.height()) - this.sideSize);
    }

    @Override
    public final FrameRects createTop() {
        return createVerticalEdge(this.settings.topEdge, 0.0f);
    }

    @Override
    public final FrameRects createRight() {
        return createVerticalEdge(this.settings.rightEdge, ((float) this.bounds.width()) - this.sideSize);
    }

    @Override
    public final FrameRects createLeft() {
        return createHorizontalEdge(this.settings.leftEdge, 0.0f);
    }
}
