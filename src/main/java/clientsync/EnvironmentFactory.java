package clientsync;

/**
 * Builds AttributeRecorder instances from a config manager and a search session provider.
 */
public final class EnvironmentFactory implements n50.d_2 {
    private final q50.a_2<apiconfig.ConfigManager> primary;
    private final q50.a_2<app.search.session.SearchSession> secondary;

    public EnvironmentFactory(q50.a_2<apiconfig.ConfigManager> provider, q50.a_2<app.search.session.SearchSession> provider2) {
        primary = provider;
        secondary = provider2;
    }

    @Override
    public final Object get() {
        // Each call reads both providers again and returns a new recorder.
        return new AttributeRecorder(primary.get(), secondary.get());
    }
}
