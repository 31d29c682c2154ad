package ly.img.android.lannovo.ui.layer;

import android.graphics.Canvas;
import android.graphics.Matrix;

import ly.img.android.lannovo.backend.model.chunk.PooledMatrix;
import ly.img.android.lannovo.utils.TransformedVector;

/**
 * The frame of a selected text: besides the corner handles of {@link EdgeFrameLayer} it has a
 * handle in the middle of the left and of the right edge, which a finger drags to change the width
 * of the text box.
 */
public class GuideLineLayer extends EdgeFrameLayer {

    /**
     * The id of the side handles that change the width.
     */
    public static final int GUIDE_LINE_ID = 1;

    private static final float SIDE_HANDLE_RADIUS = 10f;

    private final EdgeUIElement[] sideHandles = {
            new EdgeUIElement(GUIDE_LINE_ID, SIDE_HANDLE_RADIUS), new EdgeUIElement(GUIDE_LINE_ID, SIDE_HANDLE_RADIUS)};

    /**
     * The transformation from the text's coordinates into the view.
     */
    public void updateMatrix(Matrix matrix) {
        setTransformation(matrix);
    }

    @Override
    protected void updateHandles() {
        super.updateHandles();
        if (sideHandles == null) {
            // Called from the super constructor chain before the side handles exist.
            return;
        }
        float[] center = viewCenter();
        float[] sides = {center[0] - width / 2f, center[1], center[0] + width / 2f, center[1]};
        Matrix rotate = new Matrix();
        rotate.setRotate(rotation, center[0], center[1]);
        rotate.mapPoints(sides);
        sideHandles[0].setPosition(sides[0], sides[1]);
        sideHandles[1].setPosition(sides[2], sides[3]);
    }

    /**
     * The handle under the point (view coordinates), side handles first; null if there is none.
     */
    public EdgeUIElement findLayerAt(float[] point) {
        for (EdgeUIElement handle : sideHandles) {
            if (handle.contains(point[0], point[1])) {
                return handle;
            }
        }
        return findElementAt(point);
    }

    /**
     * A pooled vector with the transformation of this layer (the caller recycles it).
     */
    public TransformedVector obtainVector() {
        TransformedVector vector = TransformedVector.Companion.getPOOL().obtain();
        PooledMatrix matrix = PooledMatrix.obtain();
        matrix.set(transformation);
        vector.setTransformation(matrix, 1.0, 1.0);
        matrix.recycle();
        return vector;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        for (EdgeUIElement handle : sideHandles) {
            handle.draw(canvas, handleFill, handleStroke);
        }
    }
}
