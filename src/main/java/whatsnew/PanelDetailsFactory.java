/*
 * Supplies a new WhatsNewController on each get. It resolves the SyncPreferenceStore immediately
 * but hands over the FeatureChecker provider itself, so the controller can resolve the checker
 * later; no PanelDetails object is created here.
 */
package whatsnew;

import apiconfig.FeatureChecker;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;

public final class PanelDetailsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<SyncPreferenceStore> syncPreferenceStoreProvider;
    private final javax.inject.Provider<FeatureChecker> featureCheckerProvider;

    public PanelDetailsFactory(javax.inject.Provider<SyncPreferenceStore> provider, javax.inject.Provider<FeatureChecker> provider2) {
        this.syncPreferenceStoreProvider = provider;
        this.featureCheckerProvider = provider2;
    }

    @Override
    public final Object get() {
        return new WhatsNewController(this.syncPreferenceStoreProvider.get(), this.featureCheckerProvider);
    }
}
