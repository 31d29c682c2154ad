/*
 * Creates a NotifierApiWrapper on each get() call. It gets a supplier that calls the provider's
 * get() each time it runs, so no NotifierApi is resolved here.
 */
package app.hints.factory;

public final class HintsDaoFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<NotifierApi> databaseProvider;

    public HintsDaoFactory(javax.inject.Provider<NotifierApi> provider) {
        this.databaseProvider = provider;
    }

    @Override
    public final Object get() {
        return new NotifierApiWrapper(this.databaseProvider::get);
    }
}
