/*
 * Base RelativeLayout that resolves its StateHandler in the constructor, stays registered with it
 * while attached to a window, and records the display density for subclasses.
 */
package ly.img.android.lannovo.backend.views.abstracts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.backend.model.state.manager.StateHandlerOwner2;

public abstract class ImgLyUIRelativeContainer extends RelativeLayout implements StateHandlerOwner2 {
    
    /**
     * Display density scale factor, 0 until the constructor sets it. With a density of 2.0, a 24
     * dp size converts to 48 px.
     */
    protected float density = 0;

    private StateHandler stateHandler = null;
    
    
    public ImgLyUIRelativeContainer(Context context, AttributeSet attr) {this(context, attr, 0);}
    
    public ImgLyUIRelativeContainer(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        stateHandler = getStateHandler();
        final float scale = getResources().getDisplayMetrics().density;
        density = scale;
    }
    
    @Override
    public final StateHandler getStateHandler() {
        // Resolved lazily as in the other containers: edit mode gets a new handler, other cases
        // look one up from the Context, and a lookup failure is rethrown as a RuntimeException.
        if (stateHandler == null) {
            try {
                if (this.isInEditMode()) {
                    stateHandler = new StateHandler(getContext());
                } else {
                    stateHandler = StateHandler.fromContext(getContext());
                }
            } catch (StateHandler.StateHandlerNotFoundException ex) {
                throw new RuntimeException(ex);
            }
        }
        return stateHandler;
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        stateHandler.register(this);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stateHandler.unregister(this);
    }
    
}
