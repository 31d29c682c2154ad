package ly.img.android.lannovo.backend.model.constant;

/**
 * How a revertible settings field is saved into the history and restored from it.
 */
public enum RevertStrategy {
    /** The field is not saved. */
    NONE,
    /** The value itself is saved (primitives and immutable values). */
    PRIMITIVE,
    /** A clone of the value is saved and cloned back on revert. */
    CLONE_REVERT,
    /** A list of layer settings: each layer's own save state is kept. */
    SETTINGS_LIST_REVERT,
    /** The value makes its own save state through RevertibleState. */
    REVERTIBLE_INTERFACE
}
