package app.holders;

/**
 * Album store bound in the application graph; SingletonFactory builds a new one on every get(). Its
 * callers only pass it through the graph, so it carries no members of its own.
 */
public final class AlbumStore {
    public AlbumStore() {
    }
}
