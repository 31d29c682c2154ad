package cursor;

/**
 * A view holder that the cursor description items (stories) are shown on: the item hands itself
 * and the holder to its listener, which binds it (the story view holder is one).
 */
public interface CursorVisitor {
}
