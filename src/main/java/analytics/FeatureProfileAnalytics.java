package analytics;

import app.analytics5.AnalyticsService;
import com.minonia.android.util.Logger;

import preferences.PreferenceStore;

/**
 * Initialises the analytics profile with the state of the application's backups: the backup and media
 * backup statuses the preference store holds are written as profile attributes, once; the store remembers
 * that it was done.
 */
public final class FeatureProfileAnalytics implements FeatureAnalytics {

    static final String KEY_INITIALIZED = "feature_analytics_initialized";
    static final String ATTRIBUTE_BACKUP_STATUS = "Backup Status";
    static final String ATTRIBUTE_MEDIA_BACKUP_STATUS = "Media Backup Status";

    private static final String TAG = "FeatureProfileAnalytics";

    private final AnalyticsService analyticsService;
    private final Logger log;

    public FeatureProfileAnalytics(AnalyticsService analyticsService, Logger log) {
        this.analyticsService = analyticsService;
        this.log = log;
    }

    @Override
    public void initialize(PreferenceStore preferenceStore) {
        if (preferenceStore.getBoolean(KEY_INITIALIZED)) {
            log.d(TAG, "already initialized");
            return;
        }
        analyticsService.tagProfileAttribute(ATTRIBUTE_BACKUP_STATUS, preferenceStore.getIntOrZero("backup_status"));
        analyticsService.tagProfileAttribute(ATTRIBUTE_MEDIA_BACKUP_STATUS, preferenceStore.getIntOrZero("mm_backup_status"));
        preferenceStore.putBoolean(KEY_INITIALIZED, true);
        log.d(TAG, "initialized");
    }
}
