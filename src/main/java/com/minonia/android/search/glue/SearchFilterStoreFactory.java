/*
 * Creates a new SearchFilterStore on each get() from a PrintServiceUtil, resolved at once, and the
 * FeatureChecker provider.
 */
package com.minonia.android.search.glue;

public final class SearchFilterStoreFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<app.di.factory2.PrintServiceUtil> printServiceUtilProvider;
    private final javax.inject.Provider<apiconfig.FeatureChecker> featureCheckerProvider;

    public SearchFilterStoreFactory(
            javax.inject.Provider<app.di.factory2.PrintServiceUtil> printServiceUtilProvider,
            javax.inject.Provider<apiconfig.FeatureChecker> featureCheckerProvider) {
        this.printServiceUtilProvider = printServiceUtilProvider;
        this.featureCheckerProvider = featureCheckerProvider;
    }

    @Override
    public final Object get() {
        // The feature checker goes in as the Provider itself, so no FeatureChecker is obtained
        // while the store is built, and the store decides when to fetch it.
        return new SearchFilterStore(
                printServiceUtilProvider.get(),
                featureCheckerProvider);
    }
}
