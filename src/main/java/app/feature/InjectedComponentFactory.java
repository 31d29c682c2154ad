package app.feature;

public final class InjectedComponentFactory implements dagger.internal.Factory {

    /**
     * The nested holder delays creating the singleton until getInstance is first called.
     */
    private static final class InjectedComponentFactoryHolder {
        private static final InjectedComponentFactory INSTANCE = new InjectedComponentFactory();
    }

    public static InjectedComponentFactory getInstance() {
        return InjectedComponentFactoryHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new InjectedComponent();
    }
}
