/*
 * Base LinearLayout that resolves its StateHandler in the constructor and stays registered with it
 * while attached to a window. Unlike the frame container, it has no hook before registration.
 */
package ly.img.android.lannovo.backend.views.abstracts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.backend.model.state.manager.StateHandlerOwner2;

public abstract class ImgLyUILinearContainer extends LinearLayout implements StateHandlerOwner2 {

    private StateHandler stateHandler = null;

    
    public ImgLyUILinearContainer(Context context, AttributeSet attr) {this(context, attr, 0);}
    
    public ImgLyUILinearContainer(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        // Forces resolution at construction, so a missing handler fails here rather than on
        // attach.
        stateHandler = getStateHandler();
        final float scale = getResources().getDisplayMetrics().density;
    }
    
    @Override
    public final StateHandler getStateHandler() {
        // Resolved once and cached. Layout-editor previews get a new StateHandler, other contexts
        // look one up, and a failed lookup is rethrown wrapped in a RuntimeException.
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
        // Undoes the register from onAttachedToWindow, which keeps registration tied to window
        // attachment.
        stateHandler.unregister(this);
    }
    
}
