/*
 * Dependency-injection factory that creates a new QueryResolver on each get(), passing the search
 * case matcher first and the cast case matcher second.
 */
package search2;

import app.assistant2.CastCaseMatcher;
import app.assistant2.SearchCaseMatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderFactory implements Factory {
    private final Provider<SearchCaseMatcher> firstProvider;
    private final Provider<CastCaseMatcher> secondProvider;

    public ProviderFactory(Provider<SearchCaseMatcher> firstProvider, Provider<CastCaseMatcher> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        return new QueryResolver(this.firstProvider.get(), this.secondProvider.get());
    }
}
