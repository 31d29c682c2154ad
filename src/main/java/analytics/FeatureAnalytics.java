package analytics;

import preferences.PreferenceStore;

/**
 * The application's analytics of its features. After an upgrade from a version before 19.04 the
 * application initialises it once, on a thread of its own, with the application's preference store
 * (GalleryRunnable, index 0).
 */
public interface FeatureAnalytics {
    void initialize(PreferenceStore preferenceStore);
}
