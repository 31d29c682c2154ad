package whatsnew;

import apiconfig.FeatureChecker;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;

/**
 * Each get() reads the preference store provider at once but hands the feature checker on as a
 * provider, so it is resolved later.
 */
public final class PanelDetailsFactory implements n50.d_2 {
    private final q50.a_2<SyncPreferenceStore> syncPreferenceStoreProvider;
    private final q50.a_2<FeatureChecker> featureCheckerProvider;

    public PanelDetailsFactory(q50.a_2<SyncPreferenceStore> provider, q50.a_2<FeatureChecker> provider2) {
        this.syncPreferenceStoreProvider = provider;
        this.featureCheckerProvider = provider2;
    }

    @Override
    public final Object get() {
        return new EnhancedSearchRepositoryFactory(this.syncPreferenceStoreProvider.get(), this.featureCheckerProvider);
    }
}
