package ly.img.android.lannovo.backend.model.state;

import android.os.Parcel;

import ly.img.android.lannovo.backend.layer.base.LayerActions;

/**
 * The state for represent a interactive layer which only transform the UI.
 * This class also switches to the editor show mode of the layer when it gets visible.
 */
public abstract class AbsUILayerState extends AbsLayerSettings {
    public AbsUILayerState() {
        // The given class is ignored by the super constructor.
        super(Enum.class);
    }

    protected AbsUILayerState(Parcel in) {
        super(in);
    }

    @Override
    public final boolean isUILayer() {
        return true;
    }

    @Override
    public final void setVisible(boolean visible) {
        applyVisibility(visible, true);
    }

    /**
     * Same flow as the base class, except a visible layer registers as the active UI state instead
     * of the selected layer.
     */
    @Override
    protected final void applyVisibility(boolean visible, boolean moveToFront) {
        if (this.visible != visible) {
            this.visible = visible;
            if (visible) {

                Integer showMode = getEditorShowMode();
                if (showMode != null) {
                    getState(EditorShowState.class).setCanvasMode(showMode);
                }

                if (moveToFront) {
                    getLayerList().i0(this);
                }

                LayerActions layerReference = getLayer();
                layerReference.enable();
            } else {
                if (moveToFront) {
                    getLayerList().a0(this);
                }
                LayerActions layerReference = getLayer();
                layerReference.disable();
            }
        }
    }

}
