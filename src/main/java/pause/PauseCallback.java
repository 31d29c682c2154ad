package pause;

/**
 * Marks the object a paused message restore waits on until it is resumed.
 */
public interface PauseCallback {
}
