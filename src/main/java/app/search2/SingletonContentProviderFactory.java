/*
 * Stateless injection factory shared through one instance; every get() returns a new
 * DispatcherProvider.
 */
package app.search2;

public final class SingletonContentProviderFactory implements dagger.internal.Factory {
    public static SingletonContentProviderFactory getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public final Object get() {
        return new DispatcherProvider();
    }

    /**
     * The holder class is loaded on the first getInstance() call, so the JVM creates the instance
     * once, thread-safely.
     */
    private static final class SingletonHolder {
        private static final SingletonContentProviderFactory instance = new SingletonContentProviderFactory();
    }
}
