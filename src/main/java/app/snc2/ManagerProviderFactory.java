package app.snc2;

public final class ManagerProviderFactory implements n50.d_2 {

    private final q50.a_2<com.minonia.mobilecomponents.android.snc.manager.ConfigurationFacade> provider;

    public ManagerProviderFactory(q50.a_2<com.minonia.mobilecomponents.android.snc.manager.ConfigurationFacade> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Resolves the configuration facade on each call and wraps it in a new provider.
        return new GeniusProviderImpl(provider.get());
    }
}
