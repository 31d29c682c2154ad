/*
 * Dagger factory that returns a new ImageCache on every get() call. The factory itself is a lazily
 * created, shared instance.
 */
package app.singleton2;

public final class SingletonProvider implements dagger.internal.Factory {
    @Override
    public final Object get() {
        return new ImageCache();
    }

    public static SingletonProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is initialized on the first getInstance() call. JVM class initialization
     * makes the single instance thread-safe without locking.
     */
    private static final class InstanceHolder {
        private static final SingletonProvider INSTANCE = new SingletonProvider();
    }
}
