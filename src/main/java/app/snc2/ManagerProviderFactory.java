/*
 * Dagger factory that wraps the ConfigurationFacade from its provider in a new GeniusProviderImpl
 * on each get call, resolving the facade at that moment.
 */
package app.snc2;

public final class ManagerProviderFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<com.minonia.mobilecomponents.android.snc.manager.ConfigurationFacade> provider;

    public ManagerProviderFactory(javax.inject.Provider<com.minonia.mobilecomponents.android.snc.manager.ConfigurationFacade> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new GeniusProviderImpl(provider.get());
    }
}
