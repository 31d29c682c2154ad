/*
 * Lays out the VerticalInside frame as the mirror of HorizontalFrameLayout. The top and right
 * edges become full-height strips at the left and right of the bounds. The left and bottom edges
 * become horizontal strips at the top and bottom that fill the width between those two, so
 * building them calls getTop and getRight first.
 */
package app.render;

public final class VerticalFrameLayout extends FrameLayout2 {
    private FrameSettings2 settings;

    public VerticalFrameLayout(FrameSettings2 frameSettings2) {
        super();
        this.settings = frameSettings2;
    }

    /**
     * Leaves every rect empty when the edge or its center tile is null. The neighbouring middles
     * are both sideSize wide, since createVerticalEdge always sets middle. Example: a 1000 wide
     * bounds with sideSize 120 leaves 760 from x 120. A 60 wide center gives scale 2, so 30 wide
     * caps take 60 each and the middle is 640 from x 180.
     */
    private FrameRects createHorizontalEdge(FrameEdge frameEdge, float f) {
        FrameRects frameRects = new FrameRects();
        FrameRects top = getTop();
        FrameRects right = getRight();
        if (!(frameEdge == null || frameEdge.centerTile == null)) {
            float width = (((float) this.bounds.width()) - top.middle.width()) - right.middle.width();
            float width2 = this.sideSize / frameEdge.centerTile.getImageSize().width;
            float x = top.middle.width();
            if (!(frameEdge.startTile == null || frameEdge.endTile == null)) {
                int floor = (int) Math.floor((double) (frameEdge.startTile.getImageSize().width * width2));
                int floor2 = (int) Math.floor((double) (frameEdge.endTile.getImageSize().width * width2));
                float f2 = (float) floor;
                float f3 = (float) floor2;
                width = (width - f2) - f3;
                x += f2;
                frameRects.start = createRect(top.middle.width(), f, f2, this.sideSize);
                frameRects.end = createRect((((float) this.bounds.width()) - this.sideSize) - f3, f, f3, this.sideSize);
            }
            frameRects.middle = createRect(x, f, width, this.sideSize);
        }
        return frameRects;
    }

    /**
     * Caps appear only when both start and end are set, and each is as tall as its image scaled to
     * width sideSize, floored. With sideSize 120, a 100x50 cap is 60 tall, so a 600 tall bounds
     * leaves a middle of 480 from y 60.
     */
    private FrameRects createVerticalEdge(FrameEdge frameEdge, float f) {
        FrameRects frameRects = new FrameRects();
        float height = (float) this.bounds.height();
        float f2 = 0.0f;
        if (!(frameEdge == null || frameEdge.startTile == null || frameEdge.endTile == null)) {
            int floor = (int) Math.floor((double) ((frameEdge.startTile.getImageSize().height * this.sideSize) / frameEdge.startTile.getImageSize().width));
            int floor2 = (int) Math.floor((double) ((frameEdge.endTile.getImageSize().height * this.sideSize) / frameEdge.endTile.getImageSize().width));
            height -= (float) floor;
            height -= (float) floor2;
            f2 = (float) floor;
            frameRects.start = createRect(f, 0.0f, this.sideSize, (float) floor);
            frameRects.end = createRect(f, ((float) this.bounds.height()) - ((float) floor2), this.sideSize, (float) floor2);
        }
        frameRects.middle = createRect(f, f2, this.sideSize, height);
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
