package app.feature;

public final class StubMarkerFactory implements dagger.internal.Factory {

    private static final class StubMarkerFactoryHolder {
        private static final StubMarkerFactory INSTANCE = new StubMarkerFactory();
    }

    /**
     * Always returns the same factory, while the objects it builds are new each time.
     */
    public static StubMarkerFactory getInstance() {
        return StubMarkerFactory.StubMarkerFactoryHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new StubMarker();
    }
}
