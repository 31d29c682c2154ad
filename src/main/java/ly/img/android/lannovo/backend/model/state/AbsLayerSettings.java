package ly.img.android.lannovo.backend.model.state;

import android.graphics.Rect;
import android.os.Parcel;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.lannovo.backend.layer.base.LayerActions;
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings;
import ly.img.android.lannovo.backend.model.state.manager.Settings;
import ly.img.android.lannovo.backend.model.state.manager.SettingsList;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.backend.model.state.manager.StateObservable;
import ly.img.android.lannovo.utils.TouchPointer;

/**
 * This Settings is used to provide easy access for Layer objects and its Layer list.
 */
public abstract class AbsLayerSettings extends ImglySettings {

    /**
     * The Constant NO_LAYER is an Placeholder to provide an unbound dummy layer
     * This layer are not Interactive and unable to get enabled.
     */
    protected static final LayerActions NO_LAYER = new LayerActions() {
        // Every method is final and ignores its input, so callers can use the result of getLayer()
        // without a null check.
        @Override
        public final boolean isVisible() {
            return false;
        }

        @Override
        public final void enable() {
            // DO NOTHING
        }

        @Override
        public final void disable() {
            // DO NOTHING
        }

        @Override
        public final void setViewSize(int width, int height) {
            // DO NOTHING
        }

        @Override
        public final boolean isSelected() {
            return false;
        }

        @Override
        public final void setRect(Rect rect) {
            // DO NOTHING
        }

        @Override
        public final boolean handleTouch(TouchPointer touchPointer) {
            return false;
        }

        @Override
        public final boolean isEnabled() {
            return false;
        }

        @Override
        public final void onUpdate(TouchPointer touchPointer) {
            // DO NOTHING
        }
    };

    /**
     * Gets the layer list.
     *
     * @return the layer list
     */
    public final LayerListSettings getLayerList() {
        // Looked up lazily and cached; if the lookup yields null it is retried on the next call.
        if (layerList == null) {
            layerList = getSettings(LayerListSettings.class);
        }
        return layerList;
    }

    /**
     * This flag is set every time a layer get in frontground
     * and resets when it not the current layer any more.
     */
    public boolean visible = false;

    /**
     * Gets an instance of the related {@link LayerActions} Implementation of this Settings.
     * The instance is created once and kept until {@link #resetLayer()} is called.
     *
     * @return the layer or {@link #NO_LAYER} if the layer could not be created or initialized.
     * @see LayerActions
     * @see #createLayer()
     */
    public final LayerActions getLayer() {
        // Read once without the lock, then checked again under the lock below, so only one thread
        // ever creates the layer.
        LayerActions layerReference = layer;
        if (layerReference == null && hasStateHandler()) {
            try {
                // getState can throw StateUnboundedException; that is caught at the end and yields
                // NO_LAYER. The rects are read before the lock is taken.
                EditorShowState editorShowState = getState(EditorShowState.class);
                Rect canvasRect = editorShowState.getImageRect();
                Rect viewportRect = editorShowState.getCanvasRect();

                layerLock.lock();
                // Another thread may have created the layer while this one waited for the lock.
                if (layer == null) {
                    try {
                        layerReference = createLayer();
                        layer = layerReference;
                    } catch (StateObservable.StateUnboundedException e) {
                        // On any creation failure the field stays null, so the next call tries to
                        // create the layer again.
                        return NO_LAYER;
                    } catch (Exception e) {
                        return NO_LAYER;
                    } finally {
                        // The lock is released on every path out of the creation block, including
                        // both catch branches.
                        layerLock.unlock();
                    }
                    // Size and rect are only pushed once the image rect is wider than 1 pixel.
                    // This happens outside the lock.
                    if (canvasRect.width() > 1) {
                        layerReference.setViewSize(viewportRect.width(), viewportRect.height());
                        layerReference.setRect(canvasRect);
                    }
                    return layerReference;
                }
                // Another thread won the race, so this one returns its instance.
                layerLock.unlock();
                return layer;
            } catch (StateObservable.StateUnboundedException e) {
                return NO_LAYER;
            }
        }
        // When unattached or not yet created, NO_LAYER is returned; this method never returns
        // null.
        if (layerReference == null) {
            layerReference = NO_LAYER;
        }
        return layerReference;
    }

    /**
     * This private Field leads to the {@link LayerListSettings}.
     */
    private LayerListSettings layerList = null;

    /**
     * Contains the reference to its related {@link LayerActions}.
     * Use {@link #getLayer()} to access it; {@link #layerLock} guards its creation.
     */
    protected LayerActions layer = null;
    /**
     * Fair lock, so waiting threads acquire it in arrival order.
     */
    protected ReentrantLock layerLock = new ReentrantLock(true);

