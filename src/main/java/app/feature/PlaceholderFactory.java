package app.feature;

public final class PlaceholderFactory implements dagger.internal.Factory {

    private static final class PlaceholderFactoryHolder {
        private static final PlaceholderFactory INSTANCE = new PlaceholderFactory();
    }

    public static PlaceholderFactory getInstance() {
        return PlaceholderFactoryHolder.INSTANCE;
    }

    /**
     * Not cached: each get call yields a distinct Placeholder object.
     */
    @Override
    public final Object get() {
        return new Placeholder();
    }
}
