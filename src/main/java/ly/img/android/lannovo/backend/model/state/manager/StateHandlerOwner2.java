package ly.img.android.lannovo.backend.model.state.manager;

/**
 * Implemented by views that find their StateHandler from their context and never have one set
 * from outside. The getter may return null.
 */
public interface StateHandlerOwner2 {

    StateHandler getStateHandler();
}
