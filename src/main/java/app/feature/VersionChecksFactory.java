package app.feature;

public final class VersionChecksFactory implements dagger.internal.Factory {

    /**
     * The holder is loaded on the first getInstance call, so the singleton is created lazily and
     * thread-safely.
     */
    private static final class VersionChecksFactoryHolder {
        private static final VersionChecksFactory INSTANCE = new VersionChecksFactory();
    }

    public static VersionChecksFactory getInstance() {
        return VersionChecksFactory.VersionChecksFactoryHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new VersionChecks();
    }
}
