package app.feature;

public final class EmptyMarkerFactory implements dagger.internal.Factory {

    private static final class EmptyMarkerFactoryHolder {
        private static final EmptyMarkerFactory INSTANCE = new EmptyMarkerFactory();
    }

    public static EmptyMarkerFactory getInstance() {
        return EmptyMarkerFactoryHolder.INSTANCE;
    }

    /**
     * Every call allocates a new EmptyMarker, so two results are never the same object.
     */
    @Override
    public final Object get() {
        return new EmptyMarker();
    }
}
