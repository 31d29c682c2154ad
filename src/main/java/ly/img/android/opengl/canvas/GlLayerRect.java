package ly.img.android.opengl.canvas;

import android.graphics.Matrix;
import android.graphics.RectF;

import glprogram.GlStickerProgram;

/**
 * The quad of a layer drawn over the image (a sticker, a text): {@link #setShape} places the
 * layer's rect, transformed by its matrix, inside the drawn region, and {@link #setTextureShape}
 * spreads the layer's texture over it.
 */
public class GlLayerRect extends GlRect {

    private final float[] textureCorners = new float[8];

    public GlLayerRect() {
        super(false);
    }

    /**
     * Spreads the whole texture over the rect: its corners, transformed by the matrix, get the
     * texture corners in the shape's vertex order (left bottom, left top, right bottom, right top).
     * A matrix that mirrors the rect mirrors the texture with it. Where the rect reaches outside
     * the region, the texture is cut there by the shape.
     */
    public void setTextureShape(RectF rect, Matrix matrix, RectF region) {
        float[] corners = {rect.left, rect.bottom, rect.left, rect.top, rect.right, rect.bottom, rect.right, rect.top};
        if (matrix != null) {
            matrix.mapPoints(corners);
        }
        // The texture's s axis follows the rect's left to right edge, t its bottom to top edge.
        for (int i = 0; i < 8; i += 2) {
            textureCorners[i] = i < 4 ? 0f : 1f;
            textureCorners[i + 1] = (i / 2) % 2 == 0 ? 0f : 1f;
        }
        if (region.isEmpty() || !RectF.intersects(region, boundsOf(corners))) {
            // Nothing of the rect is visible: every vertex samples the same texel.
            java.util.Arrays.fill(textureCorners, 0f);
        }
        setTextureCoordinates(textureCorners);
    }

    private static RectF boundsOf(float[] corners) {
        RectF bounds = new RectF(corners[0], corners[1], corners[0], corners[1]);
        for (int i = 2; i < corners.length; i += 2) {
            bounds.union(corners[i], corners[i + 1]);
        }
        return bounds;
    }

    /**
     * Draws the quad, unless the bound sticker program is disabled.
     */
    @Override
    public void draw() {
        GlProgram program = getBoundProgram();
        if (program instanceof GlStickerProgram && !((GlStickerProgram) program).isEnabled()) {
            return;
        }
        super.draw();
    }
}
