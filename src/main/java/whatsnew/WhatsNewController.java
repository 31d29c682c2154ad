package whatsnew;

import apiconfig.FeatureChecker;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;

/**
 * Decides whether the what's-new screen is offered and records that it was shown, so it is not
 * offered again.
 */
public class WhatsNewController {
    private final SyncPreferenceStore syncPreferenceStore;
    private final javax.inject.Provider<FeatureChecker> featureCheckerProvider;

    public WhatsNewController(SyncPreferenceStore syncPreferenceStore, javax.inject.Provider<FeatureChecker> featureCheckerProvider) {
        this.syncPreferenceStore = syncPreferenceStore;
        this.featureCheckerProvider = featureCheckerProvider;
    }

    /**
     * True while the what's-new panel feature is on and the screen was not shown yet
     * ("display_whats_new" defaults to "true").
     */
    public boolean isEnabled() {
        return featureCheckerProvider.get().isFeatureEnabled("whatsNewPanel")
                && Boolean.parseBoolean(syncPreferenceStore.getStringPreference("display_whats_new", "true"));
    }

    /**
     * Clears the stored "display what's new" flag.
     */
    public void markShown() {
        syncPreferenceStore.clearDisplayWhatsNew();
    }
}
