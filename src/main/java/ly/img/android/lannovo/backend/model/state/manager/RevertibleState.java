package ly.img.android.lannovo.backend.model.state.manager;

/**
 * A value that saves and restores its own state for the history (settings fields with the
 * REVERTIBLE_INTERFACE strategy).
 */
public interface RevertibleState {

    /**
     * @return a snapshot of the current state, handed back to {@link #revertState(Object)}.
     */
    Object createSaveState();

    /**
     * Restores the state from a snapshot made by {@link #createSaveState()}.
     */
    void revertState(Object savedState);
}
