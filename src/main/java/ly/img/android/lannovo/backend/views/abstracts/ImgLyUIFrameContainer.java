/*
 * Base FrameLayout that ties itself to a StateHandler. It resolves the handler in the constructor,
 * registers with it when attached to a window and unregisters when detached. Subclasses get a hook
 * that runs just before registration.
 */
package ly.img.android.lannovo.backend.views.abstracts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ly.img.android.lannovo.backend.model.state.EditorShowState;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.backend.model.state.manager.StateHandlerOwner2;

public abstract class ImgLyUIFrameContainer extends FrameLayout implements StateHandlerOwner2 {

    private StateHandler stateHandler = null;

    
    public ImgLyUIFrameContainer(Context context, AttributeSet attr) {this(context, attr, 0);}
    
    public ImgLyUIFrameContainer(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        // Resolving here means a missing handler fails at construction with a RuntimeException,
        // and later getStateHandler calls return this same instance.
        stateHandler = getStateHandler();
        final float scale = getResources().getDisplayMetrics().density;
        stateHandler
                .getModel(EditorShowState.class);
    }
    
    @Override
    public final StateHandler getStateHandler() {
        // Resolved lazily. Edit mode gets a fresh StateHandler, and otherwise it is looked up from
        // the Context. If lookup fails, a RuntimeException wrapping the cause is thrown.
        if (stateHandler == null) {
            if (this.isInEditMode()) {
                stateHandler = new StateHandler(getContext());
            } else {
                try {
                    stateHandler = StateHandler.fromContext(getContext());
                } catch (StateHandler.StateHandlerNotFoundException ex) {
                    throw new RuntimeException(ex);
                }
            }
        }
        return stateHandler;
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs before register, so a subclass gets the handler before the view is registered with
        // it.
        onStateHandlerAttached(stateHandler);
        stateHandler.register(this);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the register in onAttachedToWindow; a view that is attached again registers
        // again.
        stateHandler.unregister(this);
    }
    
    
    /**
     * Empty by default, and called on every attach, not just the first.
     */
    protected void onStateHandlerAttached(StateHandler handler) {
    }
}
