package app.feature;

public final class BundleFactoryFactory implements dagger.internal.Factory {

    private static final class BundleFactoryFactoryHolder {
        private static final BundleFactoryFactory INSTANCE = new BundleFactoryFactory();
    }

    public static BundleFactoryFactory getInstance() {
        return BundleFactoryFactoryHolder.INSTANCE;
    }

    /**
     * Returns a new BundleFactory on each call; only this factory itself is shared.
     */
    @Override
    public final Object get() {
        return new BundleFactory();
    }
}
