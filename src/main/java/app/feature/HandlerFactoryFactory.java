package app.feature;

public final class HandlerFactoryFactory implements dagger.internal.Factory {

    /**
     * JVM class initialization guarantees INSTANCE is built once, even with concurrent callers.
     */
    private static final class HandlerFactoryFactoryHolder {
        private static final HandlerFactoryFactory INSTANCE = new HandlerFactoryFactory();
    }

    public static HandlerFactoryFactory getInstance() {
        return HandlerFactoryFactory.HandlerFactoryFactoryHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new HandlerFactory();
    }
}
