/*
 * Stateless injection factory shared through one holder-created instance; every get() returns a
 * fresh SearchModel.
 */
package app.search2;

public final class SingletonProviderFactory implements dagger.internal.Factory {

    public static SingletonProviderFactory getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public final Object get() {
        return new SearchModel();
    }

    private static final class SingletonHolder {
        private static final SingletonProviderFactory instance = new SingletonProviderFactory();
    }
}
