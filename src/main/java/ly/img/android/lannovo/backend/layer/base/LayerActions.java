package ly.img.android.lannovo.backend.layer.base;

import android.graphics.Rect;

import ly.img.android.lannovo.utils.TouchPointer;

/**
 * Actions every layer handles.
 */
public interface LayerActions {
    /**
     * Called when a {@link TouchPointer} wants to interact with the layer.
     *
     * @param event touch pointer
     * @return {@code true} if the layer has consumed this event.
     */
    boolean handleTouch(TouchPointer event);

    /**
     * Enables the layer.
     */
    void enable();

    /**
     * Disables the layer.
     */
    void disable();

    /**
     * Checks if the layer is visible.
     */
    boolean isVisible();

    /**
     * Updates the layer with the given pointers.
     */
    void onUpdate(TouchPointer pointers);

    /**
     * Sets the size of the view this layer is drawn in.
     *
     * @param width  The width of the view.
     * @param height The height of the view.
     */
    void setViewSize(int width, int height);

    /**
     * Checks if the layer is currently selected.
     */
    boolean isSelected();

    /**
     * Checks if the layer is enabled.
     */
    boolean isEnabled();

    /**
     * Sets the layer rectangle.
     *
     * @param rect The layer rectangle.
     */
    void setRect(Rect rect);
}
