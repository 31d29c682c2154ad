package ly.img.android.lannovo.backend.model.state.manager;

/**
 * A listener interface for state changes
 *
 */

public interface StateChangeListener {
    /**
     * Receives the name of the state that changed.
     */
    void onStateChanged(String handlerName);
}
