/*
 * Base View that draws through CanvasDrawable and stays tied to a StateHandler. The constructor
 * resolves the handler, its EditorShowState and the display density. While attached to a window,
 * the view is both a UI overlay drawer of that EditorShowState and registered with the handler.
 */
package ly.img.android.lannovo.backend.views.abstracts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import ly.img.android.lannovo.backend.model.state.EditorShowState;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.backend.model.state.manager.StateHandlerOwner2;
import ly.img.android.lannovo.backend.views.CanvasDrawable;

public abstract class ImgLyUIView extends View implements CanvasDrawable, StateHandlerOwner2 {

    protected EditorShowState uiOverlayListener = null;

    protected float density = 0;


    private StateHandler stateHandler = null;
    
    public ImgLyUIView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }
    
    public ImgLyUIView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        stateHandler = getStateHandler();
        uiOverlayListener = stateHandler
                .getModel(EditorShowState.class);

        density = getResources().getDisplayMetrics().density;
    }

    /**
     * Final and empty, so the overlay pass draws nothing and the interface default that forwards
     * to draw is never used.
     */
    @Override
    public final void drawUiOverlay(Canvas canvas) {
        
    }
    
    @Override
    public final StateHandler getStateHandler() {
        if (stateHandler == null) {
            try {
                if (this.isInEditMode()) {
                    stateHandler = new StateHandler(getContext());
                } else {
                    stateHandler = StateHandler.fromContext(getContext());
                }
            } catch (StateHandler.StateHandlerNotFoundException ex) {
                // A failed lookup is printed rather than rethrown, so the field stays null.
                ex.printStackTrace();
            }
        }
        return stateHandler;
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        uiOverlayListener.addUiOverlayDrawer(this);
        stateHandler.register(this);

    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detach undoes attach in reverse order: it unregisters first, then removes the overlay
        // drawer.
        stateHandler.unregister(this);
        uiOverlayListener.removeUiOverlayDrawer(this);
    }
}
