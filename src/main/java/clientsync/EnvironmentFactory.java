/*
 * Dagger factory whose get() builds a new AttributeRecorder from the current SncConfigManager and
 * SearchSession provided to it.
 */
package clientsync;

public final class EnvironmentFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<apiconfig.SncConfigManager> primary;
    private final javax.inject.Provider<app.search.session.SearchSession> secondary;

    public EnvironmentFactory(javax.inject.Provider<apiconfig.SncConfigManager> provider, javax.inject.Provider<app.search.session.SearchSession> provider2) {
        primary = provider;
        secondary = provider2;
    }

    @Override
    public final Object get() {
        return new AttributeRecorder(primary.get(), secondary.get());
    }
}