    /**
     * Attaches to its state manager if defined
     *
     * @param settingsHandler can be null.
     */
    protected final void attachState(SettingsList settingsHandler) {
        // A StateHandler gets the full attach, any other SettingsList only attachSettings, and
        // null is ignored.
        if (settingsHandler != null) {
            attachTo(settingsHandler);
        }
    }

    /**
     * Attaches to the handler, then lets the subclass set up from the handler's states.
     */
    @Override
    protected void attachTo(StateHandler handler) {
        super.attachTo(handler);
        onStateHandlerAttached(handler);
    }

    /**
     * Called once this layer settings object is attached to a {@link StateHandler}. Subclasses
     * that read other states of the session override it.
     *
     * @param stateHandler the handler this object is attached to
     */
    protected void onStateHandlerAttached(StateHandler stateHandler) {
        // Layer settings without dependencies on other states need no set-up.
    }

    /**
     * Called when a save state of this object was created for a history entry.
     *
     * @param saveState the created save state
     */
    protected void onSaveState(Settings.SaveState saveState) {
        // Layer settings without cached values need no update.
    }

    /**
     * The short name of {@link #attachState(SettingsList)}.
     */
    final void Y(SettingsList settingsHandler) {
        attachState(settingsHandler);
    }

    /**
     * Called to set a visibility state to this layer or its related ui layer.
     *
     * @param visible     the new visibility state
     * @param moveToFront true to also update the selection in the layer list
     */
    protected void applyVisibility(boolean visible, boolean moveToFront) {
        // Does nothing when the state is unchanged, so enable() and disable() are never repeated.
        if (this.visible != visible) {
            this.visible = visible;
            if (visible) {

                // The canvas mode is switched before the layer is selected and enabled.
                Integer showMode = getEditorShowMode();
                if (showMode != null) {
                    getState(EditorShowState.class).setCanvasMode(showMode);
                }

                if (moveToFront) {
                    getLayerList().k0(this);
                }

                // May be NO_LAYER, in which case enable() does nothing.
                getLayer().enable();
            } else {
                if (moveToFront) {
                    getLayerList().a0(this);
                }
                getLayer().disable();
            }
        }

    }

    /**
     * Method to check if this Layer is the currentLayer or not
     * @return true if it is the current layer
     */
    public final boolean isSelected() {
        // Identity comparison: an equal but different settings object does not count as selected.
        return this == getLayerList().e0();
    }


    /**
     * This Method need to return an new instance of this Settings specific Layer Implementation.
     *
     * @return a new LayerActions Object
     * @throws IllegalAccessException    Layer has probably an invalid access modifier
     * @throws InstantiationException    Layer has probably an invalid accesses modifier
     * @throws NoSuchMethodException     Layer need an specific (Constructor) method but it was not found
     * @throws InvocationTargetException the Layer Constructor throws an exception
     */
    protected abstract LayerActions createLayer() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;


    /**
     * Tells whether this is a layer that only transforms the UI.
     *
     * @return true for UI layers, otherwise false.
     */
    public boolean isUILayer() {
        return false;
    }

    /**
     * Use this method to return whether this layer is intended to have an interaction with the user.
     *
     * @return return true, if this layer is intend to have an interaction with the user. Otherwise false.
     */
    public abstract boolean isInteractive();

    /**
     * Gets an identifier name for this object.
     *
     * @return an identifier name specific for this object, may be null
     */
    public abstract String getName();

    protected final void startLayer() {
        if (hasStateHandler()) {
            getLayer().isVisible();
        }
    }

    protected final void stopLayer() {
        if (hasStateHandler()) {
            getLayer().isEnabled();
        }
    }

    /**
     * Use this method to enforce the UI to repaint this layer.
     *
     * @see #stopLayer()
     * @see #startLayer()
     */
    public final void refresh() {
        getLayerList().Z();
    }

    /**
     * Returns the editor show mode to switch to when this layer gets visible.
     * To deactivate the Switch feature return null.
     *
     * @return the integer
     */
    public Integer getEditorShowMode() {
        return null;
    }

    /**
     * Reset / remove / delete / unset / disable all layer references
     */
    protected final void resetLayer() {
        // The next getLayer() call creates a fresh layer through createLayer().
        layer = null;
    }


    /**
     * Instantiates a new Abs layer settings object.
     */
    public AbsLayerSettings() {
        super();
    }

    /**
     * Instantiates a new Abs layer settings object. The given class is not used.
     *
     * @param enumClass an enum class
     */
    public AbsLayerSettings(Class<? extends Enum> enumClass) {
    }

    /**
     * Default scale of 1; subclasses may override.
     */
    public float getScaleFactor() {
        return 1F;
    }

    protected AbsLayerSettings(Parcel in) {
        super(in);
    }


    /**
     * Change visibility state of this layer to visible.
     * Making it visible also selects this layer in the layer list.
     *
     * @param visible true if the layer should be visible on top of the stack
     */
    public void setVisible(boolean visible) {
        applyVisibility(visible, true);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
