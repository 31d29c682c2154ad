package app.feature;

public final class NoOpMarkerFactory implements dagger.internal.Factory {

    private static final class NoOpMarkerFactoryHolder {
        private static final NoOpMarkerFactory INSTANCE = new NoOpMarkerFactory();
    }

    /**
     * Returns the shared factory; its INSTANCE is created lazily by the holder class.
     */
    public static NoOpMarkerFactory getInstance() {
        return NoOpMarkerFactoryHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new NoOpMarker();
    }
}
