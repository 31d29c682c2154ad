package com.minonia.android.search.glue;

public final class SearchFilterStoreFactory implements n50.d_2 {
    private final q50.a_2<app.di.factory2.PrintServiceUtil> printServiceUtilProvider;
    private final q50.a_2<apiconfig.FeatureChecker> featureCheckerProvider;

    public SearchFilterStoreFactory(
            q50.a_2<app.di.factory2.PrintServiceUtil> printServiceUtilProvider,
            q50.a_2<apiconfig.FeatureChecker> featureCheckerProvider) {
        this.printServiceUtilProvider = printServiceUtilProvider;
        this.featureCheckerProvider = featureCheckerProvider;
    }

    @Override
    public final Object get() {
        // Builds a new SearchFilterStore per call. The feature checker is handed over as its
        // source, so the store resolves it itself.
        return new SearchFilterStore(
                printServiceUtilProvider.get(),
                featureCheckerProvider);
    }
}
