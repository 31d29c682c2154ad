package terms;

import android.content.SharedPreferences;

/**
 * What the user did with the updated-terms banner, kept in the application's shared preferences: when the
 * terms of service link was last opened and whether the banner was closed.
 */
public final class TermsPreferences {

    static final String KEY_TERMS_OPENED_AT = "terms_link_opened_at";
    static final String KEY_BANNER_DISMISSED = "terms_banner_dismissed";

    private final SharedPreferences preferences;

    private TermsPreferences(final SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static TermsPreferences create(final SharedPreferences preferences) {
        return new TermsPreferences(preferences);
    }

    public void markTermsOpened() {
        preferences.edit().putLong(KEY_TERMS_OPENED_AT, System.currentTimeMillis()).apply();
    }

    /** The time the terms link was last opened, or 0 if it never was. */
    public long getTermsOpenedAt() {
        return preferences.getLong(KEY_TERMS_OPENED_AT, 0L);
    }

    public void markBannerDismissed() {
        preferences.edit().putBoolean(KEY_BANNER_DISMISSED, true).apply();
    }

    public boolean isBannerDismissed() {
        return preferences.getBoolean(KEY_BANNER_DISMISSED, false);
    }
}
