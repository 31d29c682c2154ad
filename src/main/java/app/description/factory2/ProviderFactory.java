/*
 * A lazily initialized singleton: the JVM creates the holder's instance on the first getInstance
 * call, and each get returns a new ContentTypeListener.
 */
package app.description.factory2;

/**
 * Singleton factory creating {@link ContentTypeListener} instances.
 */
public final class ProviderFactory implements dagger.internal.Factory {
    public static ProviderFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new ContentTypeListener();
    }

    private static final class InstanceHolder {
        private static final ProviderFactory INSTANCE = new ProviderFactory();
    }

}
