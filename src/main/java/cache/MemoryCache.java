package cache;

/**
 * The application's memory cache, injected into the thumbnail cache manager; it only holds on to
 * it.
 */
public final class MemoryCache {
    public MemoryCache() {
    }
}
