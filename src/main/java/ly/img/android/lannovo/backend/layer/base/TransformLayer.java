package ly.img.android.lannovo.backend.layer.base;

import android.graphics.Rect;

import ly.img.android.lannovo.backend.model.chunk.PooledMatrix;
import ly.img.android.lannovo.backend.model.state.EditorShowState;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.utils.TouchPointer;

/**
 * Transform matrix layer.
 */
public abstract class TransformLayer extends LayerBase {

    /** Holds the current transform state */
    protected PooledMatrix transformChunk = PooledMatrix.obtainPermanent();

    protected Rect viewRect = new Rect();

    public TransformLayer(StateHandler stateHandler) {
        super(stateHandler);
        setHighPriority(true);
    }

    @Override
    public void enable() {
        super.enable();
        invalidateEditor();
    }

    @Override
    public void disable() {
        super.disable();
        invalidateEditor();
    }

    @Override
    public void onUpdate(TouchPointer pointers) {

    }

    /**
     * Takes over the combined transformation of the given state and invalidates the editor.
     *
     * @param transform The state holding the transformation
     */
    protected void updateFromState(EditorShowState transform) {
        // The returned matrix is recycled two lines below, so its values are copied into the
        // permanent transformChunk; keeping the reference would point at a pooled object.
        PooledMatrix transformValues = transform.getCombinedPooledMatrix();
        transformChunk.set(transformValues);
        transformValues.recycle();
        invalidateEditor();
    }

    @Override
    public final void setViewSize(int width, int height) {
        // The view rect always starts at the origin; only its size follows the view.
        viewRect.set(0, 0, width, height);
    }
}
